// Stand-in for React Native's DefaultComponentsRegistry: only the members this project calls.
package com.facebook.react.defaults;

import com.facebook.react.fabric.ComponentFactory;

public final class DefaultComponentsRegistry {
  private DefaultComponentsRegistry() {}

  /** No-op: registering native components needs the Fabric C++ side, which a JVM lacks. */
  public static void register(ComponentFactory componentFactory) {}
}
