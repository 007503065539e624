package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeAndroidOverlaySpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeAndroidOverlay";

  public NativeAndroidOverlaySpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean checkOverlayPermission();

  @DoNotStrip
  @ReactMethod
  public abstract void requestOverlayPermission(Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap startOverlay(ReadableArray typeNames, ReadableArray availableTypeNames, double opacity, double size, String gameImage, String gameDisplayName, boolean notifyMe, boolean autoHide, String orientationState, String primaryProtocol);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap stopOverlay();
}
