/*
 * Builds two state objects around the worker and runs a work block with its application context
 * through AppUtils.runInScope.
 */
package unnamed

import androidx.glance.session.SessionWorker

private suspend fun SessionWorkerScope.runWorker(worker: SessionWorker): Any? {
    val ctx = worker.applicationContext
    val wrapper = TempState1(null, this, worker)
    val handle = TempState0(null, this, worker)
    return AppUtils.runInScope(SessionWorkBlock(ctx, handle, wrapper, null))
}
