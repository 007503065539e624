/*
 * Abstract holder of extras in an insertion-ordered map; its equality, hash and string form come
 * only from that map's contents, and subclasses supply lookup through get.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap<>();
    public abstract Object get(androidx.lifecycle.viewmodel.CreationExtras.Key key);

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof CreationExtras)) { return false; } else {
            LinkedHashMap other = ((CreationExtras) object).extras;
            // Instances with equal map contents are equal even when they are different subclasses.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.extras, other);
        }
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
