/*
 * Static pass-throughs over the platform BiometricPrompt API. A caller creates a Builder from a
 * Context, sets the title, subtitle, description and negative button on it, and calls build. It
 * then starts authentication, with or without a CryptoObject. Each method hands its arguments
 * unchanged to the matching platform call and adds no checks of its own, so any exception the
 * platform throws reaches the caller.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public abstract class BiometricPromptHelper {

   public static BiometricPrompt.Builder createBuilder(Context context) {
      return new BiometricPrompt.Builder(context);
   }

   public static void setTitle(BiometricPrompt.Builder builder, CharSequence title) {
      builder.setTitle(title);
   }

   public static void setSubtitle(BiometricPrompt.Builder builder, CharSequence subtitle) {
      builder.setSubtitle(subtitle);
   }

   public static void setDescription(BiometricPrompt.Builder builder, CharSequence description) {
      builder.setDescription(description);
   }

   public static BiometricPrompt build(BiometricPrompt.Builder builder) {
      return builder.build();
   }

   /**
    * The listener runs on the given executor when the user taps this button.
    */
   public static void setNegativeButton(BiometricPrompt.Builder builder, CharSequence text, Executor executor, DialogInterface.OnClickListener listener) {
      builder.setNegativeButton(text, executor, listener);
   }

   public static void authenticate(BiometricPrompt prompt, CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
      prompt.authenticate(cancel, executor, callback);
   }

   /**
    * This variant binds authentication to the given CryptoObject, so a successful result in the
    * callback carries that object.
    */
   public static void authenticateWithCrypto(BiometricPrompt prompt, BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
      prompt.authenticate(crypto, cancel, executor, callback);
   }
}
