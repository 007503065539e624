package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradania.android.sdk.Public.Server;
import com.bradania.android.sdk.Public.SpeedTestListener;

/**
 * Delivers the server found by the best-server lookup to the caller's listener on the looper it was
 * created with (the main looper in SpeedTest.getBestServer). The message object is the server, or
 * null when none was found.
 */
public final class BestServerListener extends Handler {
    private final SpeedTestListener.GetBestServer listener;

    public BestServerListener(Looper looper, SpeedTestListener.GetBestServer listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.onResult((Server) msg.obj);
    }
}
