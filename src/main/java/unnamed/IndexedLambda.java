package unnamed;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Merged no-argument lambdas; index fixes the body. 28: whether the calling thread is the main
 * (UI) thread, NativeCoreInitGate's default main-thread check.
 */
public final class IndexedLambda implements Function0 {
    public final int index;

    public IndexedLambda(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 28:
                return Boolean.valueOf(Looper.myLooper() == Looper.getMainLooper());
            default:
                throw new IllegalStateException("No body for index " + this.index);
        }
    }
}
