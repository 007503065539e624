/*
 * Pairs an intent result contract with its result callback and rejects null for either; callback
 * is checked first, so when both are null the error names callback.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ResultLauncherPair {
    public final ActivityResultCallback callback;
    public final IntentResultContract contract;

    public ResultLauncherPair(IntentResultContract intentResultContract, ActivityResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "callback");
        Intrinsics.checkNotNullParameter(intentResultContract, "contract");
        this.callback = resultCallback;
        this.contract = intentResultContract;
    }
}
