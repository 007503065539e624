// Stand-in for React Native's GuardedRunnable: only the members this project calls.
package com.facebook.react.bridge;

/** Runs runGuarded() and hands any RuntimeException to the exception handler. */
public abstract class GuardedRunnable implements Runnable {
  private final JSExceptionHandler mExceptionHandler;

  public GuardedRunnable(ReactContext reactContext) {
    this((JSExceptionHandler) reactContext::handleException);
  }

  public GuardedRunnable(JSExceptionHandler exceptionHandler) {
    mExceptionHandler = exceptionHandler;
  }

  @Override
  public final void run() {
    try {
      runGuarded();
    } catch (RuntimeException e) {
      mExceptionHandler.handleException(e);
    }
  }

  public abstract void runGuarded();
}
