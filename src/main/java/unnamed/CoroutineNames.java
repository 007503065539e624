/*
 * Holds the qualified name kotlin.suspend as a constant; the member id built in the static block
 * is discarded.
 */
package unnamed;

public abstract class CoroutineNames {
    public static final QualifiedName suspendFqName = new QualifiedName("kotlin.suspend");

    static {
        new MemberId(BuiltinNames.basePackage, SimpleName.identifier("suspend"));
    }
}
