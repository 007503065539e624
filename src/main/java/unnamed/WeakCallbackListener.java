/*
 * Passes authentication errors and results on to a FingerprintController held through a
 * WeakReference, so this listener does not keep the controller alive. Every callback is dropped
 * once the controller has been collected or while it is not awaiting a result. Results go into the
 * controller's resultData, which is created on first use.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackListener extends AuthResultSink {
    public final WeakReference ownerRef;

    public WeakCallbackListener(FingerprintController owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void onError(int code, CharSequence message) {
        FingerprintController controller = (FingerprintController) ownerRef.get();
        if (controller == null) {
            return;
        }

        // Errors are also dropped while a credential is being confirmed.
        if (controller.confirmingCredential) {
            return;
        }

        if (!controller.awaitingResult) {
            return;
        }

        controller.setError(new AuthError(code, message));
    }

    @Override
    public final void onInfo(AuthResult result) {
        FingerprintController controller = (FingerprintController) ownerRef.get();
        if (controller == null) {
            return;
        }

        if (!controller.awaitingResult) {
            return;
        }

        AuthResult resolved = result;
        // A type of -1 is replaced using the allowed authenticators. If their low 15 bits are all
        // zero or checkFlags accepts them, the type stays -1; otherwise it becomes 2. For example,
        // flags 0 gives -1.
        if (result.type == -1) {
            int flags = controller.getAllowedAuthenticators();
            if ((32767 & flags) == 0 || ComposableLambdaHolder.checkFlags(flags)) {
                flags = -1;
            } else {
                flags = 2;
            }

            resolved = new AuthResult(result.data, flags);
        }

        if (controller.resultData == null) {
            AuthStateCallback maybeCallback = new AuthStateCallback();
            controller.resultData = maybeCallback;
        }

        FingerprintController.updateValue(controller.resultData, resolved);
    }
}
