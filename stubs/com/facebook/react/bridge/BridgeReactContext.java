// Stand-in for React Native's BridgeReactContext: only the members this project calls.
package com.facebook.react.bridge;

import android.content.Context;

public class BridgeReactContext extends ReactApplicationContext {
  public BridgeReactContext(Context context) {
    super(context);
  }
}
