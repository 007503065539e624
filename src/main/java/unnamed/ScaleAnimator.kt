/*
 * Passes a vertical delta through the app's ANIMATION function as a packed offset with x = 0,
 * negating it when vertical scrolling is reversed.
 */
package unnamed

class ScaleAnimator(
    private val controller: ScrollController
) {
    suspend fun animate(delta: Float): Float {
        val fn = checkNotNull(
            controller.contentScope.app.entries.get(ConfigKeys.ANIMATION) as (suspend (PackedOffset) -> PackedOffset)?
        )
        val reverse = (controller.contentScope.app.require(ReverseKeys.VERTICAL_RANGE) as AxisRange).reverseScrolling
        val d = if (reverse) -delta else delta
        // x = 0 in the high 32 bits, y = d in the low 32 bits
        val initial = PackedOffset((0.0f.toRawBits().toLong() shl 32) or (d.toRawBits().toLong() and 0xffffffffL))
        val result = fn(initial).packedValue
        val y = Float.fromBits((result and 0xffffffffL).toInt())
        // Only y is returned; with reverse on, a delta of 10 is sent as -10, and a result y of -4
        // returns 4.
        return if (reverse) -y else y
    }
}
