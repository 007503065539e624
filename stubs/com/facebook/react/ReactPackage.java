// Stand-in for React Native's ReactPackage: only the members this project calls.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.List;

/** View managers are typed loosely because no view-manager stand-in exists. */
public interface ReactPackage {
  List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

  List<?> createViewManagers(ReactApplicationContext reactContext);
}
