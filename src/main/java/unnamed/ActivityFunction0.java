/*
 * Zero-argument function whose behaviour is chosen by kind, with every branch built on the same
 * ComponentActivity. Kind 0 creates a view-model factory from the activity's application, the
 * activity itself and its intent extras. Kind 1 reports the activity fully drawn. Kind 2 builds a
 * FullyDrawnTracker whose callback is a new instance of this class with kind 1. Any other kind
 * builds a BackDispatcher and, from API 33 on, registers it with the activity on the main thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public final class ActivityFunction0 extends BaseFunction implements Invokable {

    public final int kind;
    public final ComponentActivity activity;

    public ActivityFunction0(final ComponentActivity activity, final int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The extras are passed as null when the activity has no intent.
                return new ActivityViewModelFactory(this.activity.getApplication(), this.activity,
                        this.activity.getIntent() != null ? this.activity.getIntent().getExtras() : null);
            case 1:
                this.activity.reportFullyDrawn();
                return UnitValue.INSTANCE;
            case 2:
                return new FullyDrawnTracker(this.activity.reportFullyDrawnExecutor, new ActivityFunction0(this.activity, 1));
            default: {
                final BackDispatcher backDispatcher = new BackDispatcher(new ActivityTask(this.activity, 1));
                if (Build.VERSION.SDK_INT >= 33) {
                    // The observer has to be added on the main thread.
                    if (!SharedHelpers.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new RunnableDispatcher(22, this.activity, backDispatcher));
                    }
                    else {
                        ComponentActivity._access$addObserverForBackInvoker(this.activity, backDispatcher);
                    }
                }
                return backDispatcher;
            }
        }
    }
}
