/*
 * Modifier element that passes an inner shadow's color, shape, blur radius and offset to an
 * InnerShadowNode. It creates the node once and afterwards copies the values onto it in update.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import com.selnodex.ui.internal.ui.attributes.DpOffset

internal data class InnerShadowElement(
    private val color: Color,
    private val shape: Shape,
    private val blurRadius: Dp,
    private val offset: DpOffset,
) : ModifierNodeElement<InnerShadowNode>() {
    override fun create(): InnerShadowNode = InnerShadowNode(color, shape, blurRadius, offset)
    override fun update(node: InnerShadowNode) {
        node.color = color
        node.shape = shape
        node.blurRadius = blurRadius
        node.offset = offset
    }
}
