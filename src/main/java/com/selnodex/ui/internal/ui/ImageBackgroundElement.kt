/*
 * Modifier element that carries a local composite background, its clip shape and a context into an
 * ImageBackgroundNode. It builds the node once, then copies new values onto the same node in
 * update.
 */
package com.selnodex.ui.internal.ui

import android.content.Context
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import com.selnodex.ui.SelnodexUI

internal data class ImageBackgroundElement(
    private val background: SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Filling.Local>,
    private val shape: Shape,
    private val context: Context,
) : ModifierNodeElement<ImageBackgroundNode>() {
    override fun create(): ImageBackgroundNode = ImageBackgroundNode(background, shape, context)
    override fun update(node: ImageBackgroundNode) {
        node.background = background
        node.shape = shape
        node.context = context
    }
}
