/*
 * Feature-flag set that turns on the bridgeless architecture, the Fabric renderer, native view
 * configs, TurboModules and TurboModule interop by returning true, and leaves the remaining flags
 * to FeatureFlagsDefaults.
 */
package unnamed;

public class BridgelessFeatureFlags
extends FeatureFlagsDefaults {
    @Override
    public final boolean enableBridgelessArchitecture() {
        return true;
    }

    @Override
    public final boolean enableFabricRenderer() {
        return true;
    }

    @Override
    public final boolean useNativeViewConfigsInBridgelessMode() {
        return true;
    }

    @Override
    public final boolean useTurboModuleInterop() {
        return true;
    }

    @Override
    public final boolean useTurboModules() {
        return true;
    }

    /**
     * n goes unchanged to the FeatureFlagsDefaults constructor.
     */
    public BridgelessFeatureFlags(int n) {
        super(n);
    }
}
