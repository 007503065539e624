/*
 * Adapts platform BiometricPrompt callbacks to an AuthResultSink. Errors are passed on unchanged,
 * and help messages are ignored. A failed attempt updates the SecretState of the
 * FingerprintController reached through the listener's weak owner reference. A success becomes an
 * AuthResult holding whichever crypto primitive the prompt was bound to, plus an authentication
 * type chosen by SDK level.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.hardware.biometrics.BiometricPrompt.AuthenticationCallback;
import android.os.Build;
import android.security.identity.IdentityCredential;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricAuthCallback extends AuthenticationCallback {

    public final AuthResultSink listener;

    public BiometricAuthCallback(AuthResultSink listener) {
        this.listener = listener;
    }

    public void onAuthenticationError(int errorCode, CharSequence errString) {
        listener.onAuthenticationError(errorCode, errString);
    }

    public void onAuthenticationFailed() {
        // Assumes the sink is a WeakCallbackListener; any other sink type makes this cast throw
        // ClassCastException.
        Reference<FingerprintController> reference =
                ((WeakCallbackListener) listener).ownerRef;

        FingerprintController controller = reference.get();
        // The owner may already be collected or inactive, and in either case the failure is
        // dropped.
        if (controller != null && controller.active) {

            if (controller.secretState == null) {
                controller.secretState = new SecretState();
            }

            FingerprintController.updateState(controller.secretState, Boolean.TRUE);
        }
    }

    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    }

    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {

        CryptoResult cryptoWrapper = null;

        if (result != null) {
            BiometricPrompt.CryptoObject crypto = result.getCryptoObject();

            if (crypto != null) {

                // The crypto object is probed in a fixed order: cipher, then signature, then MAC,
                // then (API 30 and up) identity credential. The first non-null one is wrapped; if
                // none match, or there is no crypto object, the result carries null.
                Cipher cipher = CryptoObjectExtractor.getCipher(crypto);
                if (cipher != null) {
                    cryptoWrapper = new CryptoResult(cipher);
                } else {
                    Signature signature = CryptoObjectExtractor.getSignature(crypto);

                    if (signature != null) {
                        cryptoWrapper = new CryptoResult(signature);
                    } else {
                        Mac mac = CryptoObjectExtractor.getMac(crypto);

                        if (mac != null) {
                            cryptoWrapper = new CryptoResult(mac);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            IdentityCredential credential =
                                    IdentityCredentialExtractor.getCredential(crypto);

                            if (credential != null) {
                                cryptoWrapper = new CryptoResult(credential);
                            }
                        }
                    }
                }
            }
        }

        int authType;

        // On API 30 and up the type comes from the result, or is -1 if the result is null; API 29
        // always gives -1 and older levels always give 2.
        if (Build.VERSION.SDK_INT >= 30) {
            authType = (result != null)
                    ? AuthResultHelper.getAuthenticationType(result)
                    : -1;
        } else if (Build.VERSION.SDK_INT == 29) {
            authType = -1;
        } else {
            authType = 2;
        }

        listener.onAuthSuccess(new AuthResult(cryptoWrapper, authType));
    }

}
