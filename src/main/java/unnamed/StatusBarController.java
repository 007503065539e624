/*
 * Gives React Native code access to status bar operations. It builds a StatusBarModule and looks
 * up its methods by reflection into an SseParser holder. It also caches a window helper for the
 * current activity. The constructor resolves the required methods first, while setColor and
 * setTranslucent are optional and stored as null when absent. getWindowHelper rebuilds the helper
 * only when none exists or the current activity differs from the one it weakly remembers.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.statusbar.StatusBarModule;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public final class StatusBarController {

    public final ReactApplicationContext reactContext;

    public final SseParser methods;

    public WeakReference activityRef;

    public WindowInsetsHelper windowHelper;

    public StatusBarController(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        SseParser origMethods = new SseParser();
        // If any required step throws, the remaining lookups are skipped and the holder keeps only
        // the fields set before the failure.
        try {
            Class[] varArgs = new Class[1];
            Class primitiveType1 = Boolean.TYPE;
            varArgs[0] = primitiveType1;

            Class[] types1 = new Class[1];
            Class literal1 = ReactApplicationContext.class;
            types1[0] = literal1;

            origMethods.module = StatusBarModule.class.getConstructor(types1).newInstance(reactContext);
            // setHidden(boolean) is looked up only to require that it exists, and its Method is
            // not kept.
            StatusBarModule.class.getMethod("setHidden", varArgs);

            Class[] templates = new Class[1];
            Class literal = String.class;
            templates[0] = literal;

            Method candidates = StatusBarModule.class.getMethod("setStyle", templates);
            origMethods.setStyleMethod = candidates;
            origMethods.getConstantsMethod = StatusBarModule.class.getMethod("getConstants", new Class[0]);

            // Optional methods: a missing one is stored as null
            Object attempt1;
            try {
                Class[] typeAttempt1 = new Class[2];
                Class primTypearg2 = Double.TYPE;
                typeAttempt1[0] = primTypearg2;
                typeAttempt1[1] = primitiveType1;
                // The parameters must match setColor(double, boolean) exactly.
                attempt1 = StatusBarModule.class.getMethod("setColor", typeAttempt1);
            } catch (Throwable error) {
                attempt1 = ResultUtils.createFailure(error);
            }

            // A failed lookup becomes a Failure value and then null, so a missing setColor does
            // not stop construction.
            if (attempt1 instanceof Failure) attempt1 = null;
            origMethods.setColorMethod = (Method) attempt1;

            Object attempt2;
            try {
                Class[] litArgs = new Class[1];
                litArgs[0] = primitiveType1;
                attempt2 = StatusBarModule.class.getMethod("setTranslucent", litArgs);
            } catch (Throwable err) {
                attempt2 = ResultUtils.createFailure(err);
            }

            if (attempt2 instanceof Failure) attempt2 = null;
            origMethods.setTranslucentMethod = (Method) attempt2;
        } catch (Exception ignored) {
            int z = StatusBarReflection.FAILURE_FLAG;
        }
        this.methods = origMethods;
        // Starts with an empty weak reference, so the first getWindowHelper call sees no
        // remembered activity.
        this.activityRef = new WeakReference(null);
    }

    public final WindowInsetsHelper getWindowHelper() {
        Activity activity = this.reactContext.getCurrentActivity();
        Object activityObj = this.activityRef.get();

        // Rebuilds when no helper exists yet or the current activity is not the remembered one. A
        // remembered activity that has been collected reads as null, so a present activity forces
        // a rebuild.
        if (this.windowHelper == null
                || !SharedHelpers.objectsEqual(activity, activityObj)) {

            // With no current activity, the previous helper is returned unchanged, and it may be
            // null.
            if (activity == null) {
                int defaultBits = ModuleConstants.DEFAULT_FLAGS;
                return this.windowHelper;
            }

            Window window = activity.getWindow();
            View decor = window.getDecorView();

            // The activity is held only weakly, so this cache does not keep it from being
            // collected.
            this.activityRef = new WeakReference(activity);
            this.windowHelper = new WindowInsetsHelper(window, decor);
        }

        return this.windowHelper;
    }

    /**
     * Reads the shared tracker reference and returns false when the reference, or the object it
     * points to, is gone.
     */
    public static boolean isActive() {
        Reference helperRef = Checks.trackerRef;
        ActiveStateHolder helper = null;
        if (helperRef != null) {
            helper = (ActiveStateHolder) helperRef.get();
        }

        if (helper != null) {
            return helper.getActive();
        }

        return false;
    }
}
