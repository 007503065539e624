package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The body [NativeCoreInitGate.awaitNativeInit] runs under runBlocking: waits for the gate's
 * outcome, and gives null when it has not come within [TIMEOUT_MS].
 *
 * [completion] is the continuation slot of the coroutine-lambda shape the gate builds this with;
 * the gate passes null, and the body does not use it.
 */
class AwaitInitBlock(
    private val owner: NativeCoreInitGate,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> NativeInitResult? {
    override suspend fun invoke(scope: CoroutineScope): NativeInitResult? =
        withTimeoutOrNull(TIMEOUT_MS) { owner.initGate.await() as NativeInitResult }

    companion object {
        /** How long one caller waits for native init before it goes on without it. */
        const val TIMEOUT_MS = 5_000L
    }
}
