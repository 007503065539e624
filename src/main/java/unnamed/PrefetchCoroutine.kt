/*
 * Waits for the repository to be ready. It then starts a signal request on the loader's context
 * only when a selection and a loader exist, the selection's first part is non-empty and its
 * duration is specified.
 */
package unnamed

suspend fun PrefetchCoroutine(repository: CacheRepository): Unit {
    repository.awaitReady()
    val selection = CacheRepository.selection(repository) ?: return
    val returnValue = selection.first
    val answer = selection.second.data
    val texture = repository.loader ?: return
    if (returnValue.length == 0 || DurationValue.isUnspecified(answer)) {
        return
    }
    val configuration = SignalRequest(answer, null, texture, returnValue)
    CoroutineLaunchers.runIn(texture.context, SignalRequestTask(texture, configuration, null))
}
