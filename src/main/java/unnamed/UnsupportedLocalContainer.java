/*
 * Singleton reflection container whose class, constructor, property and function lookups all throw
 * ReflectionInternalError with the same not-supported message, so callers learn of the limit
 * instead of getting empty results.
 */
package unnamed;

import java.util.Collection;

public final class UnsupportedLocalContainer extends ReflectionContainer {
    public static final UnsupportedLocalContainer INSTANCE = new UnsupportedLocalContainer();

    @Override
    public final Class containerClass() {
        throw new ReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final Collection constructors() {
        throw new ReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final Collection propertiesNamed(SimpleName name) {
        throw new ReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final LocalProperty localPropertyAt(int kind) {
        // The one lookup that does not throw: any index yields null, so callers must treat a
        // missing local property as a normal outcome.
        return null;
    }

    @Override
    public final Collection functionsNamed(SimpleName name) {
        throw new ReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }
}
