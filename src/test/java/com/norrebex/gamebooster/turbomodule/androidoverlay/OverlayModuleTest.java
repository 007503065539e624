package com.norrebex.gamebooster.turbomodule.androidoverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.features.overlay.OverlayService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** NativeAndroidOverlay as the JavaScript side gets it by name. */
@RunWith(RobolectricTestRunner.class)
public class OverlayModuleTest {

    @Test
    public void requestOpensOverlaySettingsAndResolvesWithThePermissionOnReturn() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        NativeAndroidOverlayModule module = AppHost.module("NativeAndroidOverlay");
        assertFalse(module.checkOverlayPermission());
        Activity activity = module.getReactApplicationContext().getCurrentActivity();

        AppHost.Answer answer = new AppHost.Answer();
        module.requestOverlayPermission(answer);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), started.intent.getDataString());

        // A second request while the settings screen is open is refused, the first stays pending.
        AppHost.Answer second = new AppHost.Answer();
        module.requestOverlayPermission(second);
        assertEquals("ANDROID_OVERLAY_REQUEST_PERMISSION_ALREADY_IN_FLIGHT",
                ((ReadableMap) second.get()).getMap("error").getString("code"));

        // The user grants it; the settings screen returns through the activity.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(((ReadableMap) answer.get()).getBoolean("value"));
        assertTrue(module.checkOverlayPermission());
    }

    @Test
    public void refusedPermissionResolvesFalseAndStartIsDenied() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        NativeAndroidOverlayModule module = AppHost.module("NativeAndroidOverlay");
        Activity activity = module.getReactApplicationContext().getCurrentActivity();
        AppHost.Answer answer = new AppHost.Answer();
        module.requestOverlayPermission(answer);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(((ReadableMap) answer.get()).getBoolean("value"));

        ReadableMap start = module.startOverlay(types("PING"), types("PING"), 50, 100, "", "Game",
                false, true, "AUTO", "UDP");
        assertEquals("ANDROID_OVERLAY_START_PERMISSION_DENIED", start.getMap("error").getString("code"));
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void startSendsTheOptionsToTheServiceAndStopStopsIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        NativeAndroidOverlayModule module = AppHost.module("NativeAndroidOverlay");
        ReadableMap start = module.startOverlay(types("PING", "RAM"), types("PING", "RAM", "CPU"), 48.9, 120,
                "https://img/game.png", "Game", true, false, "LANDSCAPE", "UDP");
        assertTrue(start.getBoolean("value"));
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(OverlayService.class.getName(), intent.getComponent().getClassName());
        assertEquals(java.util.Arrays.asList("PING", "RAM"), intent.getStringArrayListExtra("MONITOR_TYPES"));
        assertEquals(java.util.Arrays.asList("PING", "RAM", "CPU"), intent.getStringArrayListExtra("AVAILABLE_MONITOR_TYPES"));
        assertEquals(48, intent.getIntExtra("PILL_OPACITY", -1));
        assertEquals(120, intent.getIntExtra("PILL_SIZE", -1));
        assertFalse(intent.getBooleanExtra("AUTO_HIDE", true));
        assertEquals("LANDSCAPE", intent.getStringExtra("ORIENTATION_STATE"));
        assertEquals("https://img/game.png", intent.getStringExtra("GAME_IMAGE"));
        assertEquals("Game", intent.getStringExtra("GAME_NAME"));
        assertEquals("UDP", intent.getStringExtra("PRIMARY_PROTOCOL"));

        ReadableMap badList = module.startOverlay(types("PING", null), types(), 50, 100, "", "", false, true, "AUTO", "");
        assertEquals("ANDROID_OVERLAY_START_INVALID_TYPE_NAME", badList.getMap("error").getString("code"));

        assertTrue(module.stopOverlay().getBoolean("value"));
        Intent stopped = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(OverlayService.class.getName(), stopped.getComponent().getClassName());
    }

    private static WritableArray types(String... names) {
        WritableArray array = Arguments.createArray();
        for (String name : names) {
            if (name == null) array.pushNull(); else array.pushString(name);
        }
        return array;
    }
}
