package unnamed;

import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes the one module OneSignalPackage builds: "OneSignal", a bridge module (not a
 * TurboModule) created on demand.
 */
public final class OneSignalModuleInfoProvider implements ReactModuleInfoProvider {
    public final OneSignalPackage owner;

    public OneSignalModuleInfoProvider(OneSignalPackage owner) {
        this.owner = owner;
    }

    @Override
    public final Map<String, ReactModuleInfo> getReactModuleInfos() {
        Map<String, ReactModuleInfo> infos = new HashMap<>();
        infos.put("OneSignal", new ReactModuleInfo("OneSignal", "OneSignal", false, false, false, false));
        return infos;
    }
}
