/*
 * Compares Comparable values in natural order when kind is 0 and in reversed order for any other
 * kind. The two shared instances return each other from reverse2, and toString names the ordering.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends BaseComparator implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
    public static final NaturalOrdering REVERSE = new NaturalOrdering(1);
    public final int kind;

    public NaturalOrdering(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final BaseComparator reverse2() {
        switch (this.kind) {
            case 0:
                return REVERSE;
            default:
                return NATURAL;
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                Comparable left = (Comparable) o1;
                Comparable right = (Comparable) o2;
                // The getClass calls throw a NullPointerException for a null argument before any
                // comparison is made.
                left.getClass();
                right.getClass();
                return left.compareTo(right);
            default:
                Comparable leftValue = (Comparable) o1;
                Comparable rightValue = (Comparable) o2;
                // Only the left value is checked here. Identical references return 0 without
                // calling compareTo.
                leftValue.getClass();
                if (leftValue == rightValue) {
                    return 0;
                }
                return rightValue.compareTo(leftValue);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}
