/*
 * Static helpers that always throw with the given message, as an IllegalArgumentException or an
 * IllegalStateException.
 */
package unnamed;

public abstract class Preconditions {
    public final static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public final static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
