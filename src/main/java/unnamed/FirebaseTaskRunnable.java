/*
 * Runnable that passes a FirebaseMessaging instance and a TaskCompletionSource to one of four
 * static FirebaseMessaging methods, chosen by kind.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTaskRunnable implements Runnable {
    /**
     * Kinds 0, 1 and 2 each select their own method, and any other value takes the default branch.
     */
    public final int kind;

    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;

    public FirebaseTaskRunnable(FirebaseMessaging messaging, TaskCompletionSource source, int kind) {
        this.kind = kind;
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FirebaseMessaging.i(messaging, source);
                return;
            case 1:
                FirebaseMessaging.h(messaging, source);
                return;
            case 2:
                FirebaseMessaging.e(messaging, source);
                return;
            default:
                FirebaseMessaging.d(messaging, source);
        }
    }

}
