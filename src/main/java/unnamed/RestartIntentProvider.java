/*
 * Chooses the intent used to relaunch the app. The intent given at construction wins. Otherwise,
 * and only when useLaunchFallback is set, the package's launch intent from PackageManager is used.
 * If neither applies, or the package has no launch activity, the result is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;

public class RestartIntentProvider {
    public final Context context;
    public final Intent intent;
    public final boolean useLaunchFallback;

    public RestartIntentProvider(Context context, Intent intent, boolean useLaunchFallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.intent = intent;
        this.useLaunchFallback = useLaunchFallback;
    }

    public final Intent resolveLaunchIntent() {
        Intent intent = this.intent;
        if (intent != null) {
            return intent;
        }
        if (this.useLaunchFallback) {
            Context context = this.context;
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                // Clearing the package removes the intent's package restriction; its component
                // still names the launch activity.
                launchIntent.setPackage(null);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                launchIntent.setFlags(270532608);
                return launchIntent;
            }
        }
        return null;
    }
}
