package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeConnectionStatsSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeConnectionStats";

  public NativeConnectionStatsSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void getAllConnections(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void getAllConnectionsCount(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void getLastRttStat(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void setRttStatEnabled(boolean enabled);
}
