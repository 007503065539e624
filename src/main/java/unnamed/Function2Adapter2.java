/*
 * Wraps a Kotlin Function2 and chooses its behaviour by kind. Kind 0 runs the wrapped function to
 * get a list for a SaveScope, checks each non-null item against the scope's validator, and returns
 * a copy or null. Every other kind resets a MeasuredPoint, forwards the two floats unpacked from a
 * PackedOffset and returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class Function2Adapter2 implements Function2 {
    public final int kind;
    public final Function2 function2;

    public Function2Adapter2(Function2 function2, int i) {
        this.kind = i;
        this.function2 = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Function2 function2 = this.function2;
        switch (i) {
            case 0:
                SaveScope saveScope = (SaveScope) obj;
                List list = (List) function2.invoke(saveScope, obj2);
                int size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    Object obj3 = list.get(i2);
                    if (obj3 != null) {
                        // Requires the scope to be a SaveScopeImpl; with no validator every item
                        // is accepted, otherwise the first rejected item throws
                        // IllegalArgumentException naming its index.
                        Validator validator = ((SaveScopeImpl) saveScope).validator;
                        if (validator != null && !validator.validate(obj3)) {
                            throw new IllegalArgumentException(("item at index " + i2 + " can't be saved: " + obj3).toString());
                        }
                    }
                }
                // An empty result becomes null rather than an empty copy.
                if (list.isEmpty()) {
                    return null;
                }
                return new ArrayList(list);
            case 1:
                MeasuredPoint measuredPoint = (MeasuredPoint) obj;
                PackedOffset packedOffset = (PackedOffset) obj2;
                SharedHelpers.checkNotNullParameter(measuredPoint, "change");
                measuredPoint.reset();
                // The high 32 bits hold the first float's bits and the low 32 bits the second's;
                // e.g. packed 0x3F80000040000000 gives 1.0f and 2.0f.
                function2.invoke(Float.intBitsToFloat((int) (packedOffset.packedValue >> 32)), Float.intBitsToFloat((int) (packedOffset.packedValue & 4294967295L)));
                return UnitResult.INSTANCE;
            default:
                MeasuredPoint measuredPoint2 = (MeasuredPoint) obj;
                PackedOffset packedOffset2 = (PackedOffset) obj2;
                SharedHelpers.checkNotNullParameter(measuredPoint2, "change");
                measuredPoint2.reset();
                function2.invoke(Float.intBitsToFloat((int) (packedOffset2.packedValue >> 32)), Float.intBitsToFloat((int) (packedOffset2.packedValue & 4294967295L)));
                return UnitResult.INSTANCE;
        }
    }
}
