package unnamed

import android.net.TrafficStats
import android.os.SystemClock
import androidx.media3.ui.AspectRatioFrameLayout
import com.adjust.sdk.ActivityHandler
import com.bradania.android.sdk.Public.EDebug
import io.sentry.android.replay.ReplayIntegration
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * A `Runnable` that runs one of several tasks, selected by [type], on [target].
 */
class TaskRunnable4 : Runnable {

  val type: Int // 0: ActivityHandler, 1: AspectRatioFrameLayout, 2: NetworkCallbackDispatcher, 3: WifiSpeedTester, any other: ReplayIntegration
  val target: Any // Object the selected task works on
  var param1: Boolean // Flag passed to the selected task

  /**
   * Constructor for any task type.
   */
  constructor(target: Any, param1: Boolean, type: Int) {
    this.type = type
    this.target = target
    this.param1 = param1
  }

  /**
   * Constructor for the [ActivityHandler] task.
   */
  constructor(retry: Boolean, activityHandler: ActivityHandler) {
    this.type = 0
    this.target = activityHandler
    this.param1 = retry
  }

  /**
   * Constructor for the [AspectRatioFrameLayout] task.
   */
  constructor(playerView: AspectRatioFrameLayout) {
    this.type = 1
    this.target = playerView
    this.param1 = false
  }

  /**
   * Each type expects its own target class; a mismatched pairing throws ClassCastException at the
   * cast.
   */
  override fun run() {
    when (type) {
      0 -> ActivityHandler.t0(param1, target as ActivityHandler)
      1 -> {
        // Type 1 only clears the flag and checks the target's class.
        param1 = false
        target as AspectRatioFrameLayout
      }
      2 -> {
        target as NetworkCallbackDispatcher
        val enabled = param1
        com.bumptech.glide.util.Util.assertMainThread()
        val flagHolder = target.target as FlagHolder
        val wasEnabled = flagHolder.enabled
        flagHolder.enabled = enabled
        // The listener fires only on an actual change, so setting the same value twice is silent.
        if (wasEnabled != enabled) {
          //noinspection unchecked
          (flagHolder.listener as com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener).onConnectivityChanged(enabled)
        }
      }

      3 -> {
        val dumpFlag = param1 // Whether to track wlan0 specifically
        val tester = target as WifiSpeedTester

        try {
          tester.dumpMonitorActive = true

          // Wall-clock deadline: a testDurationMs of 10 puts it 10,000 ms ahead.
          val endTime = System.currentTimeMillis() + (tester.testDurationMs * 1000)
          // Intervals use elapsedRealtime, so wall-clock changes do not distort the speeds.
          var lastTime = SystemClock.elapsedRealtime()

          // Initial byte counters
          // This is for wlan0 if dumpFlag is true
          var lastWlanRxBytes = if (dumpFlag) {
            val procFile = File("/proc/net/dev")
            val reader = BufferedReader(FileReader(procFile))
            var line: String? = null
            var wlanRx = 0L
            // If no wlan0 line exists, the baseline stays 0.
            try { while (reader.readLine()?.also { line = it.trim() } != null) {
              if (line?.startsWith("wlan0") == true) {
                // Runs of spaces collapse to one, so the tenth split field is the counter read.
                val fields = line!!.replace("\\s{2,}".toRegex(), " ").trim().split(" ")
                wlanRx = fields[9].toLong()
                break
              }
            } } finally { reader.close() }
            wlanRx
          } else 0L

          // This is for TrafficStats, always overall device traffic
          var lastTotalBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()

          // A cleared dumpMonitorActive is noticed only after the current 500 ms sleep.
          while (tester.dumpMonitorActive && System.currentTimeMillis() < endTime) {
            Thread.sleep(500)

            val now = SystemClock.elapsedRealtime()

            // ================= wlan0 dump =================
            if (dumpFlag) {
              val procFile = File("/proc/net/dev")
              val reader = BufferedReader(FileReader(procFile))
              var line: String?
              try { while (reader.readLine().also { line = it?.trim() } != null) {
                if (line?.startsWith("wlan0") == true) {
                  val fields = line!!.replace("\\s{2,}".toRegex(), " ").trim().split(" ")
                  val currentRx = fields[9].toLong()
                  val rxBytesDelta = currentRx - lastWlanRxBytes
                  // Bits per millisecond: 62,500 bytes over 500 ms gives 1000.0.
                  val speedMbps = rxBytesDelta * 8.0 / (now - lastTime)

                  tester.dumpDeviceSamples.add(
                    arrayOf(
                      rxBytesDelta.toDouble(),
                      speedMbps
                    )
                  )
                  // The baseline moves forward so the next delta covers only the next interval.
                  lastWlanRxBytes = currentRx

                  EDebug.l("DUMP sample -> time: $now | bytes: $rxBytesDelta | speed: $speedMbps")
                  break
                }
              } } finally { reader.close() }
            }

            // ================= TrafficStats whole device dump =================
            val totalBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
            val totalDelta = totalBytes - lastTotalBytes
            // Same formula over received plus transmitted bytes for the whole device.
            val trafficSpeedMbps = totalDelta * 8.0 / (now - lastTime)
            tester.trafficStatSamples.add(arrayOf(totalDelta.toDouble(), trafficSpeedMbps))
            lastTotalBytes = totalBytes

            // Updated after both samples, so both use the same interval.
            lastTime = now

            EDebug.l("TrafficStat sample -> time: $now | bytes: $totalDelta | speed: $trafficSpeedMbps")
          }

        } catch (ie: InterruptedException) {
          // Interruption ends sampling; samples already added stay in the tester's lists.
          EDebug.l(ie)
        } catch (e: Exception) {
          EDebug.l(e)
        }
      }
      else -> {
        target as ReplayIntegration
        // sentry-android-replay's own start logic, run as the library's public start(): it does
        // nothing unless the integration is enabled, logs "Session replay is already being
        // recorded, not starting a new one" or that the full session was not sampled, and
        // otherwise starts a capture strategy and registers the root view listeners.
        if (param1) {
          target.start()
        }
      }
    }
  }
}
