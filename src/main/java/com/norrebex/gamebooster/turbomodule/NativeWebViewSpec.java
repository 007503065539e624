package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeWebViewSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeWebView";

  public NativeWebViewSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void openWebView(ReadableMap options, Promise promise);

  /**
   * close and post take no Promise, so an unknown id produces no error through a return value.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void closeWebView(String id);

  @DoNotStrip
  @ReactMethod
  public abstract void postMessageToWebView(String id, String message);

  /**
   * This takes no arguments and no Promise, so JavaScript gets no signal that prewarming finished.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void prewarmWebView();

  /**
   * Each event name must match exactly the name JavaScript subscribes to.
   */
  public final void emitOnWebViewMessage(ReadableMap event) {
    mEventEmitterCallback.invoke("onWebViewMessage", event);
  }

  public final void emitOnWebViewError(ReadableMap event) {
    mEventEmitterCallback.invoke("onWebViewError", event);
  }

  public final void emitOnWebViewNavigation(ReadableMap event) {
    mEventEmitterCallback.invoke("onWebViewNavigation", event);
  }
}
