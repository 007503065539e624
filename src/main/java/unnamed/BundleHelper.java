package unnamed;

import android.os.Bundle;

/** Small Bundle builders. */
public final class BundleHelper {
    private BundleHelper() {
    }

    /** A Bundle holding one string. */
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
