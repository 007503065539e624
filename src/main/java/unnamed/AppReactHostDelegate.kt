package unnamed

import android.content.Context
import com.facebook.react.ReactPackage
import com.facebook.react.runtime.ReactHostDelegate
import java.lang.ref.WeakReference

/**
 * Gives the React host the wrapped host's package list.
 */
class AppReactHostDelegate(val context: WeakReference<Context>, val host: WrappedReactNativeHost) : ReactHostDelegate {
    override fun getReactPackages(): List<ReactPackage> = host.host.packages

    // Instance exceptions are rethrown, so they fail the task that met them.
    override fun handleInstanceException(error: Exception) {
        throw error
    }
}
