// Stand-in for React Native's WritableNativeArray: only the members this project calls.
package com.facebook.react.bridge;

import java.util.ArrayList;

/** An array backed by an ArrayList; values are stored as given. */
public class WritableNativeArray implements WritableArray {
  private final ArrayList<Object> values = new ArrayList<>();

  public WritableNativeArray() {}

  @Override public void pushNull() { values.add(null); }
  @Override public void pushBoolean(boolean value) { values.add(value); }
  @Override public void pushDouble(double value) { values.add(value); }
  @Override public void pushInt(int value) { values.add(value); }
  @Override public void pushString(String value) { values.add(value); }
  @Override public void pushArray(ReadableArray value) { values.add(value); }
  @Override public void pushMap(ReadableMap value) { values.add(value); }

  @Override public int size() { return values.size(); }
  @Override public boolean isNull(int index) { return values.get(index) == null; }
  @Override public boolean getBoolean(int index) { return (Boolean) required(index); }
  @Override public double getDouble(int index) { return ((Number) required(index)).doubleValue(); }
  @Override public int getInt(int index) { return ((Number) required(index)).intValue(); }
  @Override public String getString(int index) { return (String) values.get(index); }
  @Override public ReadableArray getArray(int index) { return (ReadableArray) values.get(index); }
  @Override public ReadableMap getMap(int index) { return (ReadableMap) values.get(index); }
  @Override public ReadableType getType(int index) { return WritableNativeMap.typeOf(values.get(index)); }

  /** Plain Java view: nested maps become HashMaps and nested arrays ArrayLists. */
  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> out = new ArrayList<>(values.size());
    for (Object v : values) {
      out.add(WritableNativeMap.toPlain(v));
    }
    return out;
  }

  private Object required(int index) {
    Object v = values.get(index);
    if (v == null) {
      throw new IllegalArgumentException("Value is null at index " + index);
    }
    return v;
  }

  @Override public boolean equals(Object o) {
    return o instanceof WritableNativeArray && values.equals(((WritableNativeArray) o).values);
  }

  @Override public int hashCode() { return values.hashCode(); }

  @Override public String toString() { return values.toString(); }
}
