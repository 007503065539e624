// Stand-in for React Native's ReadableMapKeySetIterator: only the members this project calls.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
  boolean hasNextKey();

  String nextKey();
}
