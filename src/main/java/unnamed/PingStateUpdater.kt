package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The ping state's updater: once a second, while no live ping update reached the repository in
 * the last 3000 ms (NetworkRepository.lastUpdateTime), it takes the ping from the native
 * connection table instead, keeps it as the tracker's lastValue and hands it to
 * NetworkRepository.onPingResult.
 */
class PingStateUpdater(private val tracker: PingState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = tracker.repository
        while (scope.isActive) {
            if (SystemClock.elapsedRealtime() - repository.lastUpdateTime > 3000L) {
                connectionPingFallback(repository.primaryProtocol)?.let { (bestPing, bestCity) ->
                    val result = NetworkInfo3(ping = bestPing, timestamp = System.currentTimeMillis(), serverName = bestCity)
                    tracker.lastValue = result
                    repository.onPingResult(result)
                }
            }
            delay(1000L)
        }
    }
}
