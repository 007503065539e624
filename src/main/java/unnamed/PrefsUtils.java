/*
 * Deletes a named SharedPreferences file through Context.deleteSharedPreferences after rejecting
 * null arguments, returning whether deletion succeeded.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public abstract class PrefsUtils {
    public static final boolean deletePreferences(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
