package unnamed;

import com.bradania.android.sdk.Public.VoIPCallTaskResult;

/**
 * Progress and result of VoipCallTask.executeTask: onProgress(0..100) after each call attempt,
 * then onResult once with the whole task's result.
 */
public interface VoipTaskListener {
    void onProgress(int progress);

    void onResult(VoIPCallTaskResult result);
}
