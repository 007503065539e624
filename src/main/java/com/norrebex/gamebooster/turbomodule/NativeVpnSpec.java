package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeVpnSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeVpn";

  public NativeVpnSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  /**
   * The outcome of preparation is settled through the promise passed in with params.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void prepareVpn(ReadableMap params, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void stopOptimizationEngine(Promise promise);

  /**
   * There is no Promise, so JavaScript cannot await disconnection. It can learn the result only
   * from the emitted events below.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void disconnectVpn();

  /**
   * Each event name must match what JavaScript subscribes to, and params is handed on unchanged.
   */
  public final void emitOnVpnPrepare(ReadableMap params) {
    mEventEmitterCallback.invoke("onVpnPrepare", params);
  }

  public final void emitOnVpnStatus(ReadableMap params) {
    mEventEmitterCallback.invoke("onVpnStatus", params);
  }

  public final void emitOnVpnAnalysisProgress(ReadableMap params) {
    mEventEmitterCallback.invoke("onVpnAnalysisProgress", params);
  }

  public final void emitOnVpnAnalysisOutcome(ReadableMap params) {
    mEventEmitterCallback.invoke("onVpnAnalysisOutcome", params);
  }
}
