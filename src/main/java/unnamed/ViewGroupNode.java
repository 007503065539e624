/*
 * Container box in a tree, holding separate lists of leaf boxes and nested containers that are
 * looked up by their flags value. The constructor starts both lists empty and passes 0 as the
 * second FlaggedBox argument; toString prints the flags with fourCcToString followed by both
 * lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ViewGroupNode extends FlaggedBox {
    public final long id;
    public final ArrayList leaves;
    public final ArrayList containers;

    public ViewGroupNode(int flags, long id) {
        super(flags, 0);
        this.id = id;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    /**
     * Linear search in insertion order returning the first container whose flags match, or null if
     * none match; later duplicates are never returned.
     */
    public final ViewGroupNode findContainer(int flags) {
        ArrayList containers = this.containers;
        int size = containers.size();
        for (int index = 0; index < size; index++) {
            ViewGroupNode container = (ViewGroupNode) containers.get(index);
            if (container.flags == flags) {
                return container;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return "" + fourCcToString(this.flags) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }

    /**
     * Same first-match search as findContainer, over the leaves list, returning null when nothing
     * matches.
     */
    public final LeafNode findLeaf(int flags) {
        ArrayList leaves = this.leaves;
        int size = leaves.size();
        for (int index = 0; index < size; index++) {
            LeafNode leaf = (LeafNode) leaves.get(index);
            if (leaf.flags == flags) {
                return leaf;
            }
        }
        return null;
    }
}
