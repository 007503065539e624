package unnamed

/**
 * One overlay pill: an optional icon and tint, a prefix (the metric's short name followed by a
 * space), a label, the value text, a suffix, and the colour of the value.
 */
data class ConnectionItem(
    @JvmField val icon: Int? = null,
    @JvmField val iconTint: Int? = null,
    @JvmField val prefix: String? = null,
    @JvmField val label: String? = null,
    @JvmField val value: String? = null,
    @JvmField val suffix: String? = null,
    @JvmField val color: Int? = null,
)
