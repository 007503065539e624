package unnamed;

import android.content.Context;

public abstract class PrefsUtils {
    /**
     * Both arguments must be non-null. Returns true when the preferences file was deleted.
     */
    public static final boolean deletePreferences(Context context, String name) {
        SharedHelpers.checkNotNullParameter(context, "context");
        SharedHelpers.checkNotNullParameter(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
