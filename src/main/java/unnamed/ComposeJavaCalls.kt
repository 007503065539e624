@file:JvmName("ComposeJavaCalls")

package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Java cannot call Compose members whose JVM names carry an inline-class suffix (Dp, Color,
 * TextUnit, Role, Offset, Updater: `padding-qDBjuR0`, `background-bw27NRU`, `set-impl`, ...) nor
 * Kotlin's synthetic `$default` bridges. Each function here is a single call to that real member
 * under a plain name, for the Java composables (OverlayConfigScreenKt). Dp values are passed as
 * float, colors as the packed Color long.
 */

/** Updater.set for a layout node: writes [value] through [block] when inserting or changed. */
fun <T, V> setNode(composer: Composer, value: V, block: T.(V) -> Unit) =
    Updater<T>(composer).set(value, block)

/** Updater.set of the compound key hash, as the inline Layout does it. */
fun <T> setCompositeKeyHash(composer: Composer, hash: Int, block: T.(Int) -> Unit) =
    Updater<T>(composer).set(hash, block)

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal.dp, vertical.dp)

fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }

fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

fun border(modifier: Modifier, width: Float, brush: Brush, shape: Shape): Modifier = modifier.border(width.dp, brush, shape)

fun roundedShape(radius: Float): Shape = RoundedCornerShape(radius.dp)

fun tint(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))

/** TextStyle.copy with only the font size replaced, given in sp. */
fun withFontSize(style: TextStyle, fontSizeSp: Float): TextStyle = style.copy(fontSize = fontSizeSp.sp)

/** remember { MutableInteractionSource() } on its empty-slot path: creates the source and stores it. */
fun newInteractionSource(composer: Composer): MutableInteractionSource =
    MutableInteractionSource().also { composer.updateRememberedValue(it) }

/** clickable with the default enabled state and label; [button] gives the Button role. */
fun clickable(modifier: Modifier, button: Boolean, onClick: () -> Unit): Modifier =
    modifier.clickable(role = if (button) Role.Button else null, onClick = onClick)

/** clickable with an explicit interaction source and no indication. */
fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
    modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)

/** expandVertically with its default alignment, clip and initial height. */
fun expandVertically(spec: FiniteAnimationSpec<IntSize>): EnterTransition = androidx.compose.animation.expandVertically(animationSpec = spec)

/** shrinkVertically with all its defaults. */
fun shrinkVertically(): ExitTransition = androidx.compose.animation.shrinkVertically()

/** Offset.Zero boxed, as a state value. */
fun boxedOffsetZero(): Any = Offset.Zero

/** IntSize.Zero boxed, as a state value. */
fun boxedIntSizeZero(): Any = IntSize.Zero

/** Color boxed, for a Pair or List of colours. */
fun boxedColor(color: Long): Any = Color(color.toULong())

/** Brush.linearGradient over colour stops; start and end are packed Offsets (x high 32 bits, y low). */
@Suppress("UNCHECKED_CAST")
fun linearGradient(stops: Array<Pair<Float, Any>>, start: Long, end: Long): Brush =
    Brush.linearGradient(
        *(stops as Array<Pair<Float, Color>>),
        start = Offset(Float.fromBits((start ushr 32).toInt()), Float.fromBits(start.toInt())),
        end = Offset(Float.fromBits((end ushr 32).toInt()), Float.fromBits(end.toInt())),
    )

/** Brush.horizontalGradient over a list of boxed colours, with its defaults. */
@Suppress("UNCHECKED_CAST")
fun horizontalGradient(colors: List<Any>): Brush = Brush.horizontalGradient(colors as List<Color>)
