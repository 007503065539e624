@file:JvmName("WidgetImage")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size

/**
 * Glance's [Image] for the widget's composable lambdas written in Java, which cannot call it
 * themselves (its JVM name is mangled): [provider] drawn [sizeDp] dp square, decorative (no
 * content description), tinted by [colorFilter] when given.
 */
@Composable
fun render(provider: ImageProvider, sizeDp: Int, colorFilter: ColorFilter?) {
    Image(
        provider = provider,
        contentDescription = null,
        modifier = GlanceModifier.size(sizeDp.dp),
        colorFilter = colorFilter,
    )
}
