// Stand-in for React Native's UiThreadUtil: only the members this project calls.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
  private static volatile Handler sMainHandler;

  private UiThreadUtil() {}

  private static Handler mainHandler() {
    Handler h = sMainHandler;
    if (h == null) {
      synchronized (UiThreadUtil.class) {
        h = sMainHandler;
        if (h == null) {
          h = new Handler(Looper.getMainLooper());
          sMainHandler = h;
        }
      }
    }
    return h;
  }

  public static boolean isOnUiThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  public static void assertOnUiThread() {
    if (!isOnUiThread()) {
      throw new AssertionError("Expected to run on UI thread!");
    }
  }

  /** Posts the runnable to the main looper. */
  public static void runOnUiThread(Runnable runnable) {
    mainHandler().post(runnable);
  }
}
