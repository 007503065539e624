package unnamed

import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext

/**
 * Passes each newly created React context on to the host's handlers.
 */
class InstanceEventListener(val host: WrappedReactNativeHost, val useDeveloperSupport: Boolean, val kind: Int) : ReactInstanceEventListener {
    override fun onReactContextInitialized(context: ReactContext) {
        host.hostHandlers.forEach { it.onReactContextInitialized(context) }
    }
}
