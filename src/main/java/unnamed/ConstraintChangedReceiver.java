/*
 * Broadcast receiver that logs each intent it receives and answers it by starting
 * SystemAlarmService with ACTION_CONSTRAINTS_CHANGED.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintChangedReceiver extends BroadcastReceiver {
    public static final String TAG = Logger.tagged("ConstraintProxy");

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.get().debug(TAG, "onReceive : " + intent);
        String commandTag = AlarmCommandHandler.LOG_TAG;
        // The new intent names the service class explicitly, and the extras of the received intent
        // are not copied into it.
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent2);
    }
}
