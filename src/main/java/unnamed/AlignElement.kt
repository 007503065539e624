/*
 * Modifier element that copies its alignment onto an AlignNode when the node is created and again
 * on each update, so an existing node takes a new value without being replaced.
 */
package unnamed

/**
 * Modifier element that applies [alignment] to the node it creates.
 */
class AlignElement(val alignment: IntMeasureFunction) :
    ModifierNodeBase<ModifierNode>() {

    override fun create(): ModifierNode {
        val node: AlignNode = AlignNode()
        node.alignment = alignment
        return node
    }

    override fun update(e: ModifierNode) {
        (e as AlignNode).alignment = alignment
    }

    override fun inspectableProperties(ax: InspectorInfo) {
        ax.name = "align"
        ax.value = alignment
    }

    override fun hashCode(): Int {
        return (alignment as VerticalBias).bias.hashCode()
    }

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        // Anything that is not an AlignElement returns false here, so the safe call below only
        // satisfies the nullable declared type.
        val otherModifier: AlignElement? = other as? AlignElement ?: return false
        return alignment == otherModifier?.alignment
    }
}
