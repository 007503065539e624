/*
 * Runs a DistanceSuspendLambda built from payload inside the given context.
 */
package unnamed

internal suspend fun launchService(context: CoroutineContextHolder, payload: Payload) {
    Coroutines.withContext(context, DistanceSuspendLambda(payload, null))
}
