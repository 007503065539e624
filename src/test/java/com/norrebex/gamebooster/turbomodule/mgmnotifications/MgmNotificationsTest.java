package com.norrebex.gamebooster.turbomodule.mgmnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.MainActivity;
import com.norrebex.gamebooster.WorkHost;
import com.norrebex.gamebooster.features.mgmnotifications.MgmRealtimeWorker;
import com.norrebex.gamebooster.turbomodule.localnotifications.NativeLocalNotificationsModule;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ReactNativeRuntime;

@RunWith(RobolectricTestRunner.class)
public class MgmNotificationsTest {
    private Application app;
    private NotificationManager notifications;
    private NativeMgmNotificationsModule module;

    @Before
    public void start() throws Exception {
        // A fresh process: the React host (kept once per process) is built again for this test's application.
        ReactNativeRuntime.INSTANCE.setReactHost(null);
        module = AppHost.module("NativeMgmNotifications");
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void dailyStreakIsShownOnTheMgmChannelItsTapReachesItsOwnerAndItIsCancelled() throws Exception {
        AppHost.Answer shown = new AppHost.Answer();
        module.showMgmDailyGGStreak("Keep your streak", "Play today", "user-1", "streak-7", shown);
        assertNull(shown.get());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("mgm_channel", posted.getChannelId());

        // The referral deeplink opens the app's own route, so the tap is accepted and handed on.
        posted.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, started).setup();
        NativeLocalNotificationsModule local = AppHost.module("NativeLocalNotifications");
        JSONObject tap = new JSONObject(local.consumePendingNotificationTap("user-1").getString("value"));
        assertEquals("mgm-local", tap.getString("source"));
        assertTrue(tap.getString("deeplink").startsWith("norrebex://route/ReferAFriend"));

        AppHost.Answer cancelled = new AppHost.Answer();
        module.cancelMgmDailyGGStreak(cancelled);
        assertNull(cancelled.get());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void realtimeNotificationIsPostedByItsWorkerAfterTheDelayAndCancelStopsIt() throws Exception {
        WorkHost.start(app);
        AppHost.Answer scheduled = new AppHost.Answer();
        module.scheduleMgmRealtime("Your friend joined", "Claim your reward", 30, "user-1", "join-1", scheduled);
        assertNull(scheduled.get());
        WorkHost.after(Duration.ofSeconds(20), () -> true);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(WorkHost.after(Duration.ofSeconds(11), () -> shadowOf(notifications).size() == 1));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("mgm_channel", posted.getChannelId());
        assertEquals("local-scheduled",
                shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("norrebex_notification_source"));

        // No delay given: it waits a day.
        AppHost.Answer daily = new AppHost.Answer();
        module.scheduleMgmRealtime("Later", "b", 0, "user-1", "join-2", daily);
        daily.get();
        WorkHost.after(Duration.ofHours(1), () -> true);
        assertEquals(WorkInfo.State.ENQUEUED, WorkHost.state(app, "mgm_realtime"));
        AppHost.Answer cancelled = new AppHost.Answer();
        module.cancelMgmRealtime(cancelled);
        assertNull(cancelled.get());
        assertEquals(WorkInfo.State.CANCELLED, WorkHost.state(app, "mgm_realtime"));
        WorkHost.after(Duration.ofHours(24), () -> true);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void realtimeWorkerWithoutAnOwnerFails() throws Exception {
        WorkHost.start(app);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MgmRealtimeWorker.class)
                .setInputData(new Data.Builder().putString("title", "t").putString("body", "b")
                        .putString("notification_id", "join-3").build())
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
}
