/*
 * Singleton Function1 that runs a CleanupRequest's callback once ReferenceUtils.isAlive reports
 * that its target's referent is no longer alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class ReferenceCleanupAction extends CI0 implements Function1 {
    public static final ReferenceCleanupAction INSTANCE = new ReferenceCleanupAction();

    public ReferenceCleanupAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CleanupRequest cleanupRequest = (CleanupRequest) obj;
        Zy0.q(cleanupRequest, "it");

        ReferenceUtils referenceUtils = ReferenceUtils.INSTANCE;
        // A new WeakReference is built from the current referent on every call, and the callback
        // then runs synchronously on the caller's thread.
        WeakReference weakReference = new WeakReference<>(cleanupRequest.target.referent);
        referenceUtils.getClass();
        if (!ReferenceUtils.isAlive(weakReference)) {
            cleanupRequest.callback.run();
        }
        return Ri2.a;
    }
}
