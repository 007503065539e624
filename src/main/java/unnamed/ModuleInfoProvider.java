package unnamed;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Module-info lambdas. index fixes the body: 3 describes the TurboModules that
 * NativeModuleRegistry builds by name.
 */
public final class ModuleInfoProvider implements ReactModuleInfoProvider {
    public final int index;

    public ModuleInfoProvider(int i) {
        this.index = i;
    }

    @Override
    public final Map<String, ReactModuleInfo> getReactModuleInfos() {
        switch (this.index) {
            case 3: {
                // The same names, in the same order, as NativeModuleRegistry's modulesByName.
                String[] names = {
                    "NativeAndroidOverlay", "NativeApkUpdater", "NativeAuth", "NativeNorreBexNetwork",
                    "NativeNorreBexDeviceInfo", "NativeEventDispatch", "NativeIcmpPing", "NativeLogging",
                    "NativeMgmNotifications", "NativeLocalNotifications", "NativeRamCleaner",
                    "NativeOptimization", "NativePlatform", "NativeSession", "NativeSpeedTest", "NativeUser",
                    "NativeVpn", "NativeConnectionStats", "NativeDnsOptimizer", "NativeWidget", "NativeWebView"
                };
                Map<String, ReactModuleInfo> infos = new LinkedHashMap<>();
                for (String name : names) {
                    // Created on demand (no eager init), no C++ module, no override of a module of
                    // the same name; every one is a TurboModule.
                    infos.put(name, new ReactModuleInfo(name, name, false, false, false, true));
                }
                return infos;
            }
            default:
                throw new IllegalStateException("No module info for index " + this.index);
        }
    }
}
