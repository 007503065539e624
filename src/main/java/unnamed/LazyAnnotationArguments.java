/*
 * Annotation descriptor whose value arguments come from a LazyComputedValue. The constructor
 * builds it from the resolver's storage manager and the shared value-arguments computation.
 * getAllValueArguments returns the map it yields through the single property delegate held in
 * propertyDelegates.
 */
package unnamed;

import java.util.Map;

public final class LazyAnnotationArguments extends BaseAnnotationDescriptor {
    public static final Slot[] propertyDelegates = {ClassReflector.factory.property(new PropertyRef(LazyAnnotationArguments.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0))};

    public final LazyComputedValue allValueArguments;

    public LazyAnnotationArguments(JavaAnnotationRef descriptor, ResolverContext rs) {
        super(rs, descriptor, TypeConstants.annotationFqName);
        SharedHelpers.checkParameterNotNull(rs, "c");
        StorageProvider storageManager = ((ResolverComponents) rs.components).storageManager;
        ClassProvider valueComputation = ClassProvider.valueArgumentsComputation;
        this.allValueArguments = new LazyComputedValue((LockingStorage) storageManager, valueComputation);
    }

    @Override
    public final Map getAllValueArguments() {
        Slot property = propertyDelegates[0];
        return (Map) SharedUtils.invokeBlock(this.allValueArguments, property);
    }
}
