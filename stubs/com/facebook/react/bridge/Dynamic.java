// Stand-in for React Native's Dynamic: only the members this project calls.
package com.facebook.react.bridge;

public interface Dynamic {
  ReadableType getType();

  boolean isNull();

  ReadableArray asArray();

  boolean asBoolean();

  double asDouble();

  ReadableMap asMap();

  String asString();
}
