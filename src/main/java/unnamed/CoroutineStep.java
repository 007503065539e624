package unnamed;

public final class CoroutineStep extends ContinuationBase {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultHelpers.checkResult(obj);
        return obj;
    }

    public CoroutineStep(Continuation2 continuation2, CoroutineContext coroutineContext) {
        super(continuation2, coroutineContext);
    }
}
