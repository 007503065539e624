package unnamed

/**
 * Run on every configuration change, once for each application lifecycle listener.
 */
object ConfigurationCallbacks {
    val callbacks: List<() -> Unit> = emptyList()
}
