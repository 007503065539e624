package unnamed

/** One recent game shown by the home-screen widgets. */
data class GameEntry(
    @JvmField val packageName: String,
    @JvmField val name: String,
    @JvmField val logoUrl: String,
)
