package unnamed

/**
 * The application lifecycle listeners, built once from the module packages.
 */
object LifecycleListenerCache {
    var listeners: List<ModulePackages.ApplicationLifecycleListener>? = null
}
