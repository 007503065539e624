/*
 * Gives each thread its own Random from a thread-local holder and fails fast with a message ending
 * in get(...) if the holder yields null.
 */
package unnamed;

import java.util.Random;

/** Supplies a Random held per thread. */
public final class ThreadLocalRandomSource extends RandomProvider {
    public final ThreadLocalSupplier randomHolder = new ThreadLocalSupplier(2);

    @Override
    public final Random getRandom() {
        Object obj = randomHolder.get();
        SharedHelpers.requireNonNullWithSuffix(obj, "get(...)");
        return (Random) obj;
    }
}
