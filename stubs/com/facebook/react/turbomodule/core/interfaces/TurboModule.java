// Stand-in for React Native's TurboModule: only the members this project calls.
package com.facebook.react.turbomodule.core.interfaces;

/** Marker for modules built by the TurboModule system. */
public interface TurboModule {}
