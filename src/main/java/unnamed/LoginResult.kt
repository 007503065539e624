package unnamed

/** How a login run by [LoginTask] ended. */
sealed interface LoginResult
