package unnamed;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Workers.AkamaiWorker;

/**
 * Ends AkamaiWorker's wait when its test ends. Moved out of DynamicHandler (its onExit), whose
 * other members belong to unrelated libraries.
 */
public final class AkamaiExitHandler implements TestListener {
    public final Object wrapped;

    public AkamaiExitHandler(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onTestEnd(boolean isError) {
        EDebug.l("AkamaiWorker::Exit callback fired | isError = " + isError);
        // The two fields are always set to opposite values, so exactly one of them is true after
        // this call.
        AkamaiWorker worker = (AkamaiWorker) this.wrapped;
        worker.isError = isError;
        worker.isSuccess = !isError;
    }
}
