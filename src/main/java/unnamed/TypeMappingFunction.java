/*
 * Resolves a name in the owner's member scope, with mode choosing the kind of member. Mode 0 looks
 * up functions, and any other mode looks up variables, both with FOR_NON_TRACKED_SCOPE. The name
 * and the lookup result are then passed to owner.resolve. A null name is first reported through
 * reportNull, with code 8 or 4.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TypeMappingFunction implements Function1 {
    public final int mode;
    public final LazyScope owner;

    public TypeMappingFunction(LazyScope owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                SimpleName name = (SimpleName)obj;
                if (name == null) {
                    LazyScope.reportNull(8);
                    // If reportNull returns, throw null raises a NullPointerException.
                    throw null;
                } else {
                    LazyScope scope = owner;
                    return scope.resolve(name, scope.getMemberScope().resolveFunctions(name, LookupOrigin.FOR_NON_TRACKED_SCOPE));
                }
            }
            // Every mode other than 0, not only 1, resolves variables.
            default: {
                SimpleName name = (SimpleName)obj;
                if (name == null) {
                    LazyScope.reportNull(4);
                    throw null;
                } else {
                    return owner.resolve(name, owner.getMemberScope().resolveVariables(name, LookupOrigin.FOR_NON_TRACKED_SCOPE));
                }
            }
        }
    }
}
