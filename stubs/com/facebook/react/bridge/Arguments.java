// Stand-in for React Native's Arguments: only the members this project calls.
package com.facebook.react.bridge;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public final class Arguments {
  private Arguments() {}

  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  public static WritableArray createArray() {
    return new WritableNativeArray();
  }

  /**
   * Converts a Java list (nested Lists, Maps, arrays, Strings, Numbers, Booleans, nulls, and
   * Readable maps/arrays) to a WritableArray.
   */
  public static WritableArray fromList(List<?> list) {
    WritableArray out = createArray();
    for (Object v : list) {
      pushValue(out, v);
    }
    return out;
  }

  /** Map counterpart of fromList, used to deep-copy maps (not called by the project). */
  static WritableMap makeNativeMap(Map<String, ?> map) {
    WritableMap out = createMap();
    if (map == null) {
      return out;
    }
    for (Map.Entry<String, ?> e : map.entrySet()) {
      putValue(out, e.getKey(), e.getValue());
    }
    return out;
  }

  private static void pushValue(WritableArray out, Object v) {
    if (v == null) {
      out.pushNull();
    } else if (v instanceof Boolean) {
      out.pushBoolean((Boolean) v);
    } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
      out.pushInt(((Number) v).intValue());
    } else if (v instanceof Number) {
      out.pushDouble(((Number) v).doubleValue());
    } else if (v instanceof String) {
      out.pushString((String) v);
    } else if (v instanceof Character) {
      out.pushString(v.toString());
    } else if (v instanceof ReadableMap) {
      out.pushMap((ReadableMap) v);
    } else if (v instanceof ReadableArray) {
      out.pushArray((ReadableArray) v);
    } else if (v instanceof Map) {
      out.pushMap(makeNativeMap(castMap(v)));
    } else if (v instanceof List) {
      out.pushArray(fromList((List<?>) v));
    } else if (v.getClass().isArray()) {
      out.pushArray(fromArrayObject(v));
    } else {
      throw new IllegalArgumentException("Could not convert " + v.getClass().getName());
    }
  }

  private static void putValue(WritableMap out, String key, Object v) {
    if (v == null) {
      out.putNull(key);
    } else if (v instanceof Boolean) {
      out.putBoolean(key, (Boolean) v);
    } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
      out.putInt(key, ((Number) v).intValue());
    } else if (v instanceof Number) {
      out.putDouble(key, ((Number) v).doubleValue());
    } else if (v instanceof String) {
      out.putString(key, (String) v);
    } else if (v instanceof Character) {
      out.putString(key, v.toString());
    } else if (v instanceof ReadableMap) {
      out.putMap(key, (ReadableMap) v);
    } else if (v instanceof ReadableArray) {
      out.putArray(key, (ReadableArray) v);
    } else if (v instanceof Map) {
      out.putMap(key, makeNativeMap(castMap(v)));
    } else if (v instanceof List) {
      out.putArray(key, fromList((List<?>) v));
    } else if (v.getClass().isArray()) {
      out.putArray(key, fromArrayObject(v));
    } else {
      throw new IllegalArgumentException("Could not convert " + v.getClass().getName());
    }
  }

  private static WritableArray fromArrayObject(Object array) {
    WritableArray out = createArray();
    int n = Array.getLength(array);
    for (int i = 0; i < n; i++) {
      pushValue(out, Array.get(array, i));
    }
    return out;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, ?> castMap(Object v) {
    return (Map<String, ?>) v;
  }
}
