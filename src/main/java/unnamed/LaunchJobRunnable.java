package unnamed;

import android.content.Context;
import android.location.Location;

import com.bradania.android.sdk.BradaniaSDK;

/**
 * The SDK's launch job, split out of the merged MultiTaskRunnable2 (its task id 8): BradaniaSDK's
 * init runs it on its own thread with the context and the last known location.
 */
public final class LaunchJobRunnable implements Runnable {
    public final Context context;
    public final Location location;

    public LaunchJobRunnable(Context context, Location location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public final void run() {
        BradaniaSDK.runLaunchJob(this.context, this.location);
    }
}
