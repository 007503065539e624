package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeEventDispatchSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeEventDispatch";

  public NativeEventDispatchSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void sendEventBatch(String baseUrl, String path, String authToken, String payload, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap prepareEngagedConnectionEvent(String config);

  @DoNotStrip
  @ReactMethod
  public abstract void cancelEngagedConnectionEvent();
}
