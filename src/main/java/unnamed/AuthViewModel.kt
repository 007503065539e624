package unnamed

/** The session manager's view of the native core's login state. */
class AuthViewModel(@JvmField val authStore: AuthStore)
