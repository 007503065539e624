/*
 * Runs a loop, for as long as the scope is active, that refreshes the overlay session state held
 * in the repository's state flow about once a second. Each tick fetches session statistics and
 * tolerates a failure. It derives packet loss from the current connection and records six metric
 * samples into the repository's history. It then publishes a copy of the state with the history
 * snapshot, wall clock, session duration, loss and target server. The copy replaces the state by
 * compare-and-set, so a concurrent writer forces a reread and rebuild instead of being
 * overwritten.
 */
package unnamed

import android.util.Log

import com.norrebex.gamebooster.SessionStatisticsData
import com.norrebex.gamebooster.Utils

import io.sentry.android.core.SentryLogcatAdapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive

import kotlin.coroutines.Continuation

internal class SessionMetricsTickCoroutine(
    private val manager: NetworkRepository
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form OverlayService launches. [completion] is the compiled lambda's continuation slot and
     * is not used: the launch gives the loop its own coroutine.
     */
    constructor(manager: NetworkRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : this(manager)

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val uiState = manager.stateFlow as MutableStateFlow<UiState>
        while (scope.isActive) {
            // A throwing statistics call is logged, not propagated, so the loop keeps running with
            // null stats and a zero duration.
            val statsResult = runCatching { Utils.getSessionStatistics() }
            statsResult.exceptionOrNull()?.let {
                SentryLogcatAdapter.e("OverlayMetricsManager", "startSessionMetrics: getSessionStatistics failed", it)
            }
            val stats: SessionStatisticsData? = statsResult.getOrNull()
            val durationSec = stats?.duration ?: 0

            // A null loss is logged as -1 and, further down, falls back to the loss already in the
            // state.
            val packetLoss = NetworkRepository.percentOf(manager, uiState.value.connection)
            Log.d(
                "OverlayMetricsManager",
                "sessionTick: session=${stats != null} duration=${durationSec}s loss=${packetLoss ?: -1}%"
            )

            // Retry until the new state is stored without a concurrent change in between
            var updated = false
            var sampled = false
            while (!updated) {
                val current = uiState.value
                val loss = packetLoss ?: current.packetLoss
                // While ping is unavailable, the PING sample is recorded as 0.
                val ping = if (current.pingAvailable) current.connection.ping else null
                // The samples come from the first state read; later retries rebuild the state but
                // reuse those samples.
                if (!sampled) {
                    sampled = true
                    manager.addSample(MetricType.PING, ping?.toFloat() ?: 0f)
                    manager.addSample(MetricType.PACKET_LOSS, loss?.toFloat() ?: 0f)
                    manager.addSample(MetricType.RAM, NetworkRepository.parseNumber(current.ram.value))
                    manager.addSample(MetricType.CPU, NetworkRepository.parseNumber(current.cpu.value))
                    manager.addSample(MetricType.BATTERY, NetworkRepository.parseNumber(current.battery.value))
                    manager.addSample(MetricType.TEMPERATURE, NetworkRepository.parseNumber(current.temperature.value))
                }

                val nowMs = System.currentTimeMillis()
                // The timer shows local wall-clock hours and minutes.
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                val timer = sdf.format(Date(nowMs))

                val baseTime = stats?.duration ?: 0
                val statStartTime = stats?.started_at ?: 0L
                // A started_at of zero or less counts as no known start, which gives an elapsed
                // time of 0.
                val startTime = if (statStartTime > 0) statStartTime else null
                val startTimeDuration = if (startTime != null) {
                    ((System.currentTimeMillis() - startTime) / 1000).toInt().coerceAtLeast(0)
                } else 0
                // The larger value wins. For example, a reported duration of 50 with started_at 65
                // seconds ago shows 65.
                val result = maxOf(baseTime, startTimeDuration)

                // For example, 3725 seconds gives 3725/3600 = 1, (125)/60 = 2 and 3725%60 = 5, so
                // the text is "01:02:05".
                val timerDuration = String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    result / 3600,
                    (result % 3600) / 60,
                    result % 60
                )
                val targetServer = current.connection.targetServer

                // The history snapshot is taken on each attempt, so it includes the samples added
                // this tick.
                val newState = current.copy(
                    jabAlphaOverrides = manager.snapshotHistory() as Map<MetricType, List<Float>>,
                    sessionTime = timerDuration,
                    timer = timer,
                    packetLoss = loss,
                    targetServer = targetServer
                )

                // A lost race rereads the state; the six metrics are recorded once per tick.
                updated = uiState.compareAndSet(current, newState)
            }

            // The wait starts after the update, so each period is one second plus the tick's own
            // work.
            delay(1000)
        }
        Log.d("OverlayMetricsManager", "startSessionMetrics: loop exited (isActive=false)")
    }
}
