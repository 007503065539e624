package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;

/**
 * The passive service's receiver for the SDK's package-scoped broadcasts: an active test starts
 * (ACTIVE_TEST_IS_WORKING_ACTION) or ends (ACTIVE_TEST_FINISHED_ACTION), which the throughput
 * module tells apart in its samples, and a location is wanted (LOCATION_REQUIRED_ACTION), which
 * starts the service's location-required task.
 */
public final class StateReceiver extends BroadcastReceiver {
    public final PassiveMeasurementsService service;

    public StateReceiver(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        EDebug.l("PassiveMeasurementsService::StateReceiver: " + action);
        if ("com.bradania.android.sdk.ACTIVE_TEST_IS_WORKING_ACTION".equals(action)) {
            PassiveMeasurementsService.activeTestWorking = true;
        } else if ("com.bradania.android.sdk.ACTIVE_TEST_FINISHED_ACTION".equals(action)) {
            PassiveMeasurementsService.activeTestWorking = false;
        } else if ("com.bradania.android.sdk.LOCATION_REQUIRED_ACTION".equals(action)) {
            new Thread(new PassiveMeasurementsRunnable(service, 2)).start();
        }
    }
}
