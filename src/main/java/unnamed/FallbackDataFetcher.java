/*
 * Tries a list of fetchers one at a time, moving on when one fails or delivers null, and passes
 * the caller's callback either the first non-null data or a GlideException holding the collected
 * failures. It registers itself as each fetcher's callback, so onDataReady and onLoadFailed drive
 * the advance through startNextOrFail. The failure list is taken from the ListPool in enqueue and
 * returned to it in start.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FallbackDataFetcher implements CancellableCall, ResultListener2 {
    public ResultListener2 callback;
    public List exceptions;
    public final ArrayList fetchers;
    public boolean isCancelled;
    public final ListPool listPool;
    public LoadPriority priority;
    /**
     * Index of the fetcher currently in use; the shown code only ever increases it.
     */
    public int currentIndex = 0;

    public FallbackDataFetcher(ArrayList arrayList, ListPool listPool) {
        this.listPool = listPool;
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers = arrayList;
    }

    @Override
    public final Class getResponseClass() {
        return ((CancellableCall) this.fetchers.get(0)).getResponseClass();
    }

    @Override
    public final void start() {
        List list = this.exceptions;
        if (list != null) {
            this.listPool.release(list);
        }
        this.exceptions = null;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((CancellableCall) it.next()).start();
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        List list = this.exceptions;
        // Requires enqueue to have run first, because the failure list exists only after enqueue
        // and start clears it.
        FreqReader.checkNotNull(list, "Argument must not be null");
        list.add(exc);
        startNextOrFail();
    }

    @Override
    public final void cancel() {
        this.isCancelled = true;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((CancellableCall) it.next()).cancel();
        }
    }

    @Override
    public final void enqueue(LoadPriority loadPriority, ResultListener2 resultListener2) {
        this.priority = loadPriority;
        this.callback = resultListener2;
        this.exceptions = (List) this.listPool.acquire();
        ((CancellableCall) this.fetchers.get(this.currentIndex)).enqueue(loadPriority, this);
        // If cancel has already run, cancelling again also stops the fetcher that was just
        // enqueued.
        if (this.isCancelled) {
            cancel();
        }
    }

    @Override
    public final int getRetryCount() {
        return ((CancellableCall) this.fetchers.get(0)).getRetryCount();
    }

    @Override
    public final void onDataReady(Object obj) {
        if (obj != null) {
            this.callback.onDataReady(obj);
        } else {
            startNextOrFail();
        }
    }

    public final void startNextOrFail() {
        if (this.isCancelled) {
            return;
        }
        // With three fetchers, failures at index 0 and 1 re-enqueue at index 1 and 2, and a
        // failure at index 2 reports the combined exception.
        if (this.currentIndex < this.fetchers.size() - 1) {
            this.currentIndex++;
            enqueue(this.priority, this.callback);
            return;
        }
        FreqReader.requireNotNull(this.exceptions);
        // Copies the list so the pooled list can later be released without changing the reported
        // exception.
        this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
    }
}
