// Stand-in for React Native's ReadableArrayBuilder: only the members this project calls.
package com.facebook.react.bridge;

/** Collects values, in the order added, into a WritableArray. */
public final class ReadableArrayBuilder {
  private final WritableArray array = Arguments.createArray();

  public void add(int value) {
    array.pushInt(value);
  }
}
