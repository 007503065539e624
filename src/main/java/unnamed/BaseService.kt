package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A started-only service: binding to it is not supported.
 */
abstract class BaseService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
