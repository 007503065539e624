/*
 * Wraps a boolean through BooleanBase and offers shared TRUE and FALSE instances for reuse.
 */
package unnamed;

public final class CachedBoolean extends BooleanBase {

    public static final CachedBoolean TRUE = new CachedBoolean(true);
    public static final CachedBoolean FALSE = new CachedBoolean(false);

    public CachedBoolean(boolean value) {
        super(value);
    }
}
