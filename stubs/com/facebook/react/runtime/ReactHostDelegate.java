// Stand-in for React Native's ReactHostDelegate: only the members this project calls.
package com.facebook.react.runtime;

import com.facebook.react.ReactPackage;
import java.util.List;

public interface ReactHostDelegate {
  /** Asked in order when a module is looked up by name; the first package that has it wins. */
  List<ReactPackage> getReactPackages();

  /** Receives exceptions reported through the context when no JSExceptionHandler replaced it. */
  void handleInstanceException(Exception error);
}
