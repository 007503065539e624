package unnamed

/** The load ran; [progress] is what the native load reported when it returned. */
data class InitialDataProgressResult(@JvmField val progress: Int) : InitialDataResult
