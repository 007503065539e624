package unnamed

/**
 * What MainApplication's Koin start declaration receives: the container being started and whether
 * later module definitions may override earlier ones.
 */
class KoinSetup {
    @JvmField
    val koin = org.koin.core.Koin()

    @JvmField
    var allowOverride = true
}
