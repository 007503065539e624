/*
 * Carries an optional size animation, a mutable size transform and a scope into a
 * SizeTransformNode, creating the node once and pushing new values into it on update. Equality and
 * hashing use the same three fields, so equal elements produce equal hashes.
 */
package unnamed

// Modifier element that creates and updates a SizeTransformNode.
internal class SizeTransformElement<S>(val sizeAnimation: SizeAnimation<S>?, val sizeTransform: MutableValue<S>, val scope: TransformScope): ModifierNodeBase<SizeTransformNode>() {
    override fun create(): SizeTransformNode {
        val pc1 = SizeTransformNode(1)
        pc1.sizeAnimation = sizeAnimation
        pc1.sizeTransform = sizeTransform
        pc1.scope = scope
        // placementSpec is set only when the node is created; update leaves whatever value the
        // node already holds.
        pc1.placementSpec = SizeTransformDefaults.defaultSpec
        return pc1
    }

    /**
     * Equality compares sizeAnimation, sizeTransform and scope.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SizeTransformElement<*>) {
            val that = other
            if (that.sizeAnimation == sizeAnimation && that.sizeTransform.equals(sizeTransform) && that.scope == scope) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the fields as (scope * 31 + animation) * 31 + transform, with a null animation
        // counting as 0; for hashes 2, null and 5 the result is (2 * 31 + 0) * 31 + 5 = 1927.
        var hash1 = scope.hashCode()
        hash1 = hash1 * 31
        val animation = sizeAnimation
        hash1 += if (animation != null) animation.hashCode() else 0
        hash1 = hash1 * 31
        hash1 += sizeTransform.hashCode()
        return hash1
    }

    override fun InspectionInfo.inspectableProperties() {
        name = "sizeTransform"
        val c = properties
        c.add(sizeAnimation, "sizeAnimation")
        c.add(sizeTransform, "sizeTransform")
        c.add(scope, "scope")
    }

    override fun update(node: SizeTransformNode) {
        node.sizeAnimation = sizeAnimation
        node.sizeTransform = sizeTransform
        node.scope = scope
    }
}
