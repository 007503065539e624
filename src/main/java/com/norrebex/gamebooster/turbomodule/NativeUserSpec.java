package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeUserSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeUser";

  public NativeUserSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  /**
   * This is blocking synchronous: JavaScript gets the map as a direct return value, and its thread
   * waits until this method returns.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getUserInfo();
}
