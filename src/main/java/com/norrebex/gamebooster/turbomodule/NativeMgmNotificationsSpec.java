package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeMgmNotificationsSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * JavaScript looks the module up by this exact string, so renaming it breaks every caller.
   */
  public static final String NAME = "NativeMgmNotifications";

  public NativeMgmNotificationsSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void scheduleMgmRealtime(String id, String route, double trigger_time, String title, String body, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void cancelMgmRealtime(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void showMgmDailyGGStreak(String id, String route, String title, String body, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void cancelMgmDailyGGStreak(Promise promise);
}
