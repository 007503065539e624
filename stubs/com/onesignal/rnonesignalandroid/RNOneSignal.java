// Stand-in for react-native-onesignal's RNOneSignal: only the members this project calls.
package com.onesignal.rnonesignalandroid;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** The OneSignal bridge module; the OneSignal SDK itself is not on the class path. */
public class RNOneSignal extends ReactContextBaseJavaModule {

  public RNOneSignal(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "OneSignal";
  }
}
