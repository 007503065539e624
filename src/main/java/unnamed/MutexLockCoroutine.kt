/*
 * Runs block under the owner's mutex after claiming the owner with a token made from the tag and
 * the scope's job. The job must be present or !! throws. The mutex is released on every exit,
 * after the claim is cleared.
 */
package unnamed

suspend fun MutexLockCoroutine(
    scope: CoroutineScopeHolder,
    x: OwnerTag,
    owner: MutexOwner,
    block: suspend (Any?) -> Any?,
    initialValue: Any?,
): Any? {
    val job = scope.coroutineContext[ScopeJobKey.KEY]!! as ScopeJob
    val token = OwnerToken(x, job)
    MutexOwner.claim(owner, token)
    val mutex = owner.mutex

    mutex.acquire()
    try {
        try {
            return block(initialValue)
        } finally {
            // Clear the owner slot only while it still holds this token.
            while (!owner.current.compareAndSet(token, null)) {
                if (owner.current.get() !== token) {
                    break
                }
            }
        }
    } finally {
        mutex.release(null)
    }
}
