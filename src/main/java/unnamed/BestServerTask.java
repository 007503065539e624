package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.Server;

import kotlin.jvm.functions.Function1;

/**
 * One Runnable that switches on kind. Kind 4 runs a web view command block on the UI thread with the
 * presented activity; kind 18 looks up the best speed-test server for SpeedTest.getBestServer.
 */
public final class BestServerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BestServerTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((Function1) this.first).invoke(this.second);
                return;
            case 18: {
                // SpeedTest.getBestServer: the lookup runs on this thread, and the server found (or
                // null) goes to the listener's looper.
                Server server = ServerLookup.findBestServer((Context) this.first, Boolean.FALSE);
                BestServerListener handler = (BestServerListener) this.second;
                handler.sendMessage(handler.obtainMessage(0, server));
                return;
            }
            default:
                throw new IllegalStateException("BestServerTask: no branch for kind " + this.kind);
        }
    }
}
