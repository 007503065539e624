package com.norrebex.gamebooster.turbomodule.apkupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.os.Process;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.testserver.LocalFileServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeApkUpdaterModuleTest {

    private static final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());

    private static NativeApkUpdaterModule module() throws Exception {
        NativeApkUpdaterModule module = AppHost.module("NativeApkUpdater");
        events.clear();
        module.setEventEmitterCallback((name, params) -> events.add(new Object[] {name, params}));
        return module;
    }

    private static void setImportance(int importance) {
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo();
        me.pid = Process.myPid();
        me.importance = importance;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(me));
    }

    private static void sendStatus(int status, Intent confirm) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ApkInstallStatusReceiver.class)
                .putExtra(PackageInstaller.EXTRA_STATUS, status)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "msg");
        if (confirm != null) intent.putExtra(Intent.EXTRA_INTENT, confirm);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Downloads the APK from the given URL, commits it in an install session, and relaunches the app on success. */
    @Test
    public void downloadAndInstallCommitsSessionAndRelaunchesOnSuccess() throws Exception {
        NativeApkUpdaterModule module = module();
        Application app = RuntimeEnvironment.getApplication();
        try (LocalFileServer server = new LocalFileServer().put("/app.apk", new byte[] {'P', 'K', 3, 4})) {
            AppHost.Answer answer = new AppHost.Answer();
            module.downloadAndInstall(server.url("/app.apk"), answer);
            int sessionId = ((ReadableMap) answer.get()).getInt("value");
            assertEquals(List.of("/app.apk"), server.requests);
            // The React host lives as long as the process, so the session is in its context's installer.
            Context ctx = module.getReactApplicationContext();
            assertEquals(app.getPackageName(),
                    ctx.getPackageManager().getPackageInstaller().getSessionInfo(sessionId).getAppPackageName());
        }
        // The installer's answer for the committed session (Robolectric's installer sends no status extra).
        shadowOf(app).clearNextStartedActivities();
        sendStatus(PackageInstaller.STATUS_SUCCESS, null);
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertNotNull(relaunch);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                relaunch.getComponent());
        assertEquals("success", ((ReadableMap) events.get(events.size() - 1)[1]).getString("status"));
    }

    /** A download that fails resolves with APK_DOWNLOAD_FAILED and opens no session. */
    @Test
    public void failedDownloadResolvesError() throws Exception {
        NativeApkUpdaterModule module = module();
        PackageInstaller installer = module.getReactApplicationContext().getPackageManager().getPackageInstaller();
        int sessions = installer.getMySessions().size();
        try (LocalFileServer server = new LocalFileServer()) {
            AppHost.Answer answer = new AppHost.Answer();
            module.downloadAndInstall(server.url("/gone.apk"), answer);
            ReadableMap error = ((ReadableMap) answer.get()).getMap("error");
            assertEquals("APK_DOWNLOAD_FAILED", error.getString("code"));
        }
        assertEquals(sessions, installer.getMySessions().size());
    }

    /**
     * Pending user action: confirmation started in front, notification 8321 on apk_update behind;
     * any other status cancels 8321. The listener hears each status by name.
     */
    @Test
    public void eachInstallStatusIsHandled() throws Exception {
        module();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");

        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        sendStatus(PackageInstaller.STATUS_PENDING_USER_ACTION, confirm);
        assertEquals(confirm.getAction(), shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(nm).getNotification(8321));

        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        sendStatus(PackageInstaller.STATUS_PENDING_USER_ACTION, confirm);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("apk_update", shadowOf(nm).getNotification(8321).getChannelId());

        sendStatus(PackageInstaller.STATUS_FAILURE_ABORTED, null);
        assertNull(shadowOf(nm).getNotification(8321));
        assertNull(shadowOf(app).getNextStartedActivity());

        List<String> statuses = new ArrayList<>();
        for (Object[] e : events) statuses.add(((ReadableMap) e[1]).getString("status"));
        assertEquals(List.of("pending-user-action", "pending-user-action", "aborted"), statuses);
        assertSame("onInstallStatus", events.get(0)[0]);
    }
}
