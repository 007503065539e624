// Stand-in for React Native's DeviceEventManagerModule: only the members this project calls.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Only the nested emitter interface is used; ReactContext.getJSModule supplies its instance. */
public final class DeviceEventManagerModule {
  private DeviceEventManagerModule() {}

  public interface RCTDeviceEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
  }
}
