/*
 * An abstract contract for reading and writing values at a long offset: a list read from a target,
 * a value write, and a write into a target object. It also exposes one shared SafeAccessor and one
 * shared NativeAccessor, each created once when the class loads.
 */
package unnamed;

import java.util.List;

public abstract class UnsafeAccessor2 {
    public static final SafeAccessor SAFE_ACCESSOR;
    public static final NativeAccessor NATIVE_ACCESSOR;

    public abstract List getValues(long offset, Object target);

    public abstract void putValue(long offset, Object value);

    public abstract void putValueAt(Object target, long offset, Object value);

    static {
        SAFE_ACCESSOR = new SafeAccessor();
        NATIVE_ACCESSOR = new NativeAccessor();
    }
}
