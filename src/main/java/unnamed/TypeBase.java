/*
 * Abstract type whose equality checks nullability and then compares abbreviations through a shared
 * type checker. Its hash code comes from classifier, parameters and nullability, is cached after
 * the first call, and its annotations come from its source.
 */
package unnamed;

import java.util.List;

public abstract class TypeBase implements HasAnnotations, TypeMarker {
    /**
     * 0 means not yet computed, so a type whose hash works out to 0 recomputes it on every call.
     */
    public int cachedHash;

    public TypeBase() {
        super();
    }

    public abstract List getParameters();

    public abstract TypeView getAbbreviation();

    public abstract TypeSource getSource();

    public abstract ScopeView getMemberScope();

    public abstract TypeBase substitute(TypeSubstitution substitution);

    public abstract Classifier getClassifier();

    public abstract boolean isMarkedNullable();

    @Override
    public final AnnotationSet getAnnotations() {
        return AnnotationSets.from(getSource());
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TypeBase)) {
            return false;
        }
        TypeBase other = (TypeBase) object;
        if (isMarkedNullable() != other.isMarkedNullable()) {
            return false;
        }
        return ExtUtils.typesEqual(TypeCheckers.instance, getAbbreviation(), other.getAbbreviation());
    }

    @Override
    public final int hashCode() {
        int i = this.cachedHash;
        if (i != 0) {
            return i;
        }
        // Error types use the identity hash from Object.
        if (Assertions2.isError(this)) {
            i = super.hashCode();
        } else {
            // Example: classifier hash 2, parameter list hash 3, nullable: (2 * 31 + 3) * 31 + 1 =
            // 2016.
            i = getClassifier().hashCode() * 31;
            i = (getParameters().hashCode() + i) * 31;
            i += isMarkedNullable() ? 1 : 0;
        }
        this.cachedHash = i;
        return i;
    }
}
