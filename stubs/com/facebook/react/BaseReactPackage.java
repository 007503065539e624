// Stand-in for React Native's BaseReactPackage: only the members this project calls.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A package that builds one module per name on demand (see ReactHostImpl.getNativeModule). */
public abstract class BaseReactPackage implements ReactPackage {

  /** The module called name, or null when this package has none by that name. */
  public abstract NativeModule getModule(String name, ReactApplicationContext reactContext);

  public abstract ReactModuleInfoProvider getReactModuleInfoProvider();

  /** Builds every module the info provider names, skipping names getModule answers null for. */
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    ReactModuleInfoProvider provider = getReactModuleInfoProvider();
    Map<String, ReactModuleInfo> infos = provider == null ? null : provider.getReactModuleInfos();
    if (infos == null) {
      return modules;
    }
    for (String name : infos.keySet()) {
      NativeModule module = getModule(name, reactContext);
      if (module != null) {
        modules.add(module);
      }
    }
    return modules;
  }

  @Override
  public List<?> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
