// Stand-in for React Native's BridgelessReactStateTracker: only the members this project calls.
package com.facebook.react.runtime;

import android.util.Log;

/** Records the states a host goes through; here each state is written to the log. */
public final class BridgelessReactStateTracker {
  private static final String TAG = "BridgelessReact";

  public void logState(String state) {
    Log.d(TAG, state);
  }
}
