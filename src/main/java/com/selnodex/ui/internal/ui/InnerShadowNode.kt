/*
 * Draws an inner shadow over the node's content. After the content is drawn, it fills an offscreen
 * layer with the shadow color. It then erases a blurred copy of the shape, shifted by the offset,
 * and keeps only the part inside the unshifted shape, which leaves a colored band along the inner
 * edges. The paints, path and blur filter are fields reused across draw passes, and the filter is
 * rebuilt only when the blur radius in pixels changes.
 */
package com.selnodex.ui.internal.ui

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.Path as NativePath
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selnodex.ui.internal.ui.attributes.DpOffset

internal class InnerShadowNode(
    var color: Color,
    var shape: Shape,
    var blurRadius: Dp,
    var offset: DpOffset,
) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {

    private val shadowPaint = Paint()

    /**
     * DST_OUT removes layer pixels where this paint draws, weighted by its alpha, so a blurred
     * shape fades the shadow out gradually.
     */
    private val cutoutPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * DST_IN keeps layer pixels only where this paint draws, which trims the shadow to the shape.
     */
    private val clipPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private var cachedMaskFilter: BlurMaskFilter? = null
    /**
     * NaN equals no value, so the first draw always sets the filter.
     */
    private var cachedBlurPx: Float = Float.NaN

    private val outlinePath = NativePath()

    /**
     * Rewinds the reused path and refills it from the outline, then returns it. A generic outline
     * whose path is not an AndroidPath throws.
     */
    private fun toNativePath(outline: Outline, dst: NativePath): NativePath {
        dst.rewind()
        when (outline) {
            is Outline.Rectangle -> dst.addRect(
                outline.rect.left, outline.rect.top,
                outline.rect.right, outline.rect.bottom,
                NativePath.Direction.CW,
            )
            is Outline.Rounded -> {
                val rr = outline.roundRect
                // Native order is top-left, top-right, bottom-right, bottom-left, each given as an
                // x radius then a y radius.
                val radii = floatArrayOf(
                    rr.topLeftCornerRadius.x,
                    rr.topLeftCornerRadius.y,
                    rr.topRightCornerRadius.x,
                    rr.topRightCornerRadius.y,
                    rr.bottomRightCornerRadius.x,
                    rr.bottomRightCornerRadius.y,
                    rr.bottomLeftCornerRadius.x,
                    rr.bottomLeftCornerRadius.y,
                )
                dst.addRoundRect(
                    rr.left, rr.top, rr.right, rr.bottom, radii, NativePath.Direction.CW,
                )
            }
            is Outline.Generic -> {
                val path = outline.path
                if (path is AndroidPath) {
                    dst.set(path.asAndroidPath())
                } else {
                    throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                }
            }
        }
        return dst
    }

    override fun ContentDrawScope.draw() {
        drawContent()

        // A size under one pixel truncates to 0, so the shadow is skipped, although the content
        // has already been drawn.
        val widthPx = size.width.toInt()
        val heightPx = size.height.toInt()
        if (widthPx <= 0 || heightPx <= 0) return

        val measureScope = currentValueOf(LocalDensity)
        val blurPx = measureScope.run { blurRadius.toPx() }

        // The offset components are treated as dp, so at density 2 an offset of 3 becomes 6 px.
        val offsetX = measureScope.run { offset.x.dp.toPx() }
        val offsetY = measureScope.run { offset.y.dp.toPx() }

        if (cachedBlurPx != blurPx) {
            cachedBlurPx = blurPx
            // A zero or negative radius leaves no filter, so the cutout has a hard edge.
            cachedMaskFilter = if (blurPx > 0f) {
                BlurMaskFilter(blurPx, BlurMaskFilter.Blur.NORMAL)
            } else {
                null
            }
        }

        shadowPaint.color = color.toArgb()
        // The blur goes on the cutout paint, not on the shadow paint, because blurring the erased
        // shape is what softens the shadow's inner edge.
        cutoutPaint.maskFilter = cachedMaskFilter

        val outline = shape.createOutline(size, layoutDirection, measureScope)
        val nativeCanvas = drawContext.canvas.nativeCanvas

        // The layer keeps the DST_OUT and DST_IN steps from touching the content beneath; the
        // final restore composites the layer onto the canvas.
        nativeCanvas.saveLayer(null, null)

        // Fill the layer with the shadow color
        nativeCanvas.drawPaint(shadowPaint)

        // Cut out the blurred, offset shape so only the inner edge stays shaded
        nativeCanvas.save()
        // With an offset of (4, 4), the erased shape moves right and down, so the shadow shows
        // along the top and left edges.
        nativeCanvas.translate(offsetX, offsetY)
        nativeCanvas.drawPath(toNativePath(outline, outlinePath), cutoutPaint)
        nativeCanvas.restore()

        // Keep only the part inside the shape
        nativeCanvas.drawPath(toNativePath(outline, outlinePath), clipPaint)

        nativeCanvas.restore()
    }

    /**
     * These do nothing, because draw reads density, direction and size afresh each pass.
     */
    override fun onDensityChange() {}
    override fun onLayoutDirectionChange() {}
    override fun onMeasureResultChanged() {}
}
