package unnamed

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Watches the type of the underlying network (Coroutines.networkTypeOf) and calls onTypeChanged
 * each time it differs from the last type seen. Its NetworkCallbackDispatcher (kind 4) calls
 * refresh at once or, for bursts of events, posts pendingRunnable on handler with a 250 ms delay.
 */
class UnderlyingNetworkMonitor(
    @JvmField val reactContext: ReactApplicationContext,
    private val onTypeChanged: (Int) -> Unit,
) : LifecycleEventListener {

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val pendingRunnable = Runnable { refresh() }

    /** The registered callback, or null when none is registered. */
    @JvmField
    var networkCallback: ConnectivityManager.NetworkCallback? = null

    // Type reported last; null until the first refresh.
    private var lastType: Int? = null

    fun refresh() {
        val type = Coroutines.networkTypeOf(reactContext)
        val changed = synchronized(this) {
            if (lastType == type) {
                false
            } else {
                lastType = type
                true
            }
        }
        if (changed) {
            onTypeChanged(type)
        }
    }

    /** Changes may have been missed while the app was in the background. */
    override fun onHostResume() {
        refresh()
    }

    override fun onHostPause() {
    }

    override fun onHostDestroy() {
        handler.removeCallbacks(pendingRunnable)
    }
}
