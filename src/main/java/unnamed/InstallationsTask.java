/*
 * Runnable that calls one of two static FirebaseInstallations methods on the stored instance,
 * passing the stored forceRefresh flag.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsTask implements Runnable {

    public final FirebaseInstallations installations;
    public final boolean forceRefresh;
    public final int kind;

    @Override
    public final void run() {
        // Kind 0 calls the first method, and any other value calls the second.
        switch (this.kind) {
            case 0: {
                FirebaseInstallations.c(this.installations, this.forceRefresh);
                break;
            }
            default: {
                FirebaseInstallations.b(this.installations, this.forceRefresh);
                break;
            }
        }
    }

    public InstallationsTask(FirebaseInstallations installations, boolean forceRefresh, int kind) {
        this.kind = kind;
        this.installations = installations;
        this.forceRefresh = forceRefresh;
    }
}
