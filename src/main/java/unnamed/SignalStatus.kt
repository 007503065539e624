package unnamed

/** The last classified state of the active network and the notification text chosen for it. */
data class SignalStatus(
    @JvmField val level: SignalLevel?,
    @JvmField val networkType: String?,
    @JvmField val message: String?,
)
