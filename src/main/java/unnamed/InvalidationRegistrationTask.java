/*
 * A Runnable that registers or removes a table observer for multi-instance invalidation, chosen by
 * kind. Kind 0 registers a callback with the bound InvalidationService and then adds the observer
 * strongly to the tracker, and any other kind removes the observer from the tracker. All state
 * lives on the FocusRectReporter it is given, whose fields hold the service, name, cleanup handle,
 * tracker and observer.
 */
package unnamed;

import android.os.RemoteException;

public final class InvalidationRegistrationTask implements Runnable {
    public final int kind;
    public final FocusRectReporter binding;

    public InvalidationRegistrationTask(FocusRectReporter reporter, int kind) {
        this.kind = kind;
        this.binding = reporter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FocusRectReporter reporter = this.binding;
                try {
                    // lets the checked RemoteException be caught below
                    if (false) {
                        throw (RemoteException) null;
                    }
                    InvalidationService service = (InvalidationService) reporter.pendingCallback;
                    // With no service bound, nothing is registered and the observer is not added.
                    if (service != null) {
                        // The value returned by registration is stored in count. The observer is
                        // added only after registration succeeds, because a RemoteException skips
                        // the add and is only logged.
                        reporter.count = service.registerCallback((CleanupHandle) reporter.cleanup, (String) reporter.name);
                        TableInvalidationTracker tracker = (TableInvalidationTracker) reporter.source;
                        TableObserver observer = (TableObserver) reporter.lastRect;
                        if (observer == null) {
                            SharedHelpers.throwLateinitNotInitialized("observer");
                            throw null;
                        }
                        tracker.addStrongObserver(observer);
                    }
                } catch (RemoteException e) {
                    io.sentry.android.core.SentryLogcatAdapter.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                }
                return;
            default:
                FocusRectReporter reporter2 = this.binding;
                TableInvalidationTracker tracker2 = (TableInvalidationTracker) reporter2.source;
                TableObserver observer2 = (TableObserver) reporter2.lastRect;
                if (observer2 == null) {
                    SharedHelpers.throwLateinitNotInitialized("observer");
                    throw null;
                }
                tracker2.removeObserver(observer2);
                return;
        }
    }
}
