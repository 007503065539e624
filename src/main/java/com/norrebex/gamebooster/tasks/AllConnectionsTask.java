/*
 * Runs as a timer task that fetches all connections from Utils once and settles the given promise:
 * rejected when the result is null, otherwise resolved with the string unchanged.
 */
package com.norrebex.gamebooster.tasks;

import android.util.Log;

import com.norrebex.gamebooster.Const;
import com.norrebex.gamebooster.Utils;
import com.facebook.react.bridge.Promise;

import java.util.TimerTask;

public class AllConnectionsTask extends TimerTask {
    Promise promise;

    public AllConnectionsTask(Promise _promise) {
        promise = _promise;
    }

    public void run() {
        // start stays 0 unless debug logging is on, since only the debug log line reads it.
        long start = 0;
        if (Const.DEBUG_LOG) { start = System.currentTimeMillis(); }

        String allConnections = Utils.getAllConnections();

        if (Const.DEBUG_LOG) { Log.d("AllConnectionsTask", "Utils.getConnectionsData() - elapsed: " + (System.currentTimeMillis() - start));}

        if (allConnections == null) {
            promise.reject("Error", "No connections are available.");
            return;
        }
        promise.resolve(allConnections);
    }
}
