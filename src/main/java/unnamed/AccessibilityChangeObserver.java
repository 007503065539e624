/*
 * Watches a content source on the given handler and, when a change arrives, asks the React
 * accessibility module to refresh and emit one setting: mode 0 selects reduce motion, and any
 * other mode selects high text contrast. The one-argument onChange forwards to the two-argument
 * form with a null Uri, so both callback paths share the same dispatch.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule;

public final class AccessibilityChangeObserver extends ContentObserver {
    public final int mode;
    public final AccessibilityInfoModule module;

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        // Both branches forward the same way, and the two-argument handler does not read the Uri,
        // so passing null loses nothing.
        switch (this.mode) {
            case 0:
                onChange(z, null);
                return;
            default:
                onChange(z, null);
                return;
        }
    }

    public AccessibilityChangeObserver(AccessibilityInfoModule accessibilityInfoModule, Handler handler, int mode) {
        super(handler);
        this.mode = mode;
        this.module = accessibilityInfoModule;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z, Uri uri) {
        switch (this.mode) {
            case 0:
                AccessibilityInfoModule accessibilityInfoModule = this.module;
                // Events are sent only while the React instance is active, and a change that
                // arrives without one is dropped rather than queued.
                if (accessibilityInfoModule.getReactApplicationContext().hasActiveReactInstance()) {
                    accessibilityInfoModule.updateAndSendReduceMotionChangeEvent();
                    return;
                }
                return;
            default:
                AccessibilityInfoModule accessibilityInfoModule2 = this.module;
                if (accessibilityInfoModule2.getReactApplicationContext().hasActiveReactInstance()) {
                    accessibilityInfoModule2.updateAndSendHighTextContrastChangeEvent();
                    return;
                }
                return;
        }
    }
}
