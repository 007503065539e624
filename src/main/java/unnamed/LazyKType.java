/*
 * KType whose classifier and nullability are known up front, while everything else comes from a
 * provider on first need. getDelegate calls kTypeProvider, caches the result, and serves
 * annotations, arguments and toString from it. When both sides are LazyKType, equals uses only
 * classifier and nullability, and hashCode always does. So comparing or hashing two instances
 * never calls the provider.
 */
package unnamed;

import java.util.List;

public final class LazyKType implements KType {
    public KType delegate;
    public final ClassId classifier;
    public final boolean nullable;
    public final Invokable kTypeProvider;

    public LazyKType(ClassId classifier, boolean z, Invokable kTypeProvider) {
        SharedHelpers.checkParameterNotNull(classifier, "classifier");
        SharedHelpers.checkParameterNotNull(kTypeProvider, "kTypeProvider");
        this.classifier = classifier;
        this.nullable = z;
        this.kTypeProvider = kTypeProvider;
    }

    public final KType getDelegate() {
        if (this.delegate == null) {
            this.delegate = (KType) this.kTypeProvider.invoke();
        }
        KType kType = this.delegate;
        // A provider that returns null fails here. delegate stays null, so the next call invokes
        // the provider again.
        SharedHelpers.checkNotNull(kType);
        return kType;
    }

    @Override // unnamed.KType
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyKType)) {
            // Against any other type, the resolved delegate decides equality, which forces the
            // provider to run.
            return getDelegate().equals(obj);
        }
        LazyKType lazyKType = (LazyKType) obj;
        return SharedHelpers.objectsEqual(this.classifier, lazyKType.classifier) && this.nullable == lazyKType.nullable;
    }

    @Override // unnamed.KType
    public final KTypeClassifier getClassifier() {
        return this.classifier;
    }

    @Override // unnamed.KType
    public final List getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    public final int hashCode() {
        // For example, nullable true adds Boolean.hashCode(true), which is 1231, to 31 times the
        // classifier's hash.
        return Boolean.hashCode(this.nullable) + (this.classifier.hashCode() * 31);
    }

    @Override // unnamed.KType
    public final List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final String toString() {
        return getDelegate().toString();
    }
}
