package unnamed;

import androidx.compose.runtime.Recomposer;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handlers selected by kind; invoke() receives the cause the job completed with (null
 * for normal completion). Kind 28 runs when a recomposer's running job completes after its effect
 * job completed with effectCause.
 */
public final class CompletionLambda implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CompletionLambda(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Unit invoke(Throwable cause) {
        switch (kind) {
            case 28:
            default: {
                StateStore store = (StateStore) target;
                Throwable effectCause = (Throwable) extra;
                // The store closes with the effect job's cause; a running-job failure that is not
                // a cancellation is attached to it as suppressed. The state then becomes ShutDown.
                synchronized (store.stateLock) {
                    if (effectCause != null && cause != null && !(cause instanceof CancellationException)) {
                        effectCause.addSuppressed(cause);
                    }
                    store.closeCause = effectCause;
                    store.stateFlow.setValue(Recomposer.State.ShutDown);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
