package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.IVoIPTestListener;
import com.bradania.android.sdk.Public.PayloadType;

/**
 * Process-wide state of the SDK (its log tag is BaseProbe): the UPnP discovery started at init and
 * the on-demand tests started from BradaniaSDK.
 */
public final class SdkRuntime {
    /**
     * Read, and the value discarded, at the start of each public BradaniaSDK entry point. Nothing
     * in the tree assigns it, so it stays null.
     */
    public static ResultEmitter resultEmitter;

    /** The thread of the last YouTube test; a new test starts only once it has terminated. */
    public static volatile Thread youtubeThread;

    /**
     * Started by init once the workers are scheduled (BaseProbe::initUPnP): begins the UPnP
     * gateway discovery that speed tests reuse through SpeedTestTask.upnpManager, with the same
     * rule SpeedTestTask.run applies: a discovery still running, or a finished one for the same
     * network, is kept; otherwise a new one starts. Its errors are only logged.
     */
    public static void start(Context context) {
        UpnpGatewayThread manager = SpeedTestTask.upnpManager;
        if (manager != null && (!manager.finished || manager.isSameNetwork())) {
            return;
        }
        manager = new UpnpGatewayThread(context.getApplicationContext(), new UpnpInitErrorLogger());
        SpeedTestTask.upnpManager = manager;
        manager.start();
    }

    /**
     * Runs a VoIP test on its own thread: count SIP/RTP calls to host with the given codec. The
     * arguments go to VoipTestTask in order (call duration, attempts, SIP/RTP timeout), so
     * BradaniaSDK's defaults (2000, 3, 10000) equal VoipCallTask's own (2 s calls, 3 attempts,
     * 10 s timeouts): BradaniaSDK's "timeout" is the length of each call and its "interval" the
     * time each call may take to set up and to wait for RTP.
     */
    public static void startVoIPTest(Context context, String host, long timeout, int count, long interval, PayloadType payloadType, IVoIPTestListener listener) {
        new Thread(new VoipTestTask(context.getApplicationContext(), host, timeout, count, interval, payloadType, listener)).start();
    }
}
