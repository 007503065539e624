package unnamed

/** Milliseconds each stage of native init took, in the order the stages run. */
class NativeInitTimings(
    val loadLibraryMs: Long,
    val directoriesMs: Long,
    val loggerMs: Long,
    val initMs: Long,
    val rttMs: Long,
)
