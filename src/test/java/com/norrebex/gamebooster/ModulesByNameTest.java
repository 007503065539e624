package com.norrebex.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.facebook.react.bridge.NativeModule;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AuthStore;
import unnamed.KoinContext;
import unnamed.NativeCoreInitGate;
import unnamed.NativeCoreSettings;
import unnamed.NativeInitEvent;
import unnamed.NativeInitFailure;
import unnamed.NativeInitFunction;
import unnamed.NativeInitResult;
import unnamed.NativeInitSuccess;
import unnamed.NetworkService;
import unnamed.RuntimeDefaults;
import unnamed.TimeoutReporter;

/** The JavaScript side's names: each yields its module from the app's package list, behind the init gate. */
@RunWith(RobolectricTestRunner.class)
public class ModulesByNameTest {
    private static final String[] NAMES = {
        "NativeAndroidOverlay", "NativeApkUpdater", "NativeAuth", "NativeNorreBexNetwork",
        "NativeNorreBexDeviceInfo", "NativeEventDispatch", "NativeIcmpPing", "NativeLogging",
        "NativeMgmNotifications", "NativeLocalNotifications", "NativeRamCleaner", "NativeOptimization",
        "NativePlatform", "NativeSession", "NativeSpeedTest", "NativeUser", "NativeVpn",
        "NativeConnectionStats", "NativeDnsOptimizer", "NativeWidget", "NativeWebView",
    };

    private static <T> T koinGet(Class<T> type) {
        return KoinContext.koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void eachNameYieldsItsModuleAfterTheInitGate() throws Exception {
        for (String name : NAMES) {
            NativeModule module = AppHost.module(name);
            Class<?> spec = Class.forName("com.norrebex.gamebooster.turbomodule." + name + "Spec");
            assertTrue(name + " gave " + module, spec.isInstance(module));
            assertEquals(name, module.getName());
        }
        // The gate ran the native core's init (once per process, so in the files directory of the
        // run that first asked), with both codes 0.
        NativeCoreInitGate gate = koinGet(NativeCoreInitGate.class);
        assertTrue(gate.initGate.isCompleted());
        NativeInitSuccess success = (NativeInitSuccess) gate.initGate.getCompleted();
        assertTrue(success.getLogDir().endsWith("/files/logs"));
        assertTrue(success.getDataDir().endsWith("/files/data"));
        assertEquals(0, success.getLoggerCode());
        assertEquals(0, success.getInitCode());
        assertSame(success, ((NativeInitEvent) gate.initDeferred.getValue()).getResult());
        // An unknown name gives no module.
        assertNull(AppHost.module("NativeNothing"));
    }

    /**
     * Init reads the debug flag from Koin when it runs; a scope without a Context makes init throw.
     * The gate then publishes a failure, reports it, and lets the caller go on.
     */
    @Test
    public void failedInitIsPublishedAndTheCallerGoesOn() throws Exception {
        AppHost.module("NativeUser");
        Scope empty = KoinApplication.Companion.init().getKoin().getScopeRegistry().getRootScope();
        NativeCoreInitGate gate = new NativeCoreInitGate(koinGet(AuthStore.class), koinGet(RuntimeDefaults.class),
                new NativeCoreSettings(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)),
                koinGet(NetworkService.class), new NativeInitFunction(empty, 0), koinGet(TimeoutReporter.class));
        // Sentry as the app would report to it; events are kept here and never sent (reserved .invalid host).
        java.util.List<String> reported = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.sentry.Sentry.init(options -> {
            options.setDsn("https://key@sentry.invalid/1");
            options.setBeforeSend((event, hint) -> {
                reported.add(event.getMessage().getFormatted());
                return null;
            });
        });
        Context app = RuntimeEnvironment.getApplication();
        gate.ensureInitialized(app.getFilesDir(), "NativeUser");
        NativeInitResult result = (NativeInitResult) gate.initGate.getCompleted();
        assertTrue(result instanceof NativeInitFailure);
        Throwable error = ((NativeInitFailure) result).getError();
        assertTrue(error instanceof org.koin.core.error.NoDefinitionFoundException);
        assertSame(result, ((NativeInitEvent) gate.initDeferred.getValue()).getResult());
        long end = System.currentTimeMillis() + 5_000;
        while (reported.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10);
        io.sentry.Sentry.close();
        assertEquals(java.util.List.of("NativeCoreInit: InitFailed(mode=async, error=" + error + ")"), reported);
        // A second caller gets the same outcome without a second init.
        gate.ensureInitialized(app.getFilesDir(), "NativeAuth");
        assertSame(result, gate.initGate.getCompleted());
    }
}
