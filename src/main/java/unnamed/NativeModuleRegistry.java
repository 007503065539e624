/*
 * Supplies native modules to React Native by name. The constructor builds a fixed name-to-factory
 * map. getModule returns null for unknown names. For a known name it resolves the init gate from
 * the Koin root scope, runs it with the app files directory and module name, then invokes the
 * factory with the React context. Several entries share one NativeModuleFactory class bound to
 * this registry, told apart by the indices 0 through 6. Module metadata comes from a separate
 * ModuleInfoProvider.
 */
package unnamed;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.io.File;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;

/**
 * Registry mapping native module names to their factory functions.
 */
public final class NativeModuleRegistry extends BaseReactPackage implements KoinComponent {

    /**
     * Typed as Object but holds the map built by mapOf; getModule casts it to Map and each value
     * to Function1.
     */
    public final Object modulesByName;

    @Override
    public final Koin getKoin() {
        // Throws until KoinContext holds a started application, so modules can only be created
        // after that.
        Koin acquired = KoinContext.koin;
        if (acquired == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return acquired;
    }

    public NativeModuleRegistry() {
        // Every value must be a Function1 that takes the React context and returns a NativeModule,
        // since getModule invokes it that way.
        modulesByName = MapsKt.mapOf(new Pair[] {
            new Pair<>("NativeAndroidOverlay", AndroidOverlayModule.INSTANCE),
            new Pair<>("NativeApkUpdater", ApkUpdaterModule.INSTANCE),
            new Pair<>("NativeAuth", new NativeModuleFactory(this, 0)),
            new Pair<>("NativeNorreBexNetwork", new NativeModuleFactory(this, 1)),
            new Pair<>("NativeNorreBexDeviceInfo", DeviceInfoModuleFactory.INSTANCE),
            new Pair<>("NativeEventDispatch", NativeEventDispatchModuleFactory.FACTORY),
            new Pair<>("NativeIcmpPing", new NativeModuleFactory(this, 2)),
            new Pair<>("NativeLogging", LoggingModule.INSTANCE),
            new Pair<>("NativeMgmNotifications", MgmNotificationsModule.INSTANCE),
            new Pair<>("NativeLocalNotifications", LocalNotificationsModule.INSTANCE),
            new Pair<>("NativeRamCleaner", RamCleanerModule.INSTANCE),
            new Pair<>("NativeOptimization", new NativeModuleFactory(this, 3)),
            new Pair<>("NativePlatform", PlatformModule.INSTANCE),
            new Pair<>("NativeSession", new NativeModuleFactory(this, 4)),
            new Pair<>("NativeSpeedTest", NativeSpeedTestModuleConstructor.INSTANCE),
            new Pair<>("NativeUser", UserModule.INSTANCE),
            new Pair<>("NativeVpn", new NativeModuleFactory(this, 5)),
            new Pair<>("NativeConnectionStats", ConnectionStatsModule.INSTANCE),
            new Pair<>("NativeDnsOptimizer", new NativeModuleFactory(this, 6)),
            new Pair<>("NativeWidget", WidgetModule.INSTANCE),
            new Pair<>("NativeWebView", WebViewModule.INSTANCE)
        });
    }

    @Override
    public final NativeModule getModule(String name, ReactApplicationContext reactContext) {
        // An unknown name returns null before Koin is touched, so such lookups succeed even before
        // the Koin application has started.
        Function1 moduleFactory = (Function1) ((Map) modulesByName).get(name);
        if (moduleFactory == null) {
            return null;
        }
        // Resolve the init gate from the root scope and run it before the module is created
        Scope rootScope = getKoin().getScopeRegistry().getRootScope();
        NativeCoreInitGate coreInitGate = (NativeCoreInitGate) rootScope.get(Reflection.getOrCreateKotlinClass(NativeCoreInitGate.class), null, null);
        File filesDir = reactContext.getFilesDir();
        // The gate runs on every lookup of a known name, before the factory; if it throws, no
        // module is created.
        coreInitGate.ensureInitialized(filesDir, name);
        return (NativeModule) moduleFactory.invoke(reactContext);
    }

    @Override
    public final ReactModuleInfoProvider getReactModuleInfoProvider() {
        return new ModuleInfoProvider(3);
    }
}
