package unnamed

/** Holds the VPN session that NativeVpnModule prepared until the VPN service starts it. */
class SessionRepository {
    @Volatile
    var session: VpnSessionConfig? = null
}
