package unnamed;

/**
 * A set kept as a doubly linked list inside arrays. links[i] holds the previous index in bits 0 to
 * 30 and the next index in bits 31 to 61; Integer.MAX_VALUE marks no neighbour. head is the first
 * index, or Integer.MAX_VALUE when the set is empty.
 */
public final class OrderedElementSet {
    private static final long NONE = Integer.MAX_VALUE;

    public Object[] elements;
    public long[] links;
    public int head = Integer.MAX_VALUE;

    public OrderedElementSet(Object[] elements, long[] links, int head) {
        this.elements = elements;
        this.links = links;
        this.head = head;
    }

    /**
     * Unlinks the element and clears its slot. Returns false when the element is not in the list.
     */
    public boolean remove(Object element) {
        for (int i = this.head; i != Integer.MAX_VALUE; i = (int) (this.links[i] >> 31 & NONE)) {
            Object current = this.elements[i];
            if (current == element || (current != null && current.equals(element))) {
                long link = this.links[i];
                int prev = (int) (link & NONE);
                int next = (int) (link >> 31 & NONE);
                if (prev == Integer.MAX_VALUE) {
                    this.head = next;
                } else {
                    this.links[prev] = (this.links[prev] & NONE) | ((long) next << 31);
                }
                if (next != Integer.MAX_VALUE) {
                    this.links[next] = (this.links[next] & ~NONE) | prev;
                }
                this.elements[i] = null;
                this.links[i] = NONE | (NONE << 31);
                return true;
            }
        }
        return false;
    }
}
