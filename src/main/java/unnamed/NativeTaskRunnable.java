/*
 * Wraps one of two deferred calls as a Runnable. The first constructor stores a Bitmap, four ints
 * and a CountDownLatch for BlurNative.c. The second stores a ToastModule, a String and four ints
 * for ToastModule.c. taskType is fixed by the constructor and picks the call in run(). target and
 * payload are held as Object and cast back there, so each type stays matched to the constructor
 * that set it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.react.modules.toast.ToastModule;
import com.pelmetra.blurview.BlurNative;

import java.util.concurrent.CountDownLatch;

public final class NativeTaskRunnable implements Runnable {

    /**
     * 0 for the BlurNative call, 1 for the ToastModule call; only the constructors set it.
     */
    public final int taskType;
    public final Object target;
    public final int argB;
    public final int argC;
    public final int argD;
    public final int argE;
    public final Object payload;

    public NativeTaskRunnable(Bitmap target, int argB, int argC, int argD, int argE, CountDownLatch payload) {
        this.taskType = 0;
        this.target = target;
        this.argB = argB;
        this.argC = argC;
        this.argD = argD;
        this.argE = argE;
        this.payload = payload;
    }

    /**
     * Takes payload before the four ints, while run() passes it before them to ToastModule.c.
     */
    public NativeTaskRunnable(ToastModule target, String payload, int argB, int argC, int argD, int argE) {
        this.taskType = 1;
        this.target = target;
        this.payload = payload;
        this.argB = argB;
        this.argC = argC;
        this.argD = argD;
        this.argE = argE;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                BlurNative.c(
                        (Bitmap) target,
                        argB,
                        argC,
                        argD,
                        argE,
                        (CountDownLatch) payload
                );
                return;
            // Only the second constructor sets a non-zero taskType, so this branch runs for value
            // 1.
            default:
                ToastModule.c(
                        (ToastModule) target,
                        (String) payload,
                        argB,
                        argC,
                        argD,
                        argE
                );
        }
    }


}
