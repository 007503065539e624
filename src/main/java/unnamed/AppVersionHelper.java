package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bradania.android.sdk.Public.EDebug;

/** The host app's version, as the SDK reports it next to its own in result logs. */
public final class AppVersionHelper {
    /** The host app's versionName; "" when the package cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            EDebug.l(e);
            return "";
        }
    }
}
