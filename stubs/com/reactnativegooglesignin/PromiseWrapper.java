// Stand-in for react-native-google-signin's PromiseWrapper: only the members this project calls.
package com.reactnativegooglesignin;

import com.facebook.react.bridge.Promise;

/** The promise of one pending sign-in call and the error code its rejection uses. */
public final class PromiseWrapper {
    public String code;
    public Promise promise;

    /** Settles the pending promise once; without one it does nothing. */
    public void resolve(Object value) {
        Promise pending = this.promise;
        if (pending == null) {
            return;
        }
        this.code = null;
        this.promise = null;
        pending.resolve(value);
    }
}
