package unnamed

/** One progress report of the VPN's bridge analysis, as NativeVpnModule sends it to JS. */
data class AnalysisProgress(
    @JvmField val progress: Int,
    @JvmField val totalBridges: Int,
    @JvmField val pingedBridges: Int,
    @JvmField val isFinished: Boolean,
)
