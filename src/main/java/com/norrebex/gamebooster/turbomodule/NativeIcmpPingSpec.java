package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeIcmpPingSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeIcmpPing";

  public NativeIcmpPingSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void icmpSinglePing(boolean forceTcp, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap startIcmpPingService(double intervalMillis, boolean forceTcp);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap stopIcmpPingService();

  @DoNotStrip
  @ReactMethod
  public abstract void cancelIcmpPingIOS();

  public final void emitOnIcmpPingUpdate(ReadableMap params) {
    mEventEmitterCallback.invoke("onIcmpPingUpdate", params);
  }
}
