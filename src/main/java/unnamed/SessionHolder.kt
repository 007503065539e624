package unnamed

/**
 * Gives the optimization module the native core, from which it reads the final servers of an app.
 */
class SessionHolder(@JvmField val sessionConfig: AuthStore)
