package unnamed

import android.app.Application
import com.facebook.react.ReactInstanceEventListener

/**
 * Wraps the app's host and holds the handlers told when a React instance is created.
 */
class WrappedReactNativeHost(val application: Application, val host: AppReactNativeHost) {
    val hostHandlers: List<ReactInstanceEventListener> = ModulePackages.packages().flatMap { it.createReactNativeHostHandlers() }

    fun useDeveloperSupport(): Boolean = host.useDeveloperSupport()
}
