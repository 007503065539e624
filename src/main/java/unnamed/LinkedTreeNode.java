/*
 * A map entry that belongs to two structures at once: a tree linked through parent, left and right
 * with a stored height, and a circular doubly linked list through prevNode and nextNode. The
 * key-less constructor makes a header node linked to itself. The other constructor splices the new
 * node between the neighbours it is given. setValue rejects null unless allowsNullValues is set,
 * and equals and hashCode follow the Map.Entry contract.
 */
package unnamed;

import java.util.Map;

public final class LinkedTreeNode implements Map.Entry {
    public final Object key;
    public final boolean allowsNullValues;
    public LinkedTreeNode parent;
    public Object value;
    public int height;
    public LinkedTreeNode prevNode;
    public LinkedTreeNode nextNode;
    public LinkedTreeNode left;
    public LinkedTreeNode right;

    public LinkedTreeNode(boolean allowsNullValues) {
        this.key = null;
        this.allowsNullValues = allowsNullValues;
        this.nextNode = this;
        this.prevNode = this;
    }

    public LinkedTreeNode(boolean allowsNullValues, LinkedTreeNode parent, Object key, LinkedTreeNode prevNode, LinkedTreeNode nextNode) {
        this.parent = parent;
        this.key = key;
        this.allowsNullValues = allowsNullValues;
        // A new node is a leaf, so its height starts at 1; the header node keeps 0.
        this.height = 1;
        this.prevNode = prevNode;
        this.nextNode = nextNode;
        // Both neighbours are relinked so the ring stays closed. For example, passing the
        // self-linked header as both neighbours leaves header and node pointing at each other.
        nextNode.prevNode = this;
        prevNode.nextNode = this;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object value) {
        if (value == null && !this.allowsNullValues) {
            throw new NullPointerException("value == null");
        } else {
            Object oldValue = this.value;
            this.value = value;
            return oldValue;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            // Keys and values are compared with null-safe equals. An entry whose key and value are
            // both null therefore matches any other Map.Entry whose key and value are both null.
            if (this.key == null ? entry.getKey() == null : this.key.equals(entry.getKey())) {
                if (this.value == null ? entry.getValue() == null : this.value.equals(entry.getValue())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int keyHash;
        if (this.key == null) {
            keyHash = 0;
        } else {
            keyHash = this.key.hashCode();
        }

        int valueHash;
        if (this.value == null) {
            valueHash = 0;
        } else {
            valueHash = this.value.hashCode();
        }

        // XOR of the key and value hashes, with null counting as 0, so this node hashes the same
        // as an equal entry from any other Map implementation.
        return valueHash ^ keyHash;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
