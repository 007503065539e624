/*
 * Routes a command to the WebViewActivity held weakly in a static field, and runs it on that
 * activity's UI thread only when its instance id matches the caller's. In every other case the
 * command is dropped and a debug line tagged with the label is logged.
 */
package unnamed;

import android.app.UiModeManager;
import android.util.Log;

import com.norrebex.gamebooster.turbomodule.webview.WebViewActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public abstract class NativeWebViewBridge {

    public static UiModeManager uiModeManager;

    public static WeakReference<WebViewActivity> activityRef;
    public static void dispatchToWebView(String instanceId, String label, Function1<? super WebViewActivity, ?> block) {

        WebViewActivity current = null;
        if (activityRef != null) {
            current = activityRef.get();
        }
        WebViewActivity activity = current;

        // A cleared reference and a finishing activity are both treated as no presented web view.
        if (activity != null && !activity.isFinishing()) {


            if (!activity.getInstanceId().equals(instanceId)) {
                Log.d("NativeWebView", label.concat(": instance id mismatch, command ignored"));
                return;
            }
            activity.runOnUiThread(new BestServerTask(4, block, activity));

        } else {
            Log.d("NativeWebView", label.concat(": no presented web view, command ignored"));
        }
    }
}
