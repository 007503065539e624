package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of NativeOptimizationModule.cancelInitialDataDownload, launched on the
 * controller's scope: asks the running load to stop, waits until the native call has returned,
 * then calls onDone. Without a running load it calls onDone at once.
 */
public final class CancelDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitialDataLoadController controller;
    public final Function0<Unit> onDone;
    public int label;

    public CancelDownloadTask(InitialDataLoadController controller, Function0<Unit> onDone, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.onDone = onDone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CancelDownloadTask(this.controller, this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelDownloadTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (this.controller.isLoading()) {
                    this.controller.setCancelPending(true);
                }
                this.label = 1;
                if (LoadWaitContinuationKt.awaitLoad(this.controller, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
