/*
 * Reads once from the source store's backend and assigns the result to target.a.
 */
package unnamed

class FetchValueCoroutine(
    private val target: WE1,
    private val source: Repository
) {
    suspend fun run() {
        val s = source.store
        target.a = s.backend.read()
    }
}
