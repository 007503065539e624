/*
 * Draws a local composite image behind the node's content, clipped to the given shape. The fill is
 * recomputed from the current size on every draw pass. The element updates the three mutable
 * properties in place between passes.
 */
package com.selnodex.ui.internal.ui

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.ui.attributes.toComposeFill

internal class ImageBackgroundNode(
    var background: SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Filling.Local>,
    var shape: Shape,
    var context: Context,
) : Modifier.Node(), DrawModifierNode, CompositionLocalConsumerModifierNode {

    override fun ContentDrawScope.draw() {
        // A null fill means nothing is drawn here, and only the content appears.
        val composeFill = background.toComposeFill(context, size)
        if (composeFill != null) {
            val density = currentValueOf(LocalDensity)
            val canvas = drawContext.canvas
            // Saving first limits the clip to the image; the restore below removes it before the
            // content draws, so the content is not clipped.
            canvas.save()
            // Clip the image to the shape unless it is a plain rectangle
            if (shape != RectangleShape) {
                val path = Path()
                val outline =
                    shape.createOutline(size, layoutDirection, density)
                // Each outline kind is copied into the path as a rectangle, a rounded rectangle or
                // a general path.
                when (outline) {
                    is Outline.Rectangle -> path.addRect(outline.rect)
                    is Outline.Rounded -> path.addRoundRect(outline.roundRect)
                    is Outline.Generic -> path.addPath(outline.path)
                }
                canvas.clipPath(path)
            }
            canvas.nativeCanvas.drawBitmap(
                composeFill.image,
                composeFill.matrix,
                composeFill.paint,
            )
            canvas.restore()
        }
        // Content draws after the image, so it sits on top, and it draws even when there is no
        // fill.
        drawContent()
    }

    /**
     * These callbacks do nothing, because draw reads size, density and layout direction afresh on
     * each pass.
     */
    override fun onDensityChange() {}
    override fun onLayoutDirectionChange() {}
    override fun onMeasureResultChanged() {}
}
