/*
 * Routes each activity result back to the overlay or VPN module that asked for it, keyed by
 * request code. startForResult registers the callback with putIfAbsent before launching, so a
 * request code already in use is refused with false and the first callback is kept. If launching
 * throws, the entry is removed and the exception is rethrown. onActivityResult removes the entry
 * before dispatching, so a callback runs at most once, and cancel drops it without running it;
 * results with no entry are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.norrebex.gamebooster.turbomodule.androidoverlay.NativeAndroidOverlayModule;
import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule;
import com.safedk.android.utils.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks in-flight activity-result calls by request code, forwards each result to the module
 * that started it, and supports cancellation.
 */
public final class ActivityResultDispatcher {
    /**
     * Static and atomic, so one sequence starting at 2000 is shared by every instance and thread.
     */
    public static final AtomicInteger requestCodeCounter = new AtomicInteger(2000);

    /**
     * Raw concurrent map from Integer request code to OverlayPermissionCallback, so registration
     * and result delivery may happen on different threads.
     */
    public final ConcurrentHashMap pendingResults = new ConcurrentHashMap();

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        OverlayPermissionCallback callback = (OverlayPermissionCallback) pendingResults.remove(Integer.valueOf(requestCode));
        if (callback == null) return;
        // Kind 0 goes to the overlay module and any other value to the VPN module, so the owner's
        // type must match its kind or the cast throws ClassCastException.
        switch (callback.kind ) {
            case 0:
                NativeAndroidOverlayModule.onOverlayPermissionResult(callback.promise, (NativeAndroidOverlayModule) callback.owner, resultCode, intent);
                break;
            default:
                NativeVpnModule.onPrepareResult((NativeVpnModule) callback.owner, callback.promise, resultCode, intent);
                break;
        }
    }

    public final void cancel(int requestCode) {
        pendingResults.remove(Integer.valueOf(requestCode));
    }

    public final boolean startForResult(int requestCode, Activity activity, Intent intent, OverlayPermissionCallback overlayPermissionCallback) {
        ConcurrentHashMap concurrentHashMap = pendingResults;
        // putIfAbsent returns the existing callback when the code is taken; a second call with
        // 2001 while the first is pending returns false and changes nothing.
        if (concurrentHashMap.putIfAbsent(Integer.valueOf(requestCode), overlayPermissionCallback) != null) {
            return false;
        }
        try {
            safeStartActivityForResult(activity, intent, requestCode);
            return true;
        } catch (RuntimeException e) {
            // The two-argument remove deletes the entry only while it still maps to this callback.
            concurrentHashMap.remove(Integer.valueOf(requestCode), overlayPermissionCallback);
            throw e;
        }
    }

    /** Starts the activity for a result through SafeDK's logging wrapper; a null intent is ignored. */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // With a null intent nothing is launched, yet startForResult still returns true and the
        // callback stays registered until a result for that code or a cancel.
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }
}
