// Stand-in for React Native's ReactModuleInfoProvider: only the members this project calls.
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
  /** Module name to its info. */
  Map<String, ReactModuleInfo> getReactModuleInfos();
}
