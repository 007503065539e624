/*
 * Routes Android activity results to one of four React Native modules, chosen by the moduleType
 * given at construction. Three of the types hand the request code, result code and intent to their
 * module's own activity-result dispatcher. The Google Sign-In type reads the request code itself
 * and settles the promise held for that flow. Request codes that no branch recognises are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.norrebex.gamebooster.BridgeModule;
import com.norrebex.gamebooster.turbomodule.androidoverlay.NativeAndroidOverlayModule;
import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.reactnativegooglesignin.PromiseWrapper;
import com.reactnativegooglesignin.RNGoogleSigninModule;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleActivityResultListener extends BaseActivityEventListener {
    public final int moduleType;
    public final ReactContextBaseJavaModule module;

    public ModuleActivityResultListener(ReactContextBaseJavaModule module, int moduleType) {
        this.moduleType = moduleType;
        this.module = module;
    }

    @Override // com.facebook.react.bridge.BaseActivityEventListener, com.facebook.react.bridge.ActivityEventListener
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        switch (this.moduleType) {
            case 0:
                BridgeModule.getActivityResultDispatcher((BridgeModule) this.module).onActivityResult(requestCode, resultCode, intent);
                break;
            case 1:
                // Kotlin's parameter check throws if activity is null, before the module sees the
                // result.
                Intrinsics.checkNotNullParameter(activity, "activity");
                ((NativeAndroidOverlayModule) this.module).getActivityResultDispatcher().onActivityResult(requestCode, resultCode, intent);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "activity");
                ((NativeVpnModule) this.module).getActivityResultDispatcher().onActivityResult(requestCode, resultCode, intent);
                break;
            default:
                RNGoogleSigninModule module = (RNGoogleSigninModule) this.module;
                // Request code 9001 passes the sign-in task read from the intent to i, together
                // with the wrapper from f. Codes 53294 and 53295 are handled below by result code,
                // where -1 equals Activity.RESULT_OK.
                if (requestCode == 9001) {
                    RNGoogleSigninModule.i(module, GoogleSignIn.getSignedInAccountFromIntent(intent), RNGoogleSigninModule.f(module));
                    break;
                } else if (requestCode != 53294) {
                    if (requestCode == 53295) {
                        if (resultCode == -1) {
                            // On success, the same wrapper that f returns for sign-in is resolved
                            // with true.
                            RNGoogleSigninModule.f(module).resolve(Boolean.TRUE);
                            break;
                        } else {
                            PromiseWrapper scopesPromise = RNGoogleSigninModule.f(module);
                            String code = scopesPromise.code;
                            Promise promise = scopesPromise.promise;
                            if (promise == null) {
                                io.sentry.android.core.SentryLogcatAdapter.e("RNGoogleSignin", "cannot reject promise because it's null");
                            } else {
                                // Clearing code and promise before reject stops this wrapper from
                                // settling the same promise twice if another result arrives. If
                                // the wrapper is already empty, only an error is logged.
                                scopesPromise.code = null;
                                scopesPromise.promise = null;
                                promise.reject(code, "Failed to add scopes.");
                            }
                            break;
                        }
                    }
                } else if (resultCode == -1) {
                    // A successful recovery result goes to j, which does not receive the intent.
                    // Any other result code rejects the recovery promise held by g.
                    RNGoogleSigninModule.j(module);
                    break;
                } else {
                    PromiseWrapper recoveryPromise = RNGoogleSigninModule.g(module);
                    String recoveryCode = recoveryPromise.code;
                    Promise promise2 = recoveryPromise.promise;
                    if (promise2 == null) {
                        io.sentry.android.core.SentryLogcatAdapter.e("RNGoogleSignin", "cannot reject promise because it's null");
                    } else {
                        recoveryPromise.code = null;
                        recoveryPromise.promise = null;
                        promise2.reject(recoveryCode, "Failed authentication recovery attempt, probably user-rejected.");
                    }
                    break;
                }
                break;
        }
    }
}
