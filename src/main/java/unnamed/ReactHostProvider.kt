package unnamed

import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost

/**
 * Implemented by the Application: gives the process's React host, created on first use.
 */
interface ReactHostProvider : ReactApplication {
    fun createReactHost(): AppReactHost

    override fun getReactHost(): ReactHost = createReactHost()
}
