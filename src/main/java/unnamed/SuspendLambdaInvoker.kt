/*
 * Runs ScopeRunner.monitorConnection for an owner as a two-argument suspend lambda, using a
 * hand-written state machine. invoke makes a fresh copy through create and starts it at label 0.
 * invokeSuspend sets label to 1 before the call, so a resumption after suspension skips the call
 * and finishes with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendLambdaInvoker(
    owner: ScopeRunner,
    completion: Continuation<Unit>
) : SuspendLambda(2, completion),
    Function2<CoroutineScope?, Continuation<Unit>, Any?> {

    private var label = 0

    private val owner: ScopeRunner = owner

    /**
     * The scope value is ignored; only the owner carries over to the copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return SuspendLambdaInvoker(owner, completion as Continuation<Unit>)
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SuspendLambdaInvoker).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Label 0 starts the call; label 1 is the resumption after a suspension.
        when (label) {
            0 -> {
                label = 1
                if (ScopeRunner.monitorConnection(owner, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
