/*
 * Serves several roles through one untyped target, and each method casts that target to the type
 * its role needs: a one-time location request, a spring animation spec, or an object holding a
 * context. The constructor used fixes the role, so calling a method meant for another role throws
 * ClassCastException. The location methods forward a result or error to the request's callback
 * when one is set and then stop updates, so the request ends after its first outcome.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;

import com.bradania.android.sdk.Public.EDebug;

import java.util.HashSet;

public final class LocationCallbackHandler implements FailureListener, LocationUpdateListener, LocationCallback3, InstanceProvider {
    public final Object target;

    public LocationCallbackHandler(Object obj) {
        this.target = obj;
    }

    public LocationCallbackHandler() {
        this.target = new ListenerGroup(0);
    }

    public LocationCallbackHandler(float f, float f2) {
        this.target = new SpringAnimationSpec(f, f2, 0.01F);
    }

    @Override
    public Object provide() {
        // Requires a target whose context holder is a ContextHolder, and returns a new
        // UpdateListenerStore on every call.
        Context context = ((ContextHolder) ((LocationCallback) this.target).contextHolder).context;
        StringUtils.concatIds(android.os.Process.myUid(), "UID: [", android.os.Process.myPid(), "]  PID: [", "] ")
                .concat("AppUpdateListenerRegistry");
        new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        UpdateListenerStore store = new UpdateListenerStore();
        new HashSet<>();
        context.getApplicationContext();
        return store;
    }

    @Override
    public void onError(String str) {
        EDebug.l("SCLocationHelper:requestOneTimeLocation():onFailed: " + str);
        OneTimeLocationRequest request = (OneTimeLocationRequest) this.target;
        LocationCallback locationCallback = request.callback;
        if (locationCallback != null) {
            locationCallback.onError(str);
        }
        request.stopUpdates();
    }

    @Override
    public AnimationSpecBase get(int i) {
        // Ignores the index and returns the same spec for any value.
        return (SpringAnimationSpec) this.target;
    }

    @Override
    public void onLocationChanged(Location location) {
        EDebug.l("SCLocationHelper:requestOneTimeLocation():onNewLocation");
        OneTimeLocationRequest request = (OneTimeLocationRequest) this.target;
        LocationCallback locationCallback = request.callback;
        if (locationCallback != null) {
            locationCallback.onLocationChanged(location);
        }
        request.stopUpdates();
    }
}
