// Stand-in for React Native's mEventEmitterCallback type (EventEmitterCallback): only the members this project calls.
package com.facebook.react.bridge;

/**
 * Receives the events a TurboModule spec emits through mEventEmitterCallback. A host attaches one
 * with BaseJavaModule.setEventEmitterCallback; ReactHostImpl attaches one that forwards to the
 * context's RCTDeviceEventEmitter.
 */
public interface EventEmitterCallback {
  void invoke(String eventName, Object params);

  default void invoke(String eventName) {
    invoke(eventName, null);
  }
}
