package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class IterableHelpers extends CollectionBase {
    /**
     * Only a Collection has a known size; other iterables yield defaultSize. Null is rejected.
     */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        ParamChecks.checkParameterNotNull(iterable, "<this>");
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        return defaultSize;
    }

    /**
     * Each element must itself be an Iterable; contents are appended in order.
     */
    public static ArrayList flatten(Iterable iterables) {
        ArrayList result = new ArrayList<>();
        for (Iterable next : (Iterable<Iterable>) iterables) {
            CollectionHelpers.addAll(next, result);
        }
        return result;
    }
}
