package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeNorreBexNetworkSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeNorreBexNetwork";

  public NativeNorreBexNetworkSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void getNetworkType(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void setWSEndpoints(String endpoints);

  @DoNotStrip
  @ReactMethod
  public abstract void isIPV6NetworkSupported(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void isNetworkConnectedAndroid(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void getWifiInfoAndroid(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void dnsUdpTester(String dnsServer, Promise promise);

  public final void emitOnNetworkTypeChanged(ReadableMap params) {
    mEventEmitterCallback.invoke("onNetworkTypeChanged", params);
  }
}
