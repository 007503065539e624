package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeLoggingSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeLogging";

  public NativeLoggingSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void getLogFilePath(Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean isDebugEnabled();

  @DoNotStrip
  @ReactMethod
  public abstract void setDebugEnabled(boolean enabled);

  @DoNotStrip
  @ReactMethod
  public abstract void prepareLogFile(ReadableArray paths, Promise promise);
}
