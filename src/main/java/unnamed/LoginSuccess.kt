package unnamed

/** The native login call ran and returned [value]. */
data class LoginSuccess(@JvmField val value: Int) : LoginResult
