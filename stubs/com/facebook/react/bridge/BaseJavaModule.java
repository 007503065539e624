// Stand-in for React Native's BaseJavaModule: only the members this project calls.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
  /** Null until a host attaches one; specs call invoke(name[, params]) on it. */
  protected EventEmitterCallback mEventEmitterCallback;

  public BaseJavaModule() {}

  @Override
  public abstract String getName();

  @Override
  public void initialize() {}

  @Override
  public void invalidate() {}

  /** Lets the host attach (or detach with null) the receiver of this module's events. */
  public void setEventEmitterCallback(EventEmitterCallback callback) {
    mEventEmitterCallback = callback;
  }
}
