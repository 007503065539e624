/*
 * Builds a CloseableImage2 from an input, a length, a pool factory and options.
 */
package unnamed;

public interface TaskFactory {
    CloseableImage2 create(final D00 input, final int length, final PoolFactory factory, final Yq0 options);
}
