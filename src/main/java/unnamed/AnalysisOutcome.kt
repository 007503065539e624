package unnamed

/** The rate-limit result of the VPN analysis: whether the connection is limited, and by which method. */
data class AnalysisOutcome(
    @JvmField val limited: Boolean,
    @JvmField val method: Int,
)
