package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The overlay panel's root. It is never measured wider than maxWidth, so the panel fits the
 * screen width that the service sets here.
 */
class OverlayRootLayout(context: Context) : FrameLayout(context) {
    var maxWidth: Int = Int.MAX_VALUE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        // A measure spec holds at most MEASURED_SIZE_MASK, so Int.MAX_VALUE means no limit.
        val limit = maxWidth.coerceAtMost(View.MEASURED_SIZE_MASK)
        val spec = when (mode) {
            View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(minOf(size, limit), mode)
        }
        super.onMeasure(spec, heightMeasureSpec)
    }
}
