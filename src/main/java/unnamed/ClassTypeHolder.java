/*
 * Supplies one shared ClassTypeInfo, built once at class load from this class's reflected class.
 */
package unnamed;

public final class ClassTypeHolder implements TypeProvider {
    public static final ClassTypeInfo TYPE = new ClassTypeInfo(ClassReflector.INSTANCE.classOf(ClassTypeHolder.class));

    @Override
    public final ClassTypeInfo getType() {
        return TYPE;
    }
}
