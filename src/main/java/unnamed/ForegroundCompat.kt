package unnamed

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

/** Starts NetworkPingService in the foreground from Android 10 on. */
object ForegroundCompat {
    /**
     * Posts notification under id 1001, the id NetworkPingService updates with each report. The
     * foreground service type is the one the manifest declares for the service.
     */
    @JvmStatic
    fun startForeground(service: Service, notification: Notification) {
        ServiceCompat.startForeground(service, 1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
    }
}
