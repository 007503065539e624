/*
 * Each run call performs exactly one refresh of the wrapped Refresher.
 */
package unnamed

class RefreshLoop(
    private val refresher: Refresher
) {
    suspend fun run() {
        refresher.refresh()
    }
}
