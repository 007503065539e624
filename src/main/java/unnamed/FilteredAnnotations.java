/*
 * Presents another annotation set restricted to entries whose fully qualified name passes a
 * predicate. contains and find check the predicate before the delegate, so a rejected name never
 * reaches the delegate. isEmpty and iterator walk the delegate and skip entries whose name is
 * null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredAnnotations implements ElementSet {
    public final ElementSet delegate;
    public final DeviceInfoFunction predicate;

    public FilteredAnnotations(ElementSet elementSet, DeviceInfoFunction deviceInfoFunction) {
        this.delegate = elementSet;
        this.predicate = deviceInfoFunction;
    }

    @Override
    public final boolean contains(FqName fqName) {
        SharedHelpers.checkParameterNotNull(fqName, "fqName");
        if (((Boolean) this.predicate.invoke(fqName)).booleanValue()) {
            return this.delegate.contains(fqName);
        }
        return false;
    }

    @Override
    public final AnnotationEntry find(FqName fqName) {
        SharedHelpers.checkParameterNotNull(fqName, "fqName");
        if (((Boolean) this.predicate.invoke(fqName)).booleanValue()) {
            return this.delegate.find(fqName);
        }
        return null;
    }

    // Returns true as soon as one element passes the predicate.
    @Override
    public final boolean isEmpty() {
        Iterable iterable = this.delegate;
        // An empty delegate collection returns false without running the predicate.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            FqName fqName = ((AnnotationEntry) it.next()).getFqName();
            if (fqName != null && ((Boolean) this.predicate.invoke(fqName)).booleanValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Builds the filtered list eagerly when iterator is called, so the predicate runs on every
        // entry at that moment and later changes to the delegate are not seen; with entries A and
        // B and a predicate that accepts only A, the iterator yields just A.
        ArrayList arrayList = new ArrayList();
        Iterator it = this.delegate.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            FqName fqName = ((AnnotationEntry) next).getFqName();
            if (fqName != null && ((Boolean) this.predicate.invoke(fqName)).booleanValue()) {
                arrayList.add(next);
            }
        }
        return arrayList.iterator();
    }
}
