package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeLocalNotificationsSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeLocalNotifications";

  public NativeLocalNotificationsSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void showNotification(String title, String body, String deeplink, String notificationId, String ownerUserId, String source, String notificationType, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void scheduleNotification(String title, String body, String deeplink, double delaySeconds, String notificationId, String tapNotificationId, String ownerUserId, String source, String notificationType, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void cancelScheduledNotification(String notificationId, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap consumePendingNotificationTap(String expectedUserId);

  @DoNotStrip
  @ReactMethod
  public abstract void areNotificationsEnabled(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void clearAllDeliveredNotifications(Promise promise);

  public final void emitOnPendingNotificationTap(ReadableMap params) {
    mEventEmitterCallback.invoke("onPendingNotificationTap", params);
  }
}
