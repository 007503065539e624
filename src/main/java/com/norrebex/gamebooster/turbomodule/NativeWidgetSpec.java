package com.norrebex.gamebooster.turbomodule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import org.json.JSONException;

import com.facebook.proguard.annotations.DoNotStrip;

public abstract class NativeWidgetSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeWidget";

  public NativeWidgetSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @DoNotStrip
  @ReactMethod
  public abstract void getInstalledWidgets(Promise promise);

  /**
   * Declaring the checked JSONException lets the implementation throw it rather than catch it. No
   * Promise is taken, so JavaScript gets no result either way.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void updateWidgetData(ReadableMap data) throws JSONException;

  /**
   * All three values cross as plain strings, so any date parsing is left to the implementation.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void persistWidgetEventContext(String eventName, String eventDate, String notificationDate);

  @DoNotStrip
  @ReactMethod
  public abstract void clearWidgetEventContext();
}
