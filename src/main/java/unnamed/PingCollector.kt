package unnamed

import android.os.SystemClock
import com.norrebex.gamebooster.SoftrouterService
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/**
 * The overlay's live ping: collects the route session's statistics from SoftrouterService's
 * update bus and hands each to NetworkRepository.onPingResult, stamping lastUpdateTime so the
 * ping state's fallback (PingStateUpdater) stays idle while updates arrive. Runs until cancelled.
 */
class PingCollector(private val manager: NetworkRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SoftrouterService.eventBus.updates.events.collect { value ->
            val update = value as ConnectionUpdate
            // Negative pings are dropped.
            if (update.pingMs < 0) return@collect
            val stats = update.config
            val loss = stats.estimatedPacketLoss
            manager.lastUpdateTime = SystemClock.elapsedRealtime()
            manager.onPingResult(
                NetworkInfo3(
                    ping = update.pingMs,
                    packetLoss = loss?.roundToInt() ?: 0,
                    timestamp = System.currentTimeMillis(),
                    serverName = stats.city,
                    sampleCount = stats.estimatedPacketLossConfidence,
                    percentage = loss,
                    targetServer = stats.city,
                )
            )
        }
    }
}
