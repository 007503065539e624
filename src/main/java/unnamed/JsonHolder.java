package unnamed;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;

/**
 * The callback VoipTestTask hands to ProbeCommands.runCommand: it receives the VoIP command's
 * progress and stores the task result in results[0], which VoipTestTask reads when runCommand
 * returns.
 */
public final class JsonHolder implements VoipTaskListener {
    /** The UI test that started the command. */
    public VoipTestTask task;
    /** One-element array the result is written into. */
    public VoIPCallTaskResult[] results;

    @Override
    public final void onProgress(int progress) {
        // IVoIPTestListener has no progress callback, so progress is only logged.
        EDebug.l("VoIP test progress: " + progress);
    }

    @Override
    public final void onResult(VoIPCallTaskResult result) {
        this.results[0] = result;
    }
}
