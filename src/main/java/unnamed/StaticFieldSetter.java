/*
 * Reflective call that assigns a static field: args pass through d, the value comes from
 * ji.G0(args), and Ri2.a is returned.
 */
package unnamed;

import java.lang.reflect.Field;

public final class StaticFieldSetter extends It implements Sp {
    public StaticFieldSetter(Field field, boolean z, boolean z2) {
        super(field, z, z2);
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException {
        d(args);
        // Static field, so there is no receiver instance
        ((Field) this.a).set(null, ji.G0(args));
        return Ri2.a;
    }
}
