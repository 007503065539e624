// Stand-in for React Native's ReactApplication: only the members this project calls.
package com.facebook.react;

/** Implemented by the Application; ReactActivityDelegate finds the host through it. */
public interface ReactApplication {
  ReactHost getReactHost();
}
