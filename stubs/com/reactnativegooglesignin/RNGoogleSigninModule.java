// Stand-in for react-native-google-signin's RNGoogleSigninModule: only the members this project calls.
package com.reactnativegooglesignin;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Google sign-in is not available here: no sign-in ever succeeds, so every result that reaches the
 * module rejects the waiting promise.
 */
public class RNGoogleSigninModule extends ReactContextBaseJavaModule {
    private final PromiseWrapper promiseWrapper = new PromiseWrapper();
    private final PromiseWrapper tokenRetrievalPromiseWrapper = new PromiseWrapper();

    public RNGoogleSigninModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNGoogleSignin";
    }

    /** The promise of the pending sign-in or add-scopes call. */
    public static PromiseWrapper f(RNGoogleSigninModule module) {
        return module.promiseWrapper;
    }

    /** The promise of the pending token retrieval that waits for the user's recovery step. */
    public static PromiseWrapper g(RNGoogleSigninModule module) {
        return module.tokenRetrievalPromiseWrapper;
    }

    /** Settles [wrapper] from the sign-in result [task]; a failed task rejects it. */
    public static void i(RNGoogleSigninModule module, Task<GoogleSignInAccount> task, PromiseWrapper wrapper) {
        if (task.isSuccessful()) {
            wrapper.resolve(null);
            return;
        }
        reject(wrapper, task.getException());
    }

    /** Retries the token retrieval after the recovery step; with no sign-in there is no token. */
    public static void j(RNGoogleSigninModule module) {
        reject(module.tokenRetrievalPromiseWrapper, new IllegalStateException("Google sign-in is not available."));
    }

    private static void reject(PromiseWrapper wrapper, Exception cause) {
        Promise pending = wrapper.promise;
        if (pending == null) {
            return;
        }
        String code = wrapper.code;
        wrapper.code = null;
        wrapper.promise = null;
        pending.reject(code, cause != null ? cause : new IllegalStateException("Google sign-in failed."));
    }
}
