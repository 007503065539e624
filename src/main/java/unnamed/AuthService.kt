package unnamed

/**
 * What the auth module's logins need besides the native core: the dispatchers, and whether the
 * connection is a mobile ISP, read at call time through [isMobile].
 */
class AuthService(
    @JvmField val dispatchers: NetworkService,
    @JvmField val isMobile: () -> Boolean,
)
