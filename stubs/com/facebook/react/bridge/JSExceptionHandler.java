// Stand-in for React Native's JSExceptionHandler: only the members this project calls.
package com.facebook.react.bridge;

public interface JSExceptionHandler {
  void handleException(Exception e);
}
