// Stand-in for React Native's JavaScriptModule: only the members this project calls.
package com.facebook.react.bridge;

/** Marker for interfaces whose calls go to JavaScript; see ReactContext.getJSModule. */
public interface JavaScriptModule {}
