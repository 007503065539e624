// Stand-in for React Native's ReactMarker: only the members this project calls.
package com.facebook.react.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

/** Performance markers: each logMarker call is passed to the registered listeners. */
public final class ReactMarker {
  public interface MarkerListener {
    void logMarker(ReactMarkerConstants name, String tag, int instanceKey);
  }

  private static final CopyOnWriteArrayList<MarkerListener> sListeners =
      new CopyOnWriteArrayList<>();

  private ReactMarker() {}

  public static void addListener(MarkerListener listener) {
    sListeners.addIfAbsent(listener);
  }

  public static void removeListener(MarkerListener listener) {
    sListeners.remove(listener);
  }

  public static void logMarker(ReactMarkerConstants name) {
    logMarker(name, null, 0);
  }

  public static void logMarker(ReactMarkerConstants name, String tag) {
    logMarker(name, tag, 0);
  }

  public static void logMarker(ReactMarkerConstants name, int instanceKey) {
    logMarker(name, null, instanceKey);
  }

  public static void logMarker(ReactMarkerConstants name, String tag, int instanceKey) {
    for (MarkerListener listener : sListeners) {
      listener.logMarker(name, tag, instanceKey);
    }
  }
}
