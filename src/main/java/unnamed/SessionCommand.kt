package unnamed

/** Commands the VPN service dispatches to its [SoftrouterSessionManager]. */
enum class SessionCommand {
    /** The route client has started a session: monitor it until it ends. */
    START,
}
