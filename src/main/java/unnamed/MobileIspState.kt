package unnamed

/**
 * Whether the current connection goes through a mobile ISP. JS sets it through the optimization
 * module; readers such as [AuthService] read it each time they need it.
 */
class MobileIspState {
    @Volatile
    var isMobile: Boolean = false
}
