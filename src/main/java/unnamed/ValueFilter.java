package unnamed;

/**
 * Tells whether a value is accepted.
 */
public interface ValueFilter {
    boolean matches(Object value);
}
