/*
 * Type constructor for a captured type argument. It wraps one projection, has no declaration or
 * parameters and is not denotable. It takes its built-ins from the projected type's classifier and
 * uses them for its single supertype unless the projection is out-variant.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CapturedTypeConstructor implements CapturedTypeMarker {
    public final TypeArgumentProjection projection;
    public LazyCapturedType lazyType;

    public CapturedTypeConstructor(TypeArgumentProjection projection) {
        SharedHelpers.checkParameterNotNull(projection, "projection");
        this.projection = projection;
        projection.getProjectionKind();
        ProjectionVariance invariant = ProjectionVariance.INVARIANT;
    }

    @Override
    public final TypeArgumentProjection getProjection() {
        return this.projection;
    }

    @Override
    public final ClassifierRef getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final BuiltInTypes getBuiltIns2() {
        BuiltInTypes builtIns = this.projection.getType().getClassifier().getBuiltIns2();
        SharedHelpers.requireNonNullWithSuffix(builtIns, "getBuiltIns(...)");
        return builtIns;
    }

    @Override
    public final List getParameters() {
        // A captured type constructor has no type parameters, so this is always the shared empty
        // list.
        return EmptyList.INSTANCE;
    }

    @Override
    public final Collection getSupertypes() {
        TypeArgumentProjection projection = this.projection;
        // An out projection's own type is the upper bound; any other variance falls back to
        // nullable Any from the built-ins. Either way the result is a one-element list.
        TypeBase supertype = projection.getProjectionKind() == ProjectionVariance.OUT_VARIANCE ? projection.getType() : getBuiltIns2().getNullableAnyType();
        SharedHelpers.checkNotNull(supertype);
        return (Collection) CollectionBase.listOf(supertype);
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ')';
    }
}
