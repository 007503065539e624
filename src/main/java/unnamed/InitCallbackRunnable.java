/*
 * Runnable that delivers one initialization outcome to a listener, with the outcome chosen by kind
 * when the runnable is built.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.core.domain.AndroidMissingContextInitFailure;

public final class InitCallbackRunnable implements Runnable {
    public final int kind;
    public final IUnityAdsInitializationListener listener;

    public InitCallbackRunnable(IUnityAdsInitializationListener iUnityAdsListener, int i) {
        this.kind = i;
        this.listener = iUnityAdsListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 passes the listener to AndroidMissingContextInitFailure.b; any other value,
        // negative included, reports successful completion.
        switch (this.kind) {
            case 0:
                AndroidMissingContextInitFailure.b(this.listener);
                break;
            default:
                this.listener.onInitializationComplete();
                break;
        }
    }
}
