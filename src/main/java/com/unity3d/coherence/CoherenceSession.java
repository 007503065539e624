/*
 * Creates the native session from a context and its own preferences file, then starts two warm-up
 * steps whose failures are swallowed, so construction still succeeds without them.
 */
package com.unity3d.coherence;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import unnamed.ApplicationWarmUp;
import unnamed.Holder;

public final class CoherenceSession {

    public static volatile CoherenceSession instance;
    public final long nativeHandle;
    public final AttributesProvider attributes;
    public final Holder eventBridge;

   public CoherenceSession(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.unity3d.coherence.prefs", 0);
        Coherence coherence = new Coherence(context, prefs);
        nativeHandle = CoherenceBridge.init(coherence, context, "0.3.0", 2);
        // A zero handle means native setup failed; throwing here keeps a half-built session from
        // existing.
        if (nativeHandle == 0L) {
            throw new IllegalStateException("native initialization returned null (source=2)");
        }
        attributes = new AttributesProvider(this);
        eventBridge = new Holder(this, 0);
        // Application warm-up runs on the main thread; failures are ignored
        try {
            Application app = (Application) context.getApplicationContext();
            // Application warm-up runs on the main looper: it is posted when called from another
            // thread and run at once on the main thread. A context whose application object is not
            // an Application throws ClassCastException, which the catch below ignores.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new ApplicationWarmUp(nativeHandle, app));
            } else {
                new ApplicationWarmUp(nativeHandle, app).run();
            }
        } catch (RuntimeException ignored) {
        }
        // Further warm-up on a daemon thread; failures are ignored
        try {
            java.lang.Thread warm = new java.lang.Thread(new WarmUpTask(nativeHandle),
                    "udl-warm");
            // A daemon thread does not keep the JVM from exiting.
            warm.setDaemon(true);
            warm.start();
        } catch (Throwable ignored) {
        }
    }

}
