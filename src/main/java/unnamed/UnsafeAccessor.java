package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * PrivilegedExceptionAction to get an internal {@link Unsafe} object
 */
public final class UnsafeAccessor implements PrivilegedExceptionAction<Object> {

    /**
     * Gets Unsafe object using reflection
     *
     * @return null if fails to get Unsafe object, an Unsafe object otherwise
     * @throws IllegalAccessException if a field of {@link Unsafe} cannot be read
     */
    public static Unsafe getUnsafe() throws IllegalAccessException {
        // Returns the first declared field value that is an Unsafe instance, so no particular
        // field name is assumed.
        for (Field f : Unsafe.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object obj = f.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return Unsafe.class.cast(obj);
            }
        }
        return null;
    }

    /**
     * Returns an internal {@link Unsafe} object, if it exists
     *
     * @return an internal {@link Unsafe} object if it exists, null otherwise
     * @throws IllegalAccessException if a field of {@link Unsafe} cannot be read
     */
    @Override
    public final Object run() throws IllegalAccessException {
        // Meant for AccessController.doPrivileged, so the reflective access runs with this class's
        // own permissions.
        return getUnsafe();
    }
}
