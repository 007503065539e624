package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a view [marginPx] away from the system bars and the display cutout: each inset pass sets the
 * top, start and end margins to [marginPx] plus the inset on that side. The insets are passed on
 * unchanged.
 */
class MarginInsetsListener(private val marginPx: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        val rtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        lp.topMargin = marginPx + bars.top
        lp.marginStart = marginPx + if (rtl) bars.right else bars.left
        lp.marginEnd = marginPx + if (rtl) bars.left else bars.right
        view.layoutParams = lp
        return insets
    }
}
