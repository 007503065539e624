/*
 * Walks linked nodes from a start node to an expected end node, stepping to next for direction 0
 * and to previous otherwise. It stays consistent when nodes are removed during the walk.
 * onNodeRemoved pulls the end marker one step back toward the start, and advances the pending node
 * past a removed one. When the removed node is both the pending node and the end, it clears both.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends LinkedNodeCursor implements Iterator {
    public final int direction;
    public LinkedNode expectedEnd;
    public LinkedNode nextNode;

    public LinkedNodeIterator(LinkedNode linkedNode, LinkedNode linkedNode2, int i) {
        super();
        this.direction = i;
        this.expectedEnd = linkedNode2;
        this.nextNode = linkedNode;
    }

    @Override
    public final void onNodeRemoved(LinkedNode linkedNode) {
        LinkedNode linkedNode2 = this.expectedEnd;
        // The single remaining node is being removed, so iteration ends.
        if (linkedNode2 == linkedNode && linkedNode == this.nextNode) {
            this.nextNode = null;
            this.expectedEnd = null;
        }
        LinkedNode linkedNode3 = this.expectedEnd;
        if (linkedNode3 == linkedNode) {
            LinkedNode moved;
            switch (this.direction) {
                case 0:
                    moved = linkedNode3.previous;
                    break;
                default:
                    moved = linkedNode3.next;
                    break;
            }
            this.expectedEnd = moved;
        }
        LinkedNode linkedNode4 = this.nextNode;
        if (linkedNode4 == linkedNode) {
            LinkedNode linkedNode5 = this.expectedEnd;
            // The pending node advances only when it was not also the end and an end still exists;
            // otherwise iteration stops.
            this.nextNode = linkedNode4 != linkedNode5 && linkedNode5 != null ? forward(linkedNode4) : null;
        }
    }

    public final LinkedNode forward(LinkedNode linkedNode) {
        switch (this.direction) {
            case 0:
                return linkedNode.next;
            default:
                return linkedNode.previous;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != null;
    }

    @Override
    public final Object next() {
        LinkedNode current = this.nextNode;
        LinkedNode end = this.expectedEnd;
        // Example: for A, B, C with end C, next returns A, then B, then C; after C, nextNode
        // becomes null because current equals end.
        this.nextNode = current != end && end != null ? forward(current) : null;
        return current;
    }
}
