/*
 * Builds and refreshes an IntrinsicMinWidthNode, always setting its size mode to Ty0.Min and
 * enforceIncoming to true; since the element holds no state, any two instances are equal and share
 * one fixed hash.
 */
package unnamed

internal class IntrinsicMinWidthElement : j11<IntrinsicMinWidthNode>() {
    override fun create(): IntrinsicMinWidthNode {
        val node = IntrinsicMinWidthNode(0)
        node.intrinsicSize = Ty0.Min
        node.enforceIncoming = true
        return node
    }

    override fun update(node: IntrinsicMinWidthNode) {
        node.intrinsicSize = Ty0.Min
        node.enforceIncoming = true
    }

    override fun ax0.inspectableProperties() {}

    override fun hashCode(): Int = Ty0.Min.hashCode() * 31 + true.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntrinsicMinWidthElement) return false
        return true
    }
}
