// Stand-in for Adjust SDK's Adjust entry point: only the members this project calls.
package com.adjust.sdk;

import android.util.Log;

/** Tracked events are not sent anywhere; each one is written to the log on this device. */
public final class Adjust {
  private Adjust() {
  }

  public static void trackEvent(AdjustEvent event) {
    Log.i("Adjust", "trackEvent " + event);
  }
}
