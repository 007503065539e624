/*
 * Creates a node that holds a prefetch state. On update, it replaces the state of an existing node
 * instead of making a new node. Equality and hash code both depend only on the prefetch state, so
 * two elements built from the same state compare equal and hash alike.
 */
package unnamed

/**
 * A modifier node element that hands its [PrefetchState] to a [TraversablePrefetchStateNode].
 */
internal class TraversablePrefetchStateElement(
    val prefetchState: PrefetchState
) : ModifierNodeElement<TraversablePrefetchStateNode>() {
    override fun create(): TraversablePrefetchStateNode {
        return TraversablePrefetchStateNode().also { it.prefetchState = prefetchState }
    }

    override fun update(node: TraversablePrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraversablePrefetchStateElement) return false

        if (prefetchState != other.prefetchState) {
            return false
        }

        return true
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "traversablePrefetchState"
        value = prefetchState
    }

    override fun toString() =
        "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
}
