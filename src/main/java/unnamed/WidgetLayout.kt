@file:JvmName("WidgetLayout")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/*
 * Glance's Dp-taking modifiers, Column, Row and LocalSize for the widget composables written in Java
 * (WidgetComposablesKt, BitmapOverlayLambda), which cannot call them themselves: their JVM names
 * are mangled because they take or return Dp, TextUnit, content-scale, font-weight and alignment
 * value classes.
 */

/** [modifier] sized [sizeDp] dp square. */
fun size(modifier: GlanceModifier, sizeDp: Float): GlanceModifier = modifier.size(sizeDp.dp)

/** [modifier] padded by [allDp] dp on every side. */
fun padding(modifier: GlanceModifier, allDp: Float): GlanceModifier = modifier.padding(allDp.dp)

/** [modifier] padded by the given dp on each side. */
fun padding(modifier: GlanceModifier, startDp: Float, topDp: Float, endDp: Float, bottomDp: Float): GlanceModifier =
    modifier.padding(start = startDp.dp, top = topDp.dp, end = endDp.dp, bottom = bottomDp.dp)

/** [modifier] with its corners rounded by [radiusDp] dp. */
fun cornerRadius(modifier: GlanceModifier, radiusDp: Float): GlanceModifier = modifier.cornerRadius(radiusDp.dp)

/** [modifier] drawing [image] behind its content (Glance's default content scale). */
fun background(modifier: GlanceModifier, image: ImageProvider): GlanceModifier = modifier.background(image)

/** The width of the widget being composed, in dp. */
@Composable
fun currentWidthDp(): Float = LocalSize.current.width.value

/**
 * Glance's [Column]. The alignments are Glance's raw values: vertical 0 top, 1 center, 2 bottom;
 * horizontal 0 start, 1 center, 2 end.
 */
@Composable
fun column(modifier: GlanceModifier, verticalAlignment: Int, horizontalAlignment: Int, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier,
        verticalAlignment = when (verticalAlignment) {
            1 -> Alignment.CenterVertically
            2 -> Alignment.Bottom
            else -> Alignment.Top
        },
        horizontalAlignment = when (horizontalAlignment) {
            1 -> Alignment.CenterHorizontally
            2 -> Alignment.End
            else -> Alignment.Start
        },
        content = content,
    )
}

/** A text style in [color], [fontSizeSp] sp, with Glance's font weight [fontWeight] (400 normal, 500 medium, 700 bold). */
fun textStyle(color: ColorProvider, fontSizeSp: Float, fontWeight: Int): TextStyle =
    TextStyle(
        color = color,
        fontSize = fontSizeSp.sp,
        fontWeight = when (fontWeight) {
            700 -> FontWeight.Bold
            500 -> FontWeight.Medium
            else -> FontWeight.Normal
        },
    )

/**
 * Glance's decorative [Image] (no content description) with [modifier]; [contentScale] is
 * Glance's raw value: 0 crop, 1 fit, 2 fill bounds.
 */
@Composable
fun image(provider: ImageProvider, modifier: GlanceModifier, contentScale: Int, colorFilter: ColorFilter?) {
    Image(
        provider = provider,
        contentDescription = null,
        modifier = modifier,
        contentScale = when (contentScale) {
            0 -> ContentScale.Crop
            2 -> ContentScale.FillBounds
            else -> ContentScale.Fit
        },
        colorFilter = colorFilter,
    )
}

/** Glance's [Row]; the vertical alignment is Glance's raw value: 0 top, 1 center, 2 bottom. */
@Composable
fun row(modifier: GlanceModifier, verticalAlignment: Int, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = when (verticalAlignment) {
            1 -> Alignment.CenterVertically
            2 -> Alignment.Bottom
            else -> Alignment.Top
        },
        content = content,
    )
}
