package com.norrebex.gamebooster.features.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.turbomodule.icmpping.NativeIcmpPingModule;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import unnamed.Calculators;
import unnamed.NetworkPingHelper;

@RunWith(RobolectricTestRunner.class)
public class NetworkPingServiceTest {

    @Before
    public void pointProbesHere() {
        System.setProperty(NetworkPingHelper.HOST_ADDRESS, "127.0.0.1");
    }

    @After
    public void clearSetting() {
        System.clearProperty(NetworkPingHelper.HOST_ADDRESS);
    }

    @Test
    public void monitorReportsInItsNotificationAndToJsUntilStopped() throws Exception {
        NativeIcmpPingModule module = AppHost.module("NativeIcmpPing");
        List<String> updates = new CopyOnWriteArrayList<>();
        module.setEventEmitterCallback((name, params) ->
                updates.add(name + " " + ((ReadableMap) params).getString("value")));
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, NetworkPingService.class)
                .putExtra(NetworkPingService.EXTRA_INTERVAL_MILLIS, 20)
                .putExtra(NetworkPingService.EXTRA_FORCE_TCP, true);
        ServiceController<NetworkPingService> controller =
                Robolectric.buildService(NetworkPingService.class, start).create().startCommand(0, 1);
        NetworkPingService service = controller.get();

        Notification starting = shadowOf(service).getLastForegroundNotification();
        assertNotNull(starting);
        assertEquals("network_ping_channel", starting.getChannelId());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("network_ping_channel"));

        long end = System.currentTimeMillis() + 10_000;
        while (updates.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no metrics reached JS", updates.size() >= 2);
        String first = updates.get(0);
        assertTrue(first, first.startsWith("onIcmpPingUpdate {"));
        JSONObject report = new JSONObject(first.substring("onIcmpPingUpdate ".length()));
        assertEquals("TCP", report.getJSONObject("google").getString("protocol"));
        Notification shown = shadowOf(nm).getNotification(NetworkPingService.NOTIFICATION_ID);
        String text = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text, text.startsWith("Google: ") && text.contains("| Cloudflare: "));

        // The notification's stop action ends the monitor and the service.
        assertEquals(1, shown.actions.length);
        Intent stop = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals(NetworkPingService.ACTION_STOP, stop.getAction());
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(Calculators.activeEntry.get());
        Thread.sleep(100);
        int after = updates.size();
        Thread.sleep(200);
        assertEquals(after, updates.size());
    }

    @Test
    public void stopBeforeAnyStartOnlyEndsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<NetworkPingService> controller = Robolectric.buildService(NetworkPingService.class,
                new Intent(app, NetworkPingService.class).setAction(NetworkPingService.ACTION_STOP)).create().startCommand(0, 1);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(Calculators.activeEntry.get());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }
}
