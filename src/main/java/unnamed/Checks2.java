/*
 * Static helpers that always throw, raising IllegalArgumentException or IllegalStateException with
 * the given message.
 */
package unnamed;

public abstract class Checks2 {

    public static void failIllegalArgument(final String lazyMessage) {
        throw new IllegalArgumentException(lazyMessage);
    }

    public static void failIllegalState(final String lazyMessage) {
        throw new IllegalStateException(lazyMessage);
    }


}
