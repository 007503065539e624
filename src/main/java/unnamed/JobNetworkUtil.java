/*
 * Returns the network assigned to a scheduled job, which can be null.
 */
package unnamed;

import android.app.job.JobParameters;
import android.net.Network;

public abstract class JobNetworkUtil {
    public static Network getNetwork(JobParameters jobParameters) {
        Network network;
        network = jobParameters.getNetwork();
        return network;
    }
}
