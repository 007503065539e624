/*
 * Compares two Comparable values in natural order when mode is 0 and in reverse order for any
 * other mode. Null arguments are rejected through Kotlin's parameter checks. The two shared
 * instances map onto each other through reversed().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class ComparableComparator implements Comparator {
    public static final ComparableComparator ASCENDING = new ComparableComparator(0);
    public static final ComparableComparator DESCENDING = new ComparableComparator(1);
    /**
     * Only 0 means ascending; every other value behaves as descending in both compare and
     * reversed.
     */
    public final int mode;

    public ComparableComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                {
                    Comparable left = (Comparable) first;
                    Comparable right = (Comparable) second;
                    Intrinsics.checkNotNullParameter(left, "a");
                    Intrinsics.checkNotNullParameter(right, "b");
                    return left.compareTo(right);
                }
            default:
                {
                    Comparable left = (Comparable) first;
                    Comparable right = (Comparable) second;
                    Intrinsics.checkNotNullParameter(left, "a");
                    Intrinsics.checkNotNullParameter(right, "b");
                    // Swapping the operands flips the order: for 1 and 2 this computes
                    // 2.compareTo(1), which is positive, so 2 sorts before 1.
                    return right.compareTo(left);
                }
        }
    }

    /**
     * Returns one of the two shared instances instead of wrapping this comparator, so any
     * comparator with a non-zero mode reverses to ASCENDING.
     */
    @Override // java.util.Comparator
    public final Comparator reversed() {
        switch (this.mode) {
            case 0:
                return DESCENDING;
            default:
                return ASCENDING;
        }
    }
}
