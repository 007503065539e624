package unnamed

/**
 * Ping samples kept for the session module, each one a JSON object string. Readers and writers
 * hold [lock] while they touch [pings].
 */
object PingStatisticsStorage {
    @JvmField
    val lock = Any()

    @JvmField
    val pings: MutableList<String> = ArrayList()
}
