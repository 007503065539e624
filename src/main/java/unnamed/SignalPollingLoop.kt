/*
 * Repeatedly awaits frames from the frame clock, each time passing a FrameTick built from the
 * scope's duration scale, the value 2 and the repository, until the scope is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class SignalPollingLoop(private val repository: SignalRepository) {
    suspend fun pollSignal(scope: CoroutineScope) {
        val context = scope.coroutineContext
        val scale = AnimationScale.durationScale(context)

        while (scope.isActive) {
            // The scale is read once before the loop, so a later change to it is not seen by these
            // ticks.
            AppCoroutineConfig.frameClock(coroutineContext).awaitFrame(FrameTick(scale, 2, repository))
        }
    }
}
