package unnamed

/**
 * The one [AuthStore]: the native core's calls are static (Utils, SoftrouterService), so callers
 * such as NativeCoreInitCoroutine make them directly once they hold this object.
 */
object AuthStoreImpl : AuthStore
