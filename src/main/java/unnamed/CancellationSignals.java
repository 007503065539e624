/*
 * Static wrappers that create a new android.os.CancellationSignal and cancel a given one.
 */
package unnamed;

import android.os.CancellationSignal;

public abstract class CancellationSignals {

    public static void cancel(CancellationSignal signalObject) {
        signalObject.cancel();
    }

    public static CancellationSignal create() {
        return new android.os.CancellationSignal();
    }
}
