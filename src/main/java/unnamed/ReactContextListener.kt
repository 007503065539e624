package unnamed

import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registered on the React host while NativePlatformModule reloads it: sets
 * [didInitializeNewContext] once a context other than [previousReactContext] is initialized.
 */
class ReactContextListener(
    private val previousReactContext: ReactContext?,
    private val didInitializeNewContext: AtomicBoolean,
) : ReactInstanceEventListener {
    override fun onReactContextInitialized(context: ReactContext) {
        if (context !== previousReactContext) {
            didInitializeNewContext.set(true)
        }
    }
}
