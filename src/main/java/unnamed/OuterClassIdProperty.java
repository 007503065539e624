/*
 * Property reference object that reads outerClassId from a ClassIdentity, and is used through the
 * shared INSTANCE.
 */
package unnamed;

public final class OuterClassIdProperty extends PropertyRef {
    public static final OuterClassIdProperty INSTANCE = new OuterClassIdProperty(ClassIdentity.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);

    @Override
    public final Object get(Object obj) {
        // Any receiver that is not a ClassIdentity throws ClassCastException.
        return ((ClassIdentity) obj).getOuterClassId();
    }

    public OuterClassIdProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
