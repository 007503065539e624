package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeRamCleanerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeRamCleaner";

  public NativeRamCleanerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void getAndroidInstalledApps(Promise promise);

  /**
   * This runs synchronously on the JavaScript thread, which stays blocked for the whole pass over
   * cleaned_apps.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap cleanAndroidRam(ReadableArray cleaned_apps);
}
