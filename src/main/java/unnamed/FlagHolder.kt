package unnamed

import com.bumptech.glide.manager.ConnectivityMonitor

/**
 * The tree's copy of Glide's framework connectivity monitor state: whether the network was last
 * seen connected, and the listener that hears of each change. NetworkCallbackDispatcher kind 2
 * updates it on the main thread through TaskRunnable4 type 2.
 */
class FlagHolder(@JvmField val listener: ConnectivityMonitor.ConnectivityListener) {
    @JvmField var enabled: Boolean = false
}
