/*
 * Delegates refresh to the wrapped Worker2, suspending until it finishes.
 */
package unnamed

class RefreshWorker(private val worker: Worker2) {
    suspend fun refresh() {
        worker.refresh()
    }
}
