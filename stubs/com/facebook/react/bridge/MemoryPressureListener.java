// Stand-in for React Native's MemoryPressureListener: only the members this project calls.
package com.facebook.react.bridge;

public interface MemoryPressureListener {
  void handleMemoryPressure(int level);
}
