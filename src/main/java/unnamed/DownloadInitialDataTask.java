package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of NativeOptimizationModule.downloadInitialData, launched on the controller's
 * scope: runs one load through the controller and hands its result to callback.
 */
public final class DownloadInitialDataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitialDataLoadController controller;
    public final Function1<InitialDataResult, Unit> callback;
    public final int perEndpointTimeoutSecs;
    public int label;

    public DownloadInitialDataTask(InitialDataLoadController controller, Function1<InitialDataResult, Unit> callback,
                                   int perEndpointTimeoutSecs, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.callback = callback;
        this.perEndpointTimeoutSecs = perEndpointTimeoutSecs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadInitialDataTask(this.controller, this.callback, this.perEndpointTimeoutSecs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadInitialDataTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                result = this.controller.download(this.perEndpointTimeoutSecs, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        this.callback.invoke((InitialDataResult) result);
        return Unit.INSTANCE;
    }
}
