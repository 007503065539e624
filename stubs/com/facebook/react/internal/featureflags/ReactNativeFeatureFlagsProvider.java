// Stand-in for React Native's ReactNativeFeatureFlagsProvider: only the members this project calls.
package com.facebook.react.internal.featureflags;

/** Answers React Native's feature flags. */
public interface ReactNativeFeatureFlagsProvider {
  boolean useFabricInterop();

  boolean enableBridgelessArchitecture();

  boolean enableFabricLogs();

  boolean enableFabricRenderer();

  boolean enableNewBackgroundAndBorderDrawables();
}
