/*
 * Static one-line wrappers around newer Android APIs: ad-services topics and measurement, text
 * segment finding, cursor anchor line bounds and activity transition overrides. Callers pass
 * platform objects straight through, and no method holds state.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

import com.selnodex.internal.crossplatform.ui.SelnodexUiActivity;
import com.selnodex.internal.crossplatform.ui.SelnodexUiOnboardingActivity;

import java.util.concurrent.Executor;

public abstract class SdkHelpers {
    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder requestBuilder) {
        // Every request built through here carries the same fixed ads SDK name.
        return requestBuilder.setAdsSdkName("com.google.android.gms.ads");
    }

    public static GraphemeClusterSegmentFinder newGraphemeClusterFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    public static SegmentFinder asSegmentFinder(Object obj) {
        // Throws ClassCastException if obj is not a SegmentFinder.
        return (SegmentFinder) obj;
    }

    public static void noOp() {
    }

    public static void registerSource(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver callback) {
        // The input event argument is always null, so sources are registered without one.
        manager.registerSource(uri, null, executor, callback);
    }

    public static void overrideEnterExitTransition(Activity activity, int enterAnim, int exitAnim) {
        // 0 is Activity.OVERRIDE_TRANSITION_OPEN. The Selnodex overrides below pass 1, which is
        // OVERRIDE_TRANSITION_CLOSE.
        activity.overrideActivityTransition(0, enterAnim, exitAnim);
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void overrideSelnodexActivityTransition(SelnodexUiActivity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(1, enterAnim, exitAnim);
    }

    public static void overrideSelnodexOnboardingTransition(SelnodexUiOnboardingActivity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(1, enterAnim, exitAnim);
    }
}
