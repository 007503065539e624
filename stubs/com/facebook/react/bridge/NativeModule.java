// Stand-in for React Native's NativeModule: only the members this project calls.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();

  void initialize();

  void invalidate();
}
