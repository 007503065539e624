/*
 * Tells registered sessions when the app moves between foreground and background, and reports
 * whether any active session's view has window focus. Both methods walk read-only views of
 * collections held by SessionRegistry.INSTANCE: onAppStateChanged walks sessions, and
 * hasFocusedView walks activeSessions.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class AppStateTracker extends VisibilityTracker {

    public static final AppStateTracker INSTANCE = new AppStateTracker(1);

    @Override
    public final void onAppStateChanged(final boolean isAppForegrounded) {
        SessionRegistry manager = SessionRegistry.INSTANCE;
        Iterator iterator = Collections.unmodifiableCollection(manager.sessions).iterator();
        while (iterator.hasNext()) {
            NativeRequest2 view = (NativeRequest2) iterator.next();
            NativeBridgeBase nativeBridge = view.bridge;
            // A session whose WebViewRef no longer holds a view is skipped, and nothing is sent to
            // it.
            if (((WebViewRef) nativeBridge.webViewRef).get() != null) {
                String state;
                if (isAppForegrounded) {
                    state = "foregrounded";
                } else {
                    state = "backgrounded";
                }
                // Calls setState on the bridge target with foregrounded or backgrounded, plus the
                // session id.
                KoinHolder.INSTANCE.callMethod(nativeBridge.getTarget(), "setState", state, (String) nativeBridge.sessionId);
            }
        }
    }

    @Override
    public final boolean hasFocusedView() {
        Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.activeSessions).iterator();
        while (iterator.hasNext()) {
            NativeRequest2 view = (NativeRequest2) iterator.next();
            View focusedView = (View) view.viewRef.get();
            if (focusedView != null) {
                if (focusedView.hasWindowFocus()) {
                    return true;
                }
            }
        }
        // Also false when activeSessions is empty or every view reference has been cleared.
        return false;
    }

    public AppStateTracker(int i) {
        super(i);
    }
}
