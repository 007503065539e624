/*
 * Wraps a reflective Constructor as a member. getMember exposes it, and getTypeParameters turns
 * each of its generic type variables into a JavaTypeParameter, in declaration order.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

public final class ConstructorMember extends JavaMemberBase implements TypeParameterOwner {
    public final Constructor constructor;

    public ConstructorMember(Constructor constructor) {
        super();
        // A null constructor is rejected here, so the other methods can use the field without
        // checks.
        SharedHelpers.checkParameterNotNull(constructor, "member");
        this.constructor = constructor;
    }

    @Override
    public final Member getMember() {
        return this.constructor;
    }

    @Override
    public final ArrayList getTypeParameters() {
        TypeVariable[] typeParameters = this.constructor.getTypeParameters();
        SharedHelpers.requireNonNullWithSuffix(typeParameters, "getTypeParameters(...)");
        // Presized to the number of type variables, so a non-generic constructor yields an empty
        // list.
        ArrayList arrayList = new ArrayList<>(typeParameters.length);
        for (TypeVariable typeVariable : typeParameters) {
            arrayList.add(new JavaTypeParameter(typeVariable));
        }
        return arrayList;
    }
}
