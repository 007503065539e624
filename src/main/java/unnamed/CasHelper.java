/*
 * Swaps an object field of a FutureHolder through Unsafe. It retries while the field still holds
 * expected and returns false only once a different value is seen there.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class CasHelper {
    public static boolean compareAndSwapField(Unsafe unsafe, FutureHolder futureHolder, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(futureHolder, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(futureHolder, offset) == expected);
        return false;
    }
}
