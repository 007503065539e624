package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt;

/**
 * Looks up the nullability annotation state of a name in the holder's state map; the entry of the
 * most specific enclosing package wins.
 */
public final class NullabilityStateLookup implements Function1 {
    public final MultiHolder holder;

    public NullabilityStateLookup(MultiHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke(Object fqName) {
        return FqNamesUtilKt.findValueForMostSpecificFqname((FqName) fqName, (Map) this.holder.primary);
    }
}
