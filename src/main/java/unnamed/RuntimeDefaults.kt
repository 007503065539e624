package unnamed

/**
 * Loads the native core library for [NativeCoreInitGate]: its init coroutine calls
 * `System.loadLibrary("norrebex")` through this object before any other native call.
 */
object RuntimeDefaults
