package unnamed

/**
 * A failure of the ping service (for example, the service could not enter the foreground), posted
 * on the ICMP ping event bus ([ErrorReporter]) for the NativeIcmpPing module to pass on to JS.
 */
class ErrorEvent(
    @JvmField val errorCode: String,
    @JvmField val errorMessage: String,
)
