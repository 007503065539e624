/*
 * Immutable holder that passes an Android Context together with two ValueStore instances, a
 * primary and a secondary, as one argument.
 */
package unnamed;

import android.content.Context;

public final class ContextBundle {
    public final Context context;
    public final ValueStore primaryStore;
    public final ValueStore secondaryStore;

    public ContextBundle(Context context, ValueStore primaryStore, ValueStore secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
