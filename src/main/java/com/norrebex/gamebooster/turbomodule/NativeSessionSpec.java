package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeSessionSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeSession";

  public NativeSessionSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void getHadSimpleStatistics(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void getLatestSessionStatistics(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void savePendingSession(Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap clearStoredPingStatistics();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getStoredPingStatistics();

  @DoNotStrip
  @ReactMethod
  public abstract void getActiveSessionDuration(Promise promise);

  /**
   * This is blocking synchronous: the boolean is returned directly while the JavaScript thread
   * waits for it.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean hasActiveSession();

  /**
   * There is no Promise and no return value, so JavaScript fires this and cannot tell when it
   * completes.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void clearSessionStatistics();

  /**
   * The array is returned directly rather than through a Promise, so the caller gets it in the
   * same call.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableArray getPendingSessions();

  /**
   * Like clearSessionStatistics, this gives JavaScript no completion signal.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void clearPendingSessions();
}
