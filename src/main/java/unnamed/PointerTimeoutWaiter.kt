/*
 * Sleeps 8 ms less than timeoutMillis, then 8 ms more, then fails the waiter's pending
 * continuation with a pointer timeout.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

import kotlinx.coroutines.delay

class PointerTimeoutWaiter(private val timeoutMillis: Long, private val waiter: TrackerSource) {
    suspend fun invoke() {
        val diff1 = timeoutMillis - 8L
        delay(diff1)
            
        val safeDiff2 = 8L
        delay(safeDiff2)
            
        // Nothing is resumed when no continuation is waiting.
        waiter.continuation?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeoutMillis)))
    }
}
