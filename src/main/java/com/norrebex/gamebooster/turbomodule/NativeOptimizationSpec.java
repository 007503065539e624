package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

/**
 * Blocking-synchronous methods return their result directly and hold the JavaScript thread until
 * they finish. The others answer through a Promise or return nothing.
 */
public abstract class NativeOptimizationSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeOptimization";

  public NativeOptimizationSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void setIPv4Enabled(boolean enabled);

  @DoNotStrip
  @ReactMethod
  public abstract void setIPv6Enabled(boolean enabled);

  @DoNotStrip
  @ReactMethod
  public abstract void setIsMobileISP(boolean enabled);

  @DoNotStrip
  @ReactMethod
  public abstract void getPingRule(boolean useCurrentApp, Promise promise);

  /**
   * timeoutMs and the ids below are doubles because JavaScript has one number type. Narrow them
   * before using them as long or int.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void downloadInitialData(double timeoutMs, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void cancelInitialDataDownload(Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getAppData(String packageName);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getAppRegions(double appId);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getNorreBexApplications();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getFinalServers(double appId);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean finalServerHasIPv6Route(double serverId);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getInitialPingRule();

  /**
   * The event name must match exactly the one the JavaScript side subscribes to.
   */
  public final void emitOnInitialDataLoadProgress(ReadableMap params) {
    mEventEmitterCallback.invoke("onInitialDataLoadProgress", params);
  }
}
