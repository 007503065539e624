// Stand-in for React Native's ReadableType: only the members this project calls.
package com.facebook.react.bridge;

public enum ReadableType {
  Null,
  Boolean,
  Number,
  String,
  Map,
  Array
}
