/*
 * Runs one VoIP test and reports the outcome to a listener. run builds a pipe-separated probe
 * command from the server, attempt count, call duration, payload type value and timeout, and hands
 * it to ProbeCommands.runCommand. The callback passed there writes the outcome into a one-element
 * array, which run reads afterwards. A stored result goes to onResult and an empty slot goes to
 * onFatalError. An exception while building or sending is logged and ends in the empty-result
 * path.
 */
package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.IVoIPTestListener;
import com.bradania.android.sdk.Public.PayloadType;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;

public final class VoipTestTask implements Runnable {
    public final long callDuration;
    public final int callAttemptCount;
    public final String serverIp;
    public final long timeout;
    public final PayloadType payloadType;
    public final IVoIPTestListener listener;
    public final Context context;

    public VoipTestTask(Context context, String serverIp, long callDuration, int callAttemptCount, long timeout, PayloadType payloadType, IVoIPTestListener listener) {
        this.serverIp = serverIp;
        this.callAttemptCount = callAttemptCount;
        this.callDuration = callDuration;
        this.payloadType = payloadType;
        this.timeout = timeout;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The one-element array is a mutable cell for the callback; only a result stored before
        // runCommand returns is seen below.
        final VoIPCallTaskResult[] result = new VoIPCallTaskResult[1];
        result[0] = null;

        try {
            // The single timeout value is sent as both the SIP and the RTP timeout.
            String message = "VOIP|serverIP=" + this.serverIp + "|callAttemptCount=" + this.callAttemptCount + "|callDuration=" + this.callDuration + "|payloadTypeValue=" + this.payloadType.getValue() + "|sipTimeout=" + this.timeout + "|rtpTimeout=" + this.timeout;
            ProbeRequest request = new ProbeRequest();
            System.currentTimeMillis();
            request.command = "PROBE|id=VOIP-UI-TEST<CMD>" + message;
            request.tag = "logc";
            // The callback stores the outcome in result[0]
            JsonHolder callback = new JsonHolder();
            callback.task = this;
            callback.results = result;
            ProbeCommands.runCommand(this.context, request, callback);
        } catch (Exception ex) {
            // Logged and not rethrown, so the listener gets the fatal-error call unless a result
            // was already stored.
            EDebug.l(ex);
        }
        VoIPCallTaskResult taskResult = result[0];
        IVoIPTestListener listener;
        if (taskResult != null) {
            listener = this.listener;
            if (listener != null) {
                listener.onResult(taskResult);
            }
        } else if (this.listener != null) {
            this.listener.onFatalError("Something went wrong. Result is empty.");
        }

    }
}
