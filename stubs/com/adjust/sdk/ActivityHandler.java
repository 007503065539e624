// Stand-in for Adjust SDK's ActivityHandler: only the members this project calls.
package com.adjust.sdk;

import android.util.Log;

/** Adjust's session and event handler. Nothing is sent; each call is written to the log on this device. */
public class ActivityHandler {
  /** Run by TaskRunnable4 (type 0) with its flag and the handler. */
  public static void t0(boolean retry, ActivityHandler handler) {
    Log.i("Adjust", "ActivityHandler task, retry=" + retry);
  }
}
