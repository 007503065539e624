/*
 * Runs one session under the owner's mutex at default priority, with isRunning set while it runs.
 * On every exit, the tracker is finished with the cancellation cause, or with null.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

private suspend fun CoroutineScope.runSession(owner: ValueHolder2, receiver: SessionReceiver, strategy: DampingStrategy, timeoutMillis: Long) {
    val tracker = owner.tracker
    val job = this.coroutineContext.job
    var cancellation: CancellationException? = null
    try {
        owner.isRunning = true
        owner.mutex.mutate(MutationPriority.Default, RunSessionBlock(receiver, owner, strategy, timeoutMillis, job, null))
        tracker.complete()
    } catch (ce: CancellationException) {
        // Kept so that tracker.finish receives the cause. Any other exception leaves it null.
        cancellation = ce
        throw ce
    } finally {
        // Always reset the running state and report how the run ended
        owner.isRunning = false
        tracker.finish(cancellation)
        owner.isPending = false
    }
}
