/*
 * Static helper that schedules an exact alarm by passing all of its arguments straight to
 * AlarmManager.setExact.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;

public abstract class AlarmHelper {
    public static void setExactAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setExact(type, triggerAtMillis, operation);
    }
}
