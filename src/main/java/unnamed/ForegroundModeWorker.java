/*
 * Runs an endless supervision loop on whatever thread executes it. It first takes the polling
 * interval from the loaded config, when one is present. On each pass it starts the passive,
 * config-command and backup workers as one-shot work if neither their periodic nor their one-time
 * tag is running, then sleeps. The loop ends only when an exception escapes, including
 * InterruptedException from the sleep; the exception is logged before run returns.
 */
package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Models.Config.Config;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.BradaniaSDK;

public final class ForegroundModeWorker implements Runnable {
    public final Context context;

    public ForegroundModeWorker(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            Config config = ConfigLoader.getConfig2(this.context, null);
            // Each level is checked for null; if any level is missing, the interval already held
            // in ForegroundModeState is kept.
            if (config != null && config.getSettings() != null && config.getSettings().getForegroundModeInterval() != null) {
                ForegroundModeState.interval = config.getSettings().getForegroundModeInterval();
            }
            while (true) {
                EDebug.l("ForegroundModeHelper::start():: in progress...");
                // A worker is started only when both its periodic tag and its _ONE_TIME tag are
                // idle, so a run that is already queued is not duplicated.
                if (!CommonUtils.isWorkRunning(this.context, "PASSIVE_WORKER") && !CommonUtils.isWorkRunning(this.context, "PASSIVE_WORKER_ONE_TIME")) {
                    EDebug.l("ForegroundModeHelper::start():: start PM");
                    BradaniaSDK.Probe.startPassiveWorkerOnce(this.context);
                }
                if (!CommonUtils.isWorkRunning(this.context, "CONFIG_COMMAND_WORKER") && !CommonUtils.isWorkRunning(this.context, "CONFIG_COMMAND_WORKER_ONE_TIME")) {
                    EDebug.l("ForegroundModeHelper::start():: start Config");
                    BradaniaSDK.Probe.startConfigWorkerOnce(this.context);
                }
                if (!CommonUtils.isWorkRunning(this.context, "BackupWorker") && !CommonUtils.isWorkRunning(this.context, "BackupWorker_ONE_TIME")) {
                    EDebug.l("ForegroundModeHelper::start():: start Backup");
                    BradaniaSDK.Probe.startBackupWorkerOnce(this.context);
                }
                // Interrupting this thread makes sleep throw, which lands in the catch below and
                // ends the loop.
                Thread.sleep(ForegroundModeState.interval);
            }
        } catch (Exception e) {
            EDebug.l(e);
            EDebug.l("ForegroundModeHelper::start():: EXIT");
        }
    }
}
