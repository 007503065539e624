// Stand-in for React Native's ReactInstanceEventListener: only the members this project calls.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
  void onReactContextInitialized(ReactContext context);
}
