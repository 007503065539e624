/*
 * Hands the stored controller, store and page info to Refresher.refresh in one suspending call.
 */
package unnamed

class BoostRefreshJob(private val controller: Refresher, private val store: RefreshStore, private val source: PageInfo) {
    suspend fun invoke() {
        Refresher.refresh(controller, store, source)
    }
}
