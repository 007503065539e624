package unnamed

/** No hardware id could be read, so the native login was not called. */
data object HardwareIdUnavailable : LoginResult
