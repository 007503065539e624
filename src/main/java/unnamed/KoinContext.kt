package unnamed

import org.koin.core.Koin

/**
 * The process-wide Koin container that MainApplication starts. Modules look it up through here.
 */
object KoinContext {
    @JvmField
    @Volatile
    var koin: Koin? = null
}
