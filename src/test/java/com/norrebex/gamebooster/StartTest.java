package com.norrebex.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.runtime.ReactHostImpl;
import com.norrebex.gamebooster.turbomodule.deviceinfo.NativeDeviceInfoModule;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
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

    /** The JavaScript side's part: ask the app's React host for a module by name and call it. */
    @Test
    public void exampleAsksTheReactHostForAModuleByName() throws Exception {
        MainApplication app = (MainApplication) launch().getApplication();
        NativeDeviceInfoModule module = (NativeDeviceInfoModule)
                ((ReactHostImpl) app.getReactHost()).getNativeModule("NativeNorreBexDeviceInfo");
        CompletableFuture<Object> answer = new CompletableFuture<>();
        module.getHardwareId(new Promise() {
            @Override public void resolve(Object value) { answer.complete(value); }
            @Override public void reject(String code, String message) { reject(code, message, null); }
            @Override public void reject(String code, String message, Throwable error) {
                answer.completeExceptionally(new AssertionError(code + ": " + message, error));
            }
            @Override public void reject(String code, Throwable error) { reject(code, null, error); }
            @Override public void reject(Throwable error) { reject(null, null, error); }
        });
        ReadableMap result = (ReadableMap) answer.get(10, TimeUnit.SECONDS);
        System.out.println("NativeNorreBexDeviceInfo.getHardwareId() resolved " + result);
        assertTrue(result.getString("value").length() > 0);
    }
}
