package unnamed;

import java.util.ArrayList;

/**
 * One group of a grouped linked map: the values stored under key, linked into a ring. A new entry
 * links to itself; the head entry has a null key.
 */
public final class GroupEntry {
    public final Object key;
    public ArrayList values;
    public GroupEntry next;
    public GroupEntry prev;

    public GroupEntry(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
