package unnamed

import com.facebook.react.ReactInstanceEventListener

/**
 * The app's module packages that take part in the application and host lifecycles. The app
 * registers none.
 */
object ModulePackages {
    interface Package {
        fun createApplicationLifecycleListeners(): List<Any>

        fun createReactNativeHostHandlers(): List<ReactInstanceEventListener>
    }

    fun packages(): List<Package> = emptyList()
}
