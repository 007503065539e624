package unnamed

/** One classification of the active network: its level, its type name and a debug text. */
data class SignalInfo(
    val level: SignalLevel,
    val networkType: String,
    val debug: String,
)
