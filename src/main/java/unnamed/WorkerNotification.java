package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The notification the SDK's workers show while WorkManager runs them in the foreground
 * (ForegroundInfo id 101): a low-importance notice under the host app's icon and name.
 */
public final class WorkerNotification {
    public static final String CHANNEL_ID = "bradania_sdk_measurements";

    public static Notification create(Context context) {
        Context appContext = context.getApplicationContext();
        // Channels exist from Android 8; creating an existing channel again changes nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Network measurements", NotificationManager.IMPORTANCE_LOW));
            }
        }
        CharSequence appName = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText("Measuring network quality")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();
    }
}
