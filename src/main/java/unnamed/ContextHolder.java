package unnamed;

import android.content.Context;

/**
 * Holds the context that the runtime graph is built from; the graph's factories read it from here.
 */
public class ContextHolder {
    public final Object context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return (Context) this.context;
    }
}
