package unnamed

import android.content.Context
import com.facebook.react.ReactHost

/**
 * The process's React host, created once, and the React Native load step.
 */
object ReactNativeRuntime {
    @Volatile
    var reactHost: ReactHost? = null

    // The React Native stand-in has no native libraries, so there is nothing to load.
    fun loadReactNative(context: Context) {
    }
}
