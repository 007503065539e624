package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

/**
 * Every method here is abstract, so the subclass has to implement all of them, including those
 * suffixed IOS.
 */
public abstract class NativePlatformSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativePlatform";

  public NativePlatformSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  /**
   * The return type is double rather than int because values cross to JavaScript as numbers.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getTrackingPermissionStatusIOS();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableArray getDeclaredURLSchemesIOS();

  @DoNotStrip
  @ReactMethod
  public abstract void beginRefundRequestIOS(String productId, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void requestTrackingPermissionIOS(Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void openAppStoreURLIOS(String url, Promise promise);

  /**
   * id is a double for the same reason, so narrow it before use.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void openAppStoreIOS(double id, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap restartAppIOS();

  @DoNotStrip
  @ReactMethod
  public abstract void checkMultipleAppsInstalledIOS(ReadableArray packageNames, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void getUpdateInfoAndroid(Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean isApkAutoUpdaterEnabledAndroid();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String generateUuidV7();

  /**
   * This returns void and takes no Promise, so JavaScript cannot learn when it finished or whether
   * it failed.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void clearPlayStoreAvailabilityCacheAndroid();

  @DoNotStrip
  @ReactMethod
  public abstract void isAppAvailableInPlayStoreAndroid(String packageName, Promise promise);

  /**
   * Synchronous calls like this one block the JavaScript thread until they return, so keep their
   * work short.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap openAppInPlayStoreAndroid(String packageName);

  /**
   * The answer arrives through the promise, so this check does not block the JavaScript thread.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void isAppInstalled(String packageName, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap openAppDetailsSettingsAndroid();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap setUserLanguageAndroid(String locale);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap setLanguageDataAndroid(String locale, String languageData);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean isWebPaywallEnabledAndroid();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap openBatterySummaryAndroid();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap clearAppCacheAndroid();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap restartAppAndroid();

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap openBatteryOptimizationsSettingsAndroid();

  @DoNotStrip
  @ReactMethod
  public abstract void launchApp(String packageName, Promise promise);
}
