/*
 * Collects FlowMarker entries for a PrefetchState owner. enqueue builds a marker from the owner's
 * flagHolder and koinApplication plus the index it is given, and appends it to pending.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingEffectList {
    public final PrefetchState owner;
    public final int index;
    public final ArrayList pending;

    public PendingEffectList(PrefetchState owner, int index) {
        this.owner = owner;
        this.index = index;
        this.pending = new ArrayList<>();
    }

    public final void enqueue(int index) {
        PrefetchState prefetchState = this.owner;
        FlagHolder flagHolder = prefetchState.flagHolder;
        // If the owner has no flagHolder yet, the call is dropped and nothing is queued.
        if (flagHolder == null) return;
        KoinApplication koinApplication = prefetchState.koinApplication;
        // The index parameter shadows the field of the same name, so the value passed to enqueue,
        // not this.index, goes into the marker.
        FlowMarker flowMarker = new FlowMarker(flagHolder, index, koinApplication, null);
        this.pending.add(flowMarker);
    }
}
