// Stand-in for React Native's ComponentFactory: only the members this project calls.
package com.facebook.react.fabric;

/** Holds nothing on the JVM: there is no Fabric renderer to register components with. */
public class ComponentFactory {
  public ComponentFactory() {}
}
