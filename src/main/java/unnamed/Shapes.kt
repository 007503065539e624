package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The overlay settings screen's shapes; fields, so Java reads them as Shapes.cardShape and so on.
 * The design values are not in the tree: they are chosen here.
 */
object Shapes {
    /** The style card and the displayed-info card. */
    @JvmField
    val cardShape: Shape = RoundedCornerShape(16.dp)

    /** The orientation menu and the style preview. */
    @JvmField
    val roundedShape: Shape = RoundedCornerShape(12.dp)

    /** A slider's value badge, in dp. */
    const val cornerRadius: Float = 8.0f
}
