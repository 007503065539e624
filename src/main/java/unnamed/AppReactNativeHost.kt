package unnamed

import android.app.Application
import com.facebook.react.ReactPackage

/**
 * The app's React Native host settings: the packages whose modules the JavaScript side can ask for.
 */
class AppReactNativeHost(val application: Application) {
    val packages: List<ReactPackage>
        get() = listOf(NativeModuleRegistry(), OneSignalPackage())

    // Developer support (the packager and dev menu) is off in the app as built.
    fun useDeveloperSupport(): Boolean = false
}
