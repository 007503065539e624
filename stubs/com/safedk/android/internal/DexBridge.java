// Stand-in for AppLovin SafeDK's DexBridge (its instrumentation hooks): only the members this project calls.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    private DexBridge() {
    }

    /** SafeDK starts its ad monitoring here; the stand-in monitors nothing. */
    public static void appClassOnCreateBefore(Application application) {
    }
}
