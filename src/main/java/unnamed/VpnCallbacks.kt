package unnamed

/**
 * The callbacks of one VPN analysis run: progress and outcome go to JS through NativeVpnModule's
 * emitters, and [onFinished] runs the Runnable the caller passed as the Koin parameter. [source] is
 * the first value the definition passes.
 */
class VpnCallbacks(
    @JvmField val source: Any,
    @JvmField val onProgress: (AnalysisProgress) -> Unit,
    @JvmField val onOutcome: (String, AnalysisOutcome) -> Unit,
    @JvmField val onFinished: () -> Unit,
)
