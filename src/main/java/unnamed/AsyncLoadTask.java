/*
 * Wraps a single RequestLoader.load call as a Callable, and mode decides how the request set is
 * supplied. In mode 0 the list field holds one LoadRequest. In any other mode it holds an
 * ArrayList of them.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class AsyncLoadTask implements Callable {
    public final Context context;
    public final Object list;
    public final String name;
    public final int version;
    public final int mode;

    public AsyncLoadTask(String name, Context context, Object value, int version, int flag) {
        this.mode = flag;
        this.name = name;
        this.context = context;
        this.list = value;
        this.version = version;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0 -> {
                // Mode 0 puts the single request into an unmodifiable one-element list. A null
                // request fails in requireNonNull with NullPointerException before loading starts,
                // and that failure, like any thrown by load on this path, reaches the caller.
                Object[] sources = {(LoadRequest) this.list};
                ArrayList sourceList = new ArrayList<>(1);
                Object source = sources[0];
                Objects.requireNonNull(source);
                sourceList.add(source);
                List sourcesList = Collections.unmodifiableList(sourceList);
                return RequestLoader.load(this.name, this.context, sourcesList, this.version);
            }
            default -> {
                ArrayList<LoadRequest> sourcesList = (ArrayList<LoadRequest>) this.list;
                try {
                    return RequestLoader.load(this.name, this.context, sourcesList, this.version);
                } catch (Throwable ignored) {
                    return new LoadResult(-3);
                }
            }
        }
    }
}
