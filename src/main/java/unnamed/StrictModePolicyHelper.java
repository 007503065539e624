/*
 * Singleton helper that calls permitUnsafeIntentLaunch on a given StrictMode VM policy builder and
 * returns the builder that call yields.
 */
package unnamed;

import android.os.StrictMode;

public final class StrictModePolicyHelper {

    public static final StrictModePolicyHelper INSTANCE = new StrictModePolicyHelper();

    public final StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(final StrictMode.VmPolicy.Builder builder){
        return builder.permitUnsafeIntentLaunch();
    }
}
