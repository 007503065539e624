package unnamed

/** How the distance pill shows a signal level: icon, label string and colour resources. */
data class ConnectionStyle(
    val icon: Int,
    val label: Int,
    val color: Int,
)
