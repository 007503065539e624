/*
 * Array type over a canonicalized component type, built on Gson's type helpers and equal to any
 * GenericArrayType with an equal component.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;
import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        // A null component fails here at construction rather than later in hashCode or toString.
        Objects.requireNonNull(type);
        this.componentType = $Gson$Types.canonicalize(type);
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparison goes through $Gson$Types.equals, so equality also holds against other
        // GenericArrayType implementations.
        return obj instanceof GenericArrayType && $Gson$Types.equals(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        // For a component of String.class this prints "java.lang.String[]".
        return $Gson$Types.typeToString(this.componentType) + "[]";
    }
}
