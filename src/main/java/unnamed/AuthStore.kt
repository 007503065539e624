package unnamed

/**
 * The app's handle on the native core (`libnorrebex`): login, servers and session calls go through
 * it. Koin hands out [AuthStoreImpl] for it.
 */
interface AuthStore
