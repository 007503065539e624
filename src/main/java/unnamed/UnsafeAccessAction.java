/*
 * Obtains the sun.misc.Unsafe instance by making each declared field of Unsafe accessible and
 * returning the first static value that is an Unsafe, or null if none is. run() exposes this as a
 * PrivilegedExceptionAction.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessAction implements PrivilegedExceptionAction {
    public static Unsafe getUnsafe() throws IllegalAccessException {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object theUnsafeObject = field.get(null);
            if (Unsafe.class.isInstance(theUnsafeObject)) {
                return Unsafe.class.cast(theUnsafeObject);
            }
        }
        return null;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
