package unnamed

/** The VPN states sent to JS in `onVpnPrepare` and `onVpnStatus` events; [value] is the wire string. */
enum class VpnStatus(@JvmField val value: String) {
    STARTED("started"),
    CANCELLED("cancelled"),
}
