/*
 * Turns comparisons into ordering results: each method reduces its inputs to a sign, and fromSign
 * maps negative to LESS, positive to GREATER and zero to ACTIVE.
 */
package unnamed;

import java.util.Comparator;

public final class OrderingImpl
extends EqualityUtils {
    public static EqualityUtils fromSign(int n) {
        if (n < 0) {
            return EqualityUtils.LESS;
        }
        if (n > 0) {
            return EqualityUtils.GREATER;
        }
        return EqualityUtils.ACTIVE;
    }

    @Override
    public final EqualityUtils latch(int n, int n2) {
        return fromSign(n < n2 ? -1 : (n > n2 ? 1 : 0));
    }

    @Override
    public final EqualityUtils runCausingValue(Object object, Object object2, Comparator comparator) {
        return fromSign(comparator.compare(object, object2));
    }

    @Override
    public final EqualityUtils eqTrueValue(boolean bl, boolean bl2) {
        // false orders before true, e.g. (true, false) gives GREATER; eqFalseValue reverses this,
        // so (true, false) gives LESS.
        return fromSign(bl == bl2 ? 0 : (bl ? 1 : -1));
    }

    @Override
    public final EqualityUtils eqFalseValue(boolean bl, boolean bl2) {
        return fromSign(bl2 == bl ? 0 : (bl2 ? 1 : -1));
    }

    @Override
    public final int seekToEnd() {
        return 0;
    }
}
