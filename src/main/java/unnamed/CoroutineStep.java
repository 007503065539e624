/*
 * Continuation step that, when resumed, rethrows a failed result through ResultKt.throwOnFailure
 * and otherwise hands back the incoming value unchanged.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineStep extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    /**
     * The caller's continuation and context go to ContinuationImpl, which resumes that caller with
     * the result of invokeSuspend.
     */
    public CoroutineStep(Continuation<Object> continuation2, CoroutineContext coroutineContext) {
        super(continuation2, coroutineContext);
    }
}
