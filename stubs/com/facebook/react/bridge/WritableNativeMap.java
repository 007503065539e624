// Stand-in for React Native's WritableNativeMap: only the members this project calls.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map backed by a LinkedHashMap (insertion order kept); values are stored as given. */
public class WritableNativeMap implements WritableMap {
  private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

  public WritableNativeMap() {}

  // --- writing ---

  @Override public void putNull(String key) { values.put(key, null); }
  @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
  @Override public void putDouble(String key, double value) { values.put(key, value); }
  @Override public void putInt(String key, int value) { values.put(key, value); }
  @Override public void putString(String key, String value) { values.put(key, value); }
  @Override public void putArray(String key, ReadableArray value) { values.put(key, value); }
  @Override public void putMap(String key, ReadableMap value) { values.put(key, value); }

  /** Deep copy: nested maps and arrays are copied too. */
  @Override
  public WritableMap copy() {
    WritableNativeMap out = new WritableNativeMap();
    for (Map.Entry<String, Object> e : values.entrySet()) {
      out.values.put(e.getKey(), copyValue(e.getValue()));
    }
    return out;
  }

  // --- reading ---

  @Override public boolean hasKey(String name) { return values.containsKey(name); }
  @Override public boolean isNull(String name) { return values.get(name) == null; }
  @Override public boolean getBoolean(String name) { return (Boolean) required(name); }
  @Override public double getDouble(String name) { return ((Number) required(name)).doubleValue(); }
  @Override public int getInt(String name) { return ((Number) required(name)).intValue(); }
  @Override public String getString(String name) { return (String) values.get(name); }
  @Override public ReadableArray getArray(String name) { return (ReadableArray) values.get(name); }
  @Override public ReadableMap getMap(String name) { return (ReadableMap) values.get(name); }

  @Override
  public ReadableType getType(String name) {
    if (!values.containsKey(name)) {
      throw new IllegalArgumentException("No such key: " + name);
    }
    return typeOf(values.get(name));
  }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    final Iterator<String> keys = new ArrayList<>(values.keySet()).iterator();
    return new ReadableMapKeySetIterator() {
      @Override public boolean hasNextKey() { return keys.hasNext(); }
      @Override public String nextKey() { return keys.next(); }
    };
  }

  /** Plain Java view: nested maps become HashMaps and nested arrays ArrayLists. */
  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> out = new HashMap<>();
    for (Map.Entry<String, Object> e : values.entrySet()) {
      out.put(e.getKey(), toPlain(e.getValue()));
    }
    return out;
  }

  private Object required(String name) {
    Object v = values.get(name);
    if (v == null) {
      throw new IllegalArgumentException(
          (values.containsKey(name) ? "Value is null for key: " : "No such key: ") + name);
    }
    return v;
  }

  @Override public boolean equals(Object o) {
    return o instanceof WritableNativeMap && values.equals(((WritableNativeMap) o).values);
  }

  @Override public int hashCode() { return values.hashCode(); }

  @Override public String toString() { return values.toString(); }

  // --- helpers shared with WritableNativeArray ---

  static ReadableType typeOf(Object v) {
    if (v == null) return ReadableType.Null;
    if (v instanceof Boolean) return ReadableType.Boolean;
    if (v instanceof Number) return ReadableType.Number;
    if (v instanceof String) return ReadableType.String;
    if (v instanceof ReadableMap) return ReadableType.Map;
    if (v instanceof ReadableArray) return ReadableType.Array;
    throw new IllegalArgumentException("Unsupported value type: " + v.getClass().getName());
  }

  static Object toPlain(Object v) {
    if (v instanceof ReadableMap) return ((ReadableMap) v).toHashMap();
    if (v instanceof ReadableArray) return ((ReadableArray) v).toArrayList();
    return v;
  }

  static Object copyValue(Object v) {
    if (v instanceof WritableMap) return ((WritableMap) v).copy();
    if (v instanceof ReadableMap) return Arguments.makeNativeMap(((ReadableMap) v).toHashMap());
    if (v instanceof ReadableArray) return Arguments.fromList(((ReadableArray) v).toArrayList());
    return v;
  }
}
