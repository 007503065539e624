/*
 * Gives classifier descriptors an equality based on their fully qualified name, and computes their
 * supertypes lazily through the storage manager. equals first compares hash codes and parameter
 * counts, then rejects error or local classifiers, and leaves the final check to the subclass's
 * isSameClassifier. hashCode uses the hash of the fq name for ordinary classifiers and the
 * identity hash for error or local ones, so such a classifier is equal only to itself.
 * getSupertypes reads the list held by the SupertypesHolder that the lazy value produces.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class AbstractClassifierDescriptor implements ClassifierDescriptor {
    /**
     * Built in the constructor from two lambdas over this descriptor and evaluated through the
     * storage manager on the first getSupertypes call.
     */
    public final LazySupertypes supertypesLazy;
    /**
     * Zero means the hash has not been computed yet.
     */
    public int cachedHashCode;

    public AbstractClassifierDescriptor(StorageManager storageManager) {
        NullChecks.checkParameter(storageManager, "storageManager");
        // The storage manager is cast to LockBasedStorageManager, so any other implementation
        // fails here with ClassCastException.
        this.supertypesLazy = new LazySupertypes(
                (LockBasedStorageManager) storageManager,
                new ClassifierLambda(this, 1),
                new ClassifierFallbackLambda(this, 5)
        );
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClassifierDescriptor)) return false;

        // Comparing hashes first rejects most unequal classifiers without touching their refs,
        // because equal fq names give equal hashes.
        if (other.hashCode() != this.hashCode()) return false;

        ClassifierDescriptor otherClassifier = (ClassifierDescriptor) other;

        if (otherClassifier.getParameters().size() != this.getParameters().size()) return false;

        ClassifierRef thisRef = this.getClassifierRef();
        ClassifierRef otherRef = otherClassifier.getClassifierRef();

        if (otherRef == null) {
            return false;
        }

        // Error and local classifiers use identity hashes, so they can never be equal to a
        // different instance.
        if (ErrorClassifiers.isError(thisRef) || ClassifierUtils.isLocal(thisRef)
                || ErrorClassifiers.isError(otherRef) || ClassifierUtils.isLocal(otherRef)) {
            return false;
        }

        return isSameClassifier(otherRef);
    }

    public abstract Collection computeSupertypes();

    public abstract TypeBase getDeclarationSource();

    public abstract TypeParameterOwner getTypeParameterOwner();

    @Override
    public final int hashCode() {
        // A hash that really is 0 cannot be told apart from "not computed", so in that case it is
        // worked out again on every call.
        int cached = this.cachedHashCode;
        if (cached != 0) {
            return cached;
        } else {
            ClassifierRef classRef = getClassifierRef();

            // Same rule as equals: only classifiers that are neither error nor local get a
            // name-based hash that other instances can share.
            int hashCode = (!ErrorClassifiers.isError(classRef) && !ClassifierUtils.isLocal(classRef))
                    ? ClassifierUtils.getFqName(classRef).fqName.hashCode()
                    : System.identityHashCode(this);

            this.cachedHashCode = hashCode;
            return hashCode;
        }
    }

    public abstract boolean isSameClassifier(ClassifierRef classifier);

    @Override
    public final List getSupertypes() {
        // invoke computes the holder on first use and returns the stored one afterwards.
        return ((SupertypesHolder) this.supertypesLazy.invoke()).supertypes;
    }

    /**
     * Returns the list unchanged; subclasses can override it to adjust the computed supertypes.
     */
    public List processSupertypes(List supertypes) {
        return supertypes;
    }
}
