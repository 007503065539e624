package com.norrebex.gamebooster.turbomodule.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.ShadowNativeCore;
import com.norrebex.gamebooster.Utils;
import com.norrebex.gamebooster.turbomodule.NativeLoggingSpec;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import org.junit.Test;
import org.koin.core.scope.Scope;
import unnamed.AuthStore;
import unnamed.KoinContext;
import unnamed.NativeCoreInitGate;
import unnamed.NativeCoreSettings;
import unnamed.NativeInitFunction;
import unnamed.NetworkService;
import unnamed.RuntimeDefaults;
import unnamed.TimeoutReporter;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggingModuleTest {

    /** A fresh process: the native core as loaded, then the init the gate runs. */
    private static void freshProcessInit(NativeLoggingSpec logging) {
        ShadowNativeCore.reset();
        Scope root = KoinContext.koin.getScopeRegistry().getRootScope();
        new NativeCoreInitGate(root.get(kotlin(AuthStore.class), null, null), root.get(kotlin(RuntimeDefaults.class), null, null),
                new NativeCoreSettings(), CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)),
                root.get(kotlin(NetworkService.class), null, null), new NativeInitFunction(root, 0),
                root.get(kotlin(TimeoutReporter.class), null, null))
                .ensureInitialized(logging.getReactApplicationContext().getFilesDir(), "NativeLogging");
    }

    private static <T> kotlin.reflect.KClass<T> kotlin(Class<T> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }

    /** The native core's log, once written, is the path; zipped, it holds the same lines. */
    @Test
    public void logFilePathThenZipOfIt() throws Exception {
        NativeLoggingSpec logging = AppHost.module("NativeLogging");
        freshProcessInit(logging);
        AppHost.Answer none = new AppHost.Answer();
        logging.getLogFilePath(none);
        assertEquals("GET_LOG_FILE_PATH_UNAVAILABLE", ((ReadableMap) none.get()).getMap("error").getString("code"));
        Utils.syslogX("session started");
        AppHost.Answer path = new AppHost.Answer();
        logging.getLogFilePath(path);
        String log = ((ReadableMap) path.get()).getArray("value").getString(0);
        assertEquals(new File(logging.getReactApplicationContext().getFilesDir(), "logs/norrebex.log").getPath(), log);

        WritableArray paths = Arguments.createArray();
        paths.pushString(log + ".missing");
        paths.pushString(log);
        AppHost.Answer zip = new AppHost.Answer();
        logging.prepareLogFile(paths, zip);
        String zipPath = ((ReadableMap) zip.get()).getString("value");
        assertEquals(new File(new File(log).getParentFile(), "norrebex_log.zip").getPath(), zipPath);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(new File(zipPath).toPath()))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals(new File(log).getName(), entry.getName());
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(new String(Files.readAllBytes(new File(log).toPath()), StandardCharsets.UTF_8), text);
        }
    }

    @Test
    public void noLogAndNoExistingPathAreErrors() throws Exception {
        NativeLoggingSpec logging = AppHost.module("NativeLogging");
        AppHost.Answer zip = new AppHost.Answer();
        WritableArray paths = Arguments.createArray();
        paths.pushString("/nonexistent/app.log");
        logging.prepareLogFile(paths, zip);
        assertEquals("PREPARE_LOG_FILE_NOT_FOUND", ((ReadableMap) zip.get()).getMap("error").getString("code"));
    }

    @Test
    public void debugFlagIsKept() throws Exception {
        NativeLoggingSpec logging = AppHost.module("NativeLogging");
        assertFalse(logging.isDebugEnabled());
        logging.setDebugEnabled(true);
        assertTrue(((NativeLoggingSpec) AppHost.module("NativeLogging")).isDebugEnabled());
    }
}
