package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

/**
 * Results are reported only through the emit methods below. startSpeedTest and interruptSpeedTest
 * return nothing.
 */
public abstract class NativeSpeedTestSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeSpeedTest";

  public NativeSpeedTestSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  /**
   * No Promise is taken, so start, progress and failure become visible to JavaScript only through
   * the events emitted here.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void startSpeedTest();

  @DoNotStrip
  @ReactMethod
  public abstract void interruptSpeedTest();

  /**
   * Events without params are sent by name alone. Each name string must match exactly what
   * JavaScript listens for.
   */
  public final void emitOnSpeedTestFetchServerFailed() {
    mEventEmitterCallback.invoke("onSpeedTestFetchServerFailed");
  }

  public final void emitOnSpeedTestWarning(ReadableMap params) {
    mEventEmitterCallback.invoke("onSpeedTestWarning", params);
  }

  public final void emitOnSpeedTestError(ReadableMap params) {
    mEventEmitterCallback.invoke("onSpeedTestError", params);
  }

  /**
   * The ping, download and upload phases each have a started event and a finished event. The
   * download and upload phases also report progress in between.
   */
  public final void emitOnSpeedTestPingStarted() {
    mEventEmitterCallback.invoke("onSpeedTestPingStarted");
  }

  public final void emitOnSpeedTestPingFinished(ReadableMap params) {
    mEventEmitterCallback.invoke("onSpeedTestPingFinished", params);
  }

  public final void emitOnSpeedTestDownloadStarted() {
    mEventEmitterCallback.invoke("onSpeedTestDownloadStarted");
  }

  public final void emitOnSpeedTestDownloadProgress(ReadableMap params) {
    mEventEmitterCallback.invoke("onSpeedTestDownloadProgress", params);
  }

  public final void emitOnSpeedTestDownloadFinished(ReadableMap params) {
    mEventEmitterCallback.invoke("onSpeedTestDownloadFinished", params);
  }

  public final void emitOnSpeedTestUploadStarted() {
    mEventEmitterCallback.invoke("onSpeedTestUploadStarted");
  }

  public final void emitOnSpeedTestUploadProgress(ReadableMap params) {
    mEventEmitterCallback.invoke("onSpeedTestUploadProgress", params);
  }

  public final void emitOnSpeedTestUploadFinished(ReadableMap params) {
    mEventEmitterCallback.invoke("onSpeedTestUploadFinished", params);
  }

  public final void emitOnSpeedTestFinished(ReadableMap params) {
    mEventEmitterCallback.invoke("onSpeedTestFinished", params);
  }
}
