package com.norrebex.gamebooster.turbomodule.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.testserver.LocalFileServer;
import com.norrebex.gamebooster.widgets.DailyGGMediumWidgetReceiver;
import com.norrebex.gamebooster.widgets.GamesSmallWidgetReceiver;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ReactNativeRuntime;
import unnamed.WidgetAssetFiles;

@RunWith(RobolectricTestRunner.class)
public class NativeWidgetModuleTest {

    /** Glance keeps its sessions in WorkManager, which the merged manifest's startup provider initializes on a device. */
    @Before
    public void startWorkManager() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    private static WritableMap game(String pkg, String logoUrl) {
        WritableMap g = Arguments.createMap();
        g.putString("packageName", pkg);
        g.putString("name", pkg.toUpperCase());
        g.putString("logoUrl", logoUrl);
        return g;
    }

    /** Stores the snapshot (5 games at most), downloads each logo; a logo that fails is skipped, the others land. */
    @Test
    public void updateWidgetDataStoresSnapshotAndDownloadsLogos() throws Exception {
        NativeWidgetModule module = AppHost.module("NativeWidget");
        // The React host, and so its modules, live as long as the process: files go where its context says.
        Context ctx = module.getReactApplicationContext();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (LocalFileServer server = new LocalFileServer().put("/a.png", png)) {
            WritableArray games = Arguments.createArray();
            games.pushMap(game("com.a", server.url("/a.png")));
            games.pushMap(game("com.missing", server.url("/missing.png")));
            for (int i = 0; i < 4; i++) games.pushMap(game("com.extra" + i, ""));
            WritableMap data = Arguments.createMap();
            data.putBoolean("isLoggedIn", true);
            data.putInt("dailyGGStreak", 3);
            data.putInt("dailyGGMaxStreak", 7);
            data.putDouble("dailyGGTodayMinutes", 12.9);
            data.putArray("recentGames", games);
            data.putString("stringsJson", "{\"title\":\"Recent\"}");
            module.updateWidgetData(data);

            File a = WidgetAssetFiles.assetFile(ctx, "com.a");
            long end = System.currentTimeMillis() + 10_000;
            while (!(a.exists() && server.requests.contains("/missing.png")) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertArrayEquals(png, Files.readAllBytes(a.toPath()));
            assertFalse(WidgetAssetFiles.assetFile(ctx, "com.missing").exists());
        }
        JSONObject stored = new JSONObject(ctx.getSharedPreferences("norrebex_widget_prefs", Context.MODE_PRIVATE)
                .getString("widget_data", null));
        assertEquals(5, stored.getJSONArray("recentGames").length());
        assertTrue(stored.getBoolean("enabled"));
        assertEquals(12, stored.getInt("dailyGGTodayMinutes"));
        assertEquals("Recent", stored.getJSONObject("strings").getString("title"));
    }

    /** The event context is stored as one set and cleared key by key, leaving other keys. */
    @Test
    public void eventContextPersistsAndClears() throws Exception {
        NativeWidgetModule module = AppHost.module("NativeWidget");
        SharedPreferences prefs = module.getReactApplicationContext()
                .getSharedPreferences("norrebex_widget_event_ctx", Context.MODE_PRIVATE);
        prefs.edit().putString("other", "kept").commit();
        module.persistWidgetEventContext("http://127.0.0.1:1/", "token", "{}");
        assertEquals("token", prefs.getString("auth_token", null));
        module.clearWidgetEventContext();
        assertFalse(prefs.contains("base_url") || prefs.contains("auth_token") || prefs.contains("global_props_json"));
        assertEquals("kept", prefs.getString("other", null));
    }

    /**
     * An explicit widget broadcast, which the system hands to the named receiver alone. Robolectric also hands an
     * explicit intent to every receiver whose filter takes its action, unless the intent carries data they don't take.
     */
    private static Intent widgetIntent(Context ctx, Class<?> receiver, String action) {
        return new Intent(action, Uri.parse("widget:" + receiver.getSimpleName())).setComponent(new ComponentName(ctx, receiver));
    }

    /** The receivers record placed widget ids on update and forget them when deleted; the module answers the kinds placed. */
    @Test
    public void receiverTracksPlacedWidgets() throws Exception {
        // A fresh process: the React host (kept once per process) is built again for this test's application.
        ReactNativeRuntime.INSTANCE.setReactHost(null);
        NativeWidgetModule module = AppHost.module("NativeWidget");
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.sendBroadcast(widgetIntent(ctx, DailyGGMediumWidgetReceiver.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        ctx.sendBroadcast(widgetIntent(ctx, DailyGGMediumWidgetReceiver.class, AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        ctx.sendBroadcast(widgetIntent(ctx, GamesSmallWidgetReceiver.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {4, 5}));
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = ctx.getSharedPreferences("norrebex_widget_prefs", Context.MODE_PRIVATE);
        assertEquals(Set.of("4", "5"), prefs.getStringSet("widget_ids_optimization_small", null));
        AppHost.Answer installed = new AppHost.Answer();
        module.getInstalledWidgets(installed);
        assertEquals(List.of("optimization_small"), ((ReadableArray) installed.get()).toArrayList());
        ctx.sendBroadcast(widgetIntent(ctx, GamesSmallWidgetReceiver.class, AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singleton("5"), prefs.getStringSet("widget_ids_optimization_small", null));
    }
}
