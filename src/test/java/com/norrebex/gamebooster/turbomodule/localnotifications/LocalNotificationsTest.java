package com.norrebex.gamebooster.turbomodule.localnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.MainActivity;
import com.norrebex.gamebooster.WorkHost;
import java.time.Duration;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ReactNativeRuntime;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest {
    private Application app;
    private NotificationManager notifications;
    private NativeLocalNotificationsModule module;

    @Before
    public void start() throws Exception {
        // A fresh process: the React host (kept once per process) is built again for this test's
        // application, so the module and MainActivity share one application and its preferences.
        ReactNativeRuntime.INSTANCE.setReactHost(null);
        module = AppHost.module("NativeLocalNotifications");
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the notification as the user would: its content intent starts MainActivity. */
    private void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, started).setup();
    }

    private static String errorCode(ReadableMap result) {
        return result.getMap("error").getString("code");
    }

    @Test
    public void shownNotificationsTapReachesJsOnceThroughConsume() throws Exception {
        AppHost.Answer shown = new AppHost.Answer();
        module.showNotification("Boost ready", "Your route is faster", "norrebex://route/Home",
                "n-1", "user-1", "onesignal", "info", shown);
        assertEquals(true, shown.get());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("NorreBexRN", posted.get(0).getChannelId());

        tap(posted.get(0));
        ReactContext js = module.getReactApplicationContext();
        ReactContext.JSEvent event = js.getEmittedJSEvents().get(js.getEmittedJSEvents().size() - 1);
        assertEquals("onPendingNotificationTap", event.eventName);
        assertTrue(((ReadableMap) event.data).getDouble("sequence") > 0);

        JSONObject payload = new JSONObject(module.consumePendingNotificationTap("user-1").getString("value"));
        assertEquals("n-1", payload.getString("notificationId"));
        assertEquals("norrebex://route/Home", payload.getString("deeplink"));
        assertEquals("onesignal", payload.getString("source"));
        // Consumed: a second read finds nothing.
        assertEquals("", module.consumePendingNotificationTap("user-1").getString("value"));
    }

    @Test
    public void tapGoesOnlyToItsOwnerWithinFifteenMinutesAndOnlyFromThisInstallation() throws Exception {
        AppHost.Answer shown = new AppHost.Answer();
        module.showNotification("Boost ready", "Your route is faster", "", "n-2", "user-1", "onesignal", "alert", shown);
        shown.get();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);

        tap(notification);
        // A blank expected user is refused before the tap is touched; another user uses it up.
        assertEquals("LOCAL_NOTIFICATION_TAP_INVALID_EXPECTED_USER", errorCode(module.consumePendingNotificationTap(" ")));
        assertEquals("LOCAL_NOTIFICATION_TAP_OWNER_MISMATCH", errorCode(module.consumePendingNotificationTap("user-2")));
        assertEquals("", module.consumePendingNotificationTap("user-1").getString("value"));

        // A tap made 16 minutes ago (the stored tap's time set back) has expired.
        tap(notification);
        SharedPreferences taps = app.getSharedPreferences("owned_local_notification_taps", Context.MODE_PRIVATE);
        JSONObject stored = new JSONObject(taps.getString("pending_payload_v1", null));
        stored.put("tappedAtMs", stored.getLong("tappedAtMs") - 16 * 60_000L);
        taps.edit().putString("pending_payload_v1", stored.toString()).commit();
        assertEquals("LOCAL_NOTIFICATION_TAP_EXPIRED", errorCode(module.consumePendingNotificationTap("user-1")));

        // A tap intent made elsewhere (wrong installation secret) is not stored.
        Intent forged = new Intent(shadowOf(notification.contentIntent).getSavedIntent())
                .putExtra("norrebex_notification_installation_secret", "guessed");
        Robolectric.buildActivity(MainActivity.class, forged).setup();
        assertEquals("", module.consumePendingNotificationTap("user-1").getString("value"));

        // An unsafe deeplink never becomes a notification.
        AppHost.Answer unsafe = new AppHost.Answer();
        module.showNotification("t", "b", "javascript:alert(1)", "n-3", "user-1", "onesignal", "info", unsafe);
        try {
            unsafe.get();
            throw new AssertionError("unsafe deeplink accepted");
        } catch (AppHost.RejectedException e) {
            assertEquals("LOCAL_NOTIFICATION_ERROR", e.code);
        }
    }

    @Test
    public void scheduledNotificationIsPostedByItsWorkerAfterTheDelayAndCancelStopsIt() throws Exception {
        WorkHost.start(app);
        AppHost.Answer scheduled = new AppHost.Answer();
        module.scheduleNotification("Come back", "Your streak waits", "", 60, "promo-1", "tap-1", "user-1",
                "local-scheduled", "promotional", scheduled);
        assertTrue(((ReadableMap) scheduled.get()).getBoolean("value"));
        WorkHost.after(Duration.ofSeconds(30), () -> true);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(WorkHost.after(Duration.ofSeconds(31), () -> shadowOf(notifications).size() == 1));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Come back", shadowOf(posted).getContentTitle().toString());
        assertEquals("tap-1", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("norrebex_notification_id"));

        AppHost.Answer again = new AppHost.Answer();
        module.scheduleNotification("Later", "b", "", 60, "promo-2", "tap-2", "user-1", "local-scheduled", "info", again);
        again.get();
        AppHost.Answer cancelled = new AppHost.Answer();
        module.cancelScheduledNotification("promo-2", cancelled);
        assertNull(cancelled.get());
        assertEquals(WorkInfo.State.CANCELLED, WorkHost.state(app, "promo-2"));
        WorkHost.after(Duration.ofSeconds(120), () -> true);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void workerWithoutARequiredKeyFailsAndIsNotRetried() throws Exception {
        WorkHost.start(app);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalNotificationWorker.class)
                .setInputData(new Data.Builder().putString("title", "t").putString("body", "b")
                        .putString("tap_notification_id", "tap-1").putString("owner_user_id", "user-1").build())
                .build();
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        assertTrue(WorkHost.after(Duration.ZERO, () -> {
            try {
                return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState() == WorkInfo.State.FAILED;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void enabledCheckAndClearingDeliveredNotifications() throws Exception {
        AppHost.Answer enabled = new AppHost.Answer();
        module.areNotificationsEnabled(enabled);
        assertEquals(true, enabled.get());
        AppHost.Answer shown = new AppHost.Answer();
        module.showNotification("t", "b", "", "n-4", "user-1", "onesignal", "system", shown);
        shown.get();
        tap(shadowOf(notifications).getAllNotifications().get(0));

        AppHost.Answer cleared = new AppHost.Answer();
        module.clearAllDeliveredNotifications(cleared);
        assertTrue(((ReadableMap) cleared.get()).getBoolean("value"));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("", module.consumePendingNotificationTap("user-1").getString("value"));

        // Turned off by the user: reported, and nothing is posted.
        shadowOf(notifications).setNotificationsEnabled(false);
        AppHost.Answer disabled = new AppHost.Answer();
        module.areNotificationsEnabled(disabled);
        assertEquals(false, disabled.get());
        AppHost.Answer notShown = new AppHost.Answer();
        module.showNotification("t", "b", "", "n-5", "user-1", "onesignal", "system", notShown);
        assertEquals(false, notShown.get());
        assertEquals(0, shadowOf(notifications).size());
    }
}
