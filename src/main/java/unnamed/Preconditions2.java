/*
 * Throw helpers: every method always throws, either IllegalArgumentException or
 * IllegalStateException, carrying the given message. The Void-typed forms declare a result but
 * never return one.
 */
package unnamed;

public abstract class Preconditions2 {
    public static final void checkArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final Void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void checkState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void failState(String message) {
        throw new IllegalStateException(message);
    }
}
