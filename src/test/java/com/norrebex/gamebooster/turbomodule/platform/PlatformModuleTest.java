package com.norrebex.gamebooster.turbomodule.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.runtime.ReactHostImpl;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.PlayStoreServer;
import com.norrebex.gamebooster.turbomodule.NativePlatformSpec;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.interfaces.TaskInterface;
import com.norrebex.gamebooster.MainApplication;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppReactHostDelegate;
import unnamed.ReactHostProvider;
import unnamed.ReactNativeRuntime;

@RunWith(RobolectricTestRunner.class)
public class PlatformModuleTest {

    /**
     * The React host lives as long as the process, which Robolectric's sandbox outlives across tests;
     * this test starts the screens from the host's context, so each test gets the host of its own app.
     */
    @Before
    public void freshHost() {
        ReactNativeRuntime.INSTANCE.setReactHost(null);
    }

    @After
    public void dropSetting() {
        System.clearProperty("norrebex.playStore");
    }

    private static Object answer(java.util.function.Consumer<AppHost.Answer> call) throws Exception {
        AppHost.Answer a = new AppHost.Answer();
        call.accept(a);
        return a.get();
    }

    private static void install(Context context, String pkg, boolean launcher) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    /** Only a 200 page means listed; answers are cached until cleared; errors are codes. */
    @Test
    public void playStoreAvailability() throws Exception {
        NativePlatformSpec platform = AppHost.module("NativePlatform");
        try (PlayStoreServer store = new PlayStoreServer()) {
            System.setProperty("norrebex.playStore", store.url());
            store.list("com.example.listed");
            store.move("com.example.moved", store.url() + "/store/apps/details?id=com.example.listed");
            assertTrue(((ReadableMap) answer(a -> platform.isAppAvailableInPlayStoreAndroid("com.example.listed", a))).getBoolean("value"));
            assertFalse(((ReadableMap) answer(a -> platform.isAppAvailableInPlayStoreAndroid("com.example.moved", a))).getBoolean("value"));
            assertFalse(((ReadableMap) answer(a -> platform.isAppAvailableInPlayStoreAndroid("com.example.gone", a))).getBoolean("value"));
            assertTrue(((ReadableMap) answer(a -> platform.isAppAvailableInPlayStoreAndroid("com.example.listed", a))).getBoolean("value"));
            assertEquals(3, store.asked().size());
            platform.clearPlayStoreAvailabilityCacheAndroid();
            answer(a -> platform.isAppAvailableInPlayStoreAndroid("com.example.listed", a));
            assertEquals(4, store.asked().size());
            assertEquals("PLATFORM_PLAY_STORE_INVALID_PACKAGE_NAME", ((ReadableMap) answer(a ->
                    platform.isAppAvailableInPlayStoreAndroid(" ", a))).getMap("error").getString("code"));
        }
        platform.clearPlayStoreAvailabilityCacheAndroid();
        // Nobody listening: an error, not a cached false.
        System.setProperty("norrebex.playStore", "http://127.0.0.1:1");
        assertEquals("PLATFORM_PLAY_STORE_AVAILABILITY_CHECK_FAILED", ((ReadableMap) answer(a ->
                platform.isAppAvailableInPlayStoreAndroid("com.example.listed", a))).getMap("error").getString("code"));
    }

    /** No Play Store service on the device: the update check resolves with its error code. */
    @Test
    public void updateInfoWithoutStoreService() throws Exception {
        NativePlatformSpec platform = AppHost.module("NativePlatform");
        ReadableMap result = (ReadableMap) answer(platform::getUpdateInfoAndroid);
        assertEquals("PLATFORM_UPDATE_INFO_CHECK_FAILED", result.getMap("error").getString("code"));
        // InstallException(-9): the API is not available on this device.
        assertTrue(result.getMap("error").getString("message"), result.getMap("error").getString("message").contains("-9"));
    }

    /** Launch and is-installed for an installed app, a missing one, and the store and settings screens. */
    @Test
    public void otherAppsAndScreens() throws Exception {
        NativePlatformSpec platform = AppHost.module("NativePlatform");
        Context context = platform.getReactApplicationContext();
        Activity activity = context instanceof ReactContext ? ((ReactContext) context).getCurrentActivity() : null;
        assertNotNull(activity);
        install(context, "com.example.game", true);
        assertTrue(((ReadableMap) answer(a -> platform.launchApp("com.example.game", a))).getBoolean("value"));
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getPackage());
        assertFalse(((ReadableMap) answer(a -> platform.launchApp("com.example.missing", a))).getBoolean("value"));
        assertEquals(Boolean.TRUE, answer(a -> platform.isAppInstalled("com.example.game", a)));
        assertEquals(Boolean.FALSE, answer(a -> platform.isAppInstalled("com.example.missing", a)));

        Application app = (Application) context.getApplicationContext();
        // No store app: the web page.
        assertTrue(platform.openAppInPlayStoreAndroid("com.example.game").getBoolean("value"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", web.getDataString());
        // The store app: its market link.
        ComponentName vending = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        install(context, "com.android.vending", false);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(vending);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        market.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(vending, market);
        assertTrue(platform.openAppInPlayStoreAndroid("com.example.game").getBoolean("value"));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(vending, store.getComponent());
        assertEquals("market://details?id=com.example.game", store.getDataString());

        assertTrue(platform.openAppDetailsSettingsAndroid().getBoolean("value"));
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.norrebex.gamebooster", details.getDataString());
        assertTrue(platform.openBatterySummaryAndroid().getBoolean("value"));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void cacheClearedAndUuidV7AndLanguage() throws Exception {
        NativePlatformSpec platform = AppHost.module("NativePlatform");
        Context context = platform.getReactApplicationContext();
        File cached = new File(context.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        assertTrue(platform.clearAppCacheAndroid().getBoolean("value"));
        assertFalse(cached.exists());

        long before = System.currentTimeMillis();
        UUID first = UUID.fromString(platform.generateUuidV7());
        UUID second = UUID.fromString(platform.generateUuidV7());
        assertEquals(7, first.version());
        assertEquals(2, first.variant());
        long millis = first.getMostSignificantBits() >>> 16;
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        assertNotSame(first, second);
        assertFalse(first.equals(second));

        assertTrue(platform.setUserLanguageAndroid("pt-BR").getBoolean("value"));
        assertEquals("pt", java.util.Locale.getDefault().getLanguage());
        assertEquals(0.0, platform.getTrackingPermissionStatusIOS(), 0);
        assertEquals(0, platform.getDeclaredURLSchemesIOS().size());
        assertFalse(platform.restartAppIOS().getBoolean("value"));
    }

    /** The restart hands the reload to the UI thread; the React host then runs on a new context. */
    @Test
    public void restartReloadsTheReactHost() throws Exception {
        NativePlatformSpec platform = AppHost.module("NativePlatform");
        ReactHostImpl host = (ReactHostImpl) ((ReactHostProvider) platform.getReactApplicationContext()
                .getApplicationContext()).createReactHost();
        ReactContext before = host.getCurrentReactContext();
        assertTrue(platform.restartAppAndroid().getBoolean("value"));
        ShadowLooper.idleMainLooper();
        assertNotNull(host.getCurrentReactContext());
        assertNotSame(before, host.getCurrentReactContext());
    }

    /** A host whose first {@code failures} reloads tear the context down and fault, as a failed bundle load does. */
    static final class FailingReloadHost extends ReactHostImpl {
        int failures;
        int reloads;

        FailingReloadHost(MainApplication app, int failures) {
            super(app, new AppReactHostDelegate(new WeakReference<>(app), app.getReactNativeHost()), new ComponentFactory(), false);
            this.failures = failures;
        }

        @Override
        public TaskInterface<Void> reload(String reason) {
            synchronized (this) {
                reloads++;
            }
            if (reloads <= failures) {
                destroy(reason, null);
                return TaskInterface.Settable.forError(new IllegalStateException("bundle load failed"));
            }
            return super.reload(reason);
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /** A reload that faults and leaves no context is retried once: it then comes up, or stays failed. */
    @Test
    public void failedReloadIsRetriedOnce() throws Exception {
        NativePlatformSpec platform = AppHost.module("NativePlatform");
        MainApplication app = (MainApplication) platform.getReactApplicationContext().getApplicationContext();
        FailingReloadHost once = new FailingReloadHost(app, 1);
        once.start();
        ReactNativeRuntime.INSTANCE.setReactHost(once);
        ReactContext before = once.getCurrentReactContext();
        assertTrue(platform.restartAppAndroid().getBoolean("value"));
        idleUntil(() -> once.reloads >= 2 && once.getCurrentReactContext() != null, 10_000);
        assertEquals(2, once.reloads);
        assertNotSame(before, once.getCurrentReactContext());

        FailingReloadHost always = new FailingReloadHost(app, Integer.MAX_VALUE);
        always.start();
        ReactNativeRuntime.INSTANCE.setReactHost(always);
        assertTrue(platform.restartAppAndroid().getBoolean("value"));
        idleUntil(() -> always.reloads >= 3, 2_000);
        assertEquals(2, always.reloads);
    }
}
