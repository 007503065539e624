package unnamed

import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The tree's copy of the shutdown state of Compose's Recomposer (androidx.compose.runtime.Recomposer
 * keeps these fields private): the lock guarding them, the job that runs recomposition (null when
 * none runs), the recomposer's state, the continuation of pending work, and the cause it was closed
 * with. A new store is Inactive with nothing running.
 */
class StateStore {
    @JvmField
    val stateLock = Any()

    @JvmField
    var effectJob: Job? = null

    @JvmField
    val stateFlow = MutableStateFlow(Recomposer.State.Inactive)

    @JvmField
    var pendingWork: CancellableContinuation<Unit>? = null

    @JvmField
    var closeCause: Throwable? = null
}
