/*
 * Abstract Comparator base whose reverse2 returns a new ReverseComparator wrapping this instance.
 */
package unnamed;

import java.util.Comparator;

public abstract class BaseComparator implements Comparator {
    public BaseComparator() {
    }

    public BaseComparator reverse2() {
        return new ReverseComparator(this);
    }

    public BaseComparator(int i) {
    }
}
