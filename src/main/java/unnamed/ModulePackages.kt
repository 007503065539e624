package unnamed

import android.content.res.Configuration
import com.facebook.react.ReactInstanceEventListener

/**
 * The app's module packages that take part in the application and host lifecycles. The app
 * registers none.
 */
object ModulePackages {
    interface ApplicationLifecycleListener {
        fun onConfigurationChanged(newConfig: Configuration)
    }

    interface Package {
        fun createApplicationLifecycleListeners(): List<ApplicationLifecycleListener>

        fun createReactNativeHostHandlers(): List<ReactInstanceEventListener>
    }

    fun packages(): List<Package> = emptyList()
}
