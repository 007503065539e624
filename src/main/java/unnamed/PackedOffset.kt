package unnamed

/**
 * A 2D offset boxed for Java, packed into one Long the way Compose packs its Offset value class
 * (x and y as the two 32-bit halves).
 */
class PackedOffset(@JvmField val packed: Long)
