package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Run once by NativeOptimizationModule.invalidate on the controller's own dispatcher: stops a
 * running load and waits until the native call has returned, so the dispatcher can be closed.
 */
public final class ShutdownDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InitialDataLoadController controller;
    public int label;

    public ShutdownDownloadTask(InitialDataLoadController controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShutdownDownloadTask(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShutdownDownloadTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
        return Unit.INSTANCE;
    }
}
