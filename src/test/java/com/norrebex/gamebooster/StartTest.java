package com.norrebex.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.runtime.ReactHostImpl;
import com.norrebex.gamebooster.turbomodule.logging.NativeLoggingModule;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import com.facebook.react.bridge.Arguments;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.KoinContext;
import unnamed.NetworkService;

/**
 * Starts the app as Android does: the manifest's application, then the activity that the launcher
 * intent resolves to. `mvn -B test -Dtest=StartTest` runs it alone and prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void applicationThenLauncherActivityComeUp() throws Exception {
        Activity activity = launch();
        MainApplication app = (MainApplication) activity.getApplication();
        ReactHostImpl host = (ReactHostImpl) app.getReactHost();
        assertTrue(activity instanceof MainActivity);
        assertEquals(LifecycleState.RESUMED, host.getLifecycleState());
        // A single that DefinitionFactory defines resolves through the started container, once.
        KClass<NetworkService> type = JvmClassMappingKt.getKotlinClass(NetworkService.class);
        NetworkService service = KoinContext.koin.get(type, null, null);
        assertSame(service, KoinContext.koin.get(type, null, null));
        System.out.println("Started " + app.getClass().getName() + ", launcher activity "
                + activity.getClass().getName() + ", React host " + host.getLifecycleState()
                + ", Koin resolves " + service.getClass().getName());
    }

    /**
     * The JavaScript side's part: ask the app's React host for a module by name and call it, here
     * NativeLogging zipping the first of the given log files that exists.
     */
    @Test
    public void exampleAsksTheReactHostForAModuleByName() throws Exception {
        MainApplication app = (MainApplication) launch().getApplication();
        NativeLoggingModule logging = (NativeLoggingModule)
                ((ReactHostImpl) app.getReactHost()).getNativeModule("NativeLogging");
        File log = new File(app.getFilesDir(), "app.log");
        Files.write(log.toPath(), "started\n".getBytes());
        AppHost.Answer answer = new AppHost.Answer();
        logging.prepareLogFile(Arguments.fromList(Arrays.asList("/no/such.log", log.getPath())), answer);
        ReadableMap zip = (ReadableMap) answer.get();
        System.out.println("NativeLogging.prepareLogFile([\"/no/such.log\", \"" + log + "\"]) resolved " + zip);
        assertTrue(new File(zip.getString("value")).isFile());
    }

    /** WorkManager starts from the manifest's androidx.startup provider, as Android starts providers. */
    @Test
    public void workManagerStartsFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        assertSame(app, ((WorkManagerImpl) WorkManager.getInstance(app)).getApplicationContext());
    }
}
