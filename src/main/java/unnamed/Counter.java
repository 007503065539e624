/*
 * Plain holder for a list, a capacity fixed at 5 and two long tallies that start at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class Counter {
    public final ArrayList items;
    public final int capacity;
    public long count;
    public long total;

    public Counter() {
        this.items = new ArrayList();
        this.capacity = 5;
        this.count = 0;
        this.total = 0;
    }
}
