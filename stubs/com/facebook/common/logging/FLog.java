// Stand-in for Facebook's FLog (fbcore logging): only the members this project calls.
package com.facebook.common.logging;

import android.util.Log;

public final class FLog {
  private FLog() {}

  /** Logs a warning under the given tag. */
  public static void w(String tag, String msg) {
    Log.w(tag, msg);
  }
}
