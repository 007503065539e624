package unnamed;

import android.os.Message;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

import java.util.TimerTask;

/**
 * The passive service's location timer (kind 0), run every activeLocationIntervalMs: each tick asks
 * the worker thread for a fresh location (what == 1, arg1 == 1).
 */
public final class ServiceTimerTask extends TimerTask {
    public final PassiveMeasurementsService service;
    public final int kind;

    public ServiceTimerTask(PassiveMeasurementsService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        PassiveMeasurementThread thread = service.serviceHandler;
        if (thread != null && thread.handler != null) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = 1;
            thread.handler.sendMessage(message);
        }
    }
}
