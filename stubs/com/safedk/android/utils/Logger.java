// Stand-in for AppLovin SafeDK's Logger (its instrumentation hooks): only the members this project calls.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
