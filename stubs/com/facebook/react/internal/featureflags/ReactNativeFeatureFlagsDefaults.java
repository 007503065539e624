// Stand-in for React Native's ReactNativeFeatureFlagsDefaults: only the members this project calls.
package com.facebook.react.internal.featureflags;

/** The default value of every flag: each feature is off until a provider turns it on. */
public class ReactNativeFeatureFlagsDefaults implements ReactNativeFeatureFlagsProvider {
  @Override
  public boolean useFabricInterop() {
    return false;
  }

  @Override
  public boolean enableBridgelessArchitecture() {
    return false;
  }

  @Override
  public boolean enableFabricLogs() {
    return false;
  }

  @Override
  public boolean enableFabricRenderer() {
    return false;
  }

  @Override
  public boolean enableNewBackgroundAndBorderDrawables() {
    return false;
  }
}
