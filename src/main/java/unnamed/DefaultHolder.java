/*
 * Stateless ResultCallback3 shared through the single INSTANCE.
 */
package unnamed;

public final class DefaultHolder implements ResultCallback3 {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
