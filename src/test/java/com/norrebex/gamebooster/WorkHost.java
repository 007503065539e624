package com.norrebex.gamebooster;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: WorkManager started for the test's application as the merged manifest's
 * androidx.startup provider starts it (default configuration; work-testing is not served), except
 * that its clock is the main looper's, so delayed work comes due when the test lets time pass, and that it names the
 * app's default process.
 */
public final class WorkHost {
    private WorkHost() {}

    /** A fresh WorkManager for this test's application (the previous test's one is dropped). */
    public static void start(Context context) {
        Context app = context.getApplicationContext();
        // The default process is named, as Robolectric leaves the application's processName null once the manifest
        // holds application meta-data, and WorkManager then takes the test's process for a secondary one and runs nothing.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, new Configuration.Builder().setClock(SystemClock::elapsedRealtime)
                .setDefaultProcessName(app.getPackageName()).build()));
    }

    /** Lets {@code time} pass on the main looper, then waits up to 10 s for {@code done}. */
    public static boolean after(Duration time, BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // Counted, not clocked: the clock under Robolectric moves only with the looper.
        for (int waited = 0; !done.getAsBoolean(); waited += 10) {
            if (waited > 10_000) return false;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }

    /** State of the unique work's latest request, null when there is none. */
    public static WorkInfo.State state(Context context, String uniqueName) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get();
        return infos.isEmpty() ? null : infos.get(infos.size() - 1).getState();
    }
}
