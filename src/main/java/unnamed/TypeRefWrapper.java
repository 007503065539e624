package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KType;

/**
 * Cache key for a type argument: two types are the same key when classifier, arguments and
 * nullability match, whatever KType implementation they come from.
 */
public final class TypeRefWrapper {
    public final KType origin;

    public TypeRefWrapper(KType origin) {
        this.origin = origin;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypeRefWrapper)) {
            return false;
        }
        KType otherType = ((TypeRefWrapper) other).origin;
        return Intrinsics.areEqual(this.origin.getClassifier(), otherType.getClassifier())
                && Intrinsics.areEqual(this.origin.getArguments(), otherType.getArguments())
                && this.origin.isMarkedNullable() == otherType.isMarkedNullable();
    }

    @Override
    public int hashCode() {
        Object classifier = this.origin.getClassifier();
        int result = classifier != null ? classifier.hashCode() : 0;
        result = result * 31 + this.origin.getArguments().hashCode();
        return result * 31 + (this.origin.isMarkedNullable() ? 1 : 0);
    }
}
