/*
 * Wraps the receiver scope, lock, outer scope, block and handle in a SessionWorkerScope, then runs
 * the block on it and returns its result.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.scopedRun(
    scope: CoroutineScope,
    handle: AtomicReference<Any?>,
    lock: ScaleConstraint,
    block: suspend SessionWorkerScope.() -> Any?,
): Any? {
    val state = SessionWorkerScope(this, lock, scope, block, handle)
    return state.block()
}
