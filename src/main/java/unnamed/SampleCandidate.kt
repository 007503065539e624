package unnamed

/**
 * One pointer change as a drag handler sees it: the pointer position, packed like [PackedOffset],
 * and whether a handler has consumed the change.
 */
class SampleCandidate(@JvmField val position: Long) {
    var isConsumed: Boolean = false
        private set

    /** Marks the change as used, so handlers after this one leave it alone. */
    fun consume() {
        isConsumed = true
    }
}
