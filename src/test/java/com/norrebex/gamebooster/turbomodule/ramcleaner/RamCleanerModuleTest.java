package com.norrebex.gamebooster.turbomodule.ramcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.turbomodule.NativeRamCleanerSpec;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class RamCleanerModuleTest {

    /** The app's React context: the host, and so its context, lives as long as the process. */
    private static Context context() throws Exception {
        return ((NativeRamCleanerSpec) AppHost.module("NativeRamCleaner")).getReactApplicationContext();
    }

    private static void installLauncherApp(String pkg) throws Exception {
        Context app = context();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void launcherAppsWithIconsButNotThisApp() throws Exception {
        installLauncherApp("com.example.game");
        NativeRamCleanerSpec module = AppHost.module("NativeRamCleaner");
        AppHost.Answer answer = new AppHost.Answer();
        module.getAndroidInstalledApps(answer);
        ReadableArray apps = ((ReadableMap) answer.get()).getArray("value");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            ReadableMap app = apps.getMap(i);
            names.add(app.getString("packageName"));
            assertTrue(app.getString("icon").startsWith("data:image/png;base64,"));
        }
        assertTrue(names.toString(), names.contains("com.example.game"));
        assertTrue(!names.contains(module.getReactApplicationContext().getPackageName()));
    }

    /** Every installed package but this app and the protected ones is killed; freed bytes come from availMem. */
    @Test
    public void cleanSparesThisAppAndTheProtectedList() throws Exception {
        installLauncherApp("com.example.game");
        installLauncherApp("com.example.chat");
        NativeRamCleanerSpec module = AppHost.module("NativeRamCleaner");
        ActivityManager am = (ActivityManager) module.getReactApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1_000_000_000L;
        shadowOf(am).setMemoryInfo(memory);
        WritableArray protectedApps = Arguments.createArray();
        protectedApps.pushString("com.example.chat");
        ReadableMap result = module.cleanAndroidRam(protectedApps);
        assertEquals(0.0, result.getDouble("value"), 0);
        // Robolectric keeps the last package passed to killBackgroundProcesses.
        String last = shadowOf(am).getBackgroundPackage();
        assertEquals("com.example.game", last);
    }
}
