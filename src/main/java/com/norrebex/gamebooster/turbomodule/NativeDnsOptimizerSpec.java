package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeDnsOptimizerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeDnsOptimizer";

  public NativeDnsOptimizerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void benchmarkRound(ReadableArray servers, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void getCurrentDnsServers(Promise promise);
}
