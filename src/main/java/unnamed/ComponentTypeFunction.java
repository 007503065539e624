/*
 * Singleton function reference that maps a Class to Class.getComponentType.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ComponentTypeFunction extends FunctionReferenceImpl implements Function1 {
    public static final ComponentTypeFunction INSTANCE = new ComponentTypeFunction(1, Class.class, "getComponentType", "getComponentType()Ljava/lang/Class;", 0);

    @Override
    public final Object invoke(Object obj) {
        Class cls = (Class) obj;
        Zy0.q(cls, "p0");
        // Yields null for a class that is not an array, such as String.class; int[].class gives
        // int.class.
        return cls.getComponentType();
    }

    public ComponentTypeFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
