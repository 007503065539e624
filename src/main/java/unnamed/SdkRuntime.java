package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.IVoIPTestListener;
import com.bradania.android.sdk.Public.PayloadType;

/**
 * Process-wide state of the SDK's on-demand tests started from BradaniaSDK.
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
     * Runs a VoIP test on its own thread: count SIP/RTP calls of interval ms each to host, each
     * call given timeout ms for SIP setup and RTP, with the given codec.
     */
    public static void startVoIPTest(Context context, String host, long timeout, int count, long interval, PayloadType payloadType, IVoIPTestListener listener) {
        new Thread(new VoipTestTask(context.getApplicationContext(), host, interval, count, timeout, payloadType, listener)).start();
    }
}
