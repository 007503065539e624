package unnamed

/**
 * Native init ran to the end. The two return codes are kept as the native calls gave them: a
 * nonzero code is logged, not treated as a failure.
 */
class NativeInitSuccess(
    val logDir: String,
    val dataDir: String,
    val loggerCode: Int,
    val initCode: Int,
    val timings: NativeInitTimings,
) : NativeInitResult
