/*
 * Action that submits one telemetry item to a queue with a per-process cap. It sends the item at
 * once when a remote sink is attached, otherwise buffers it up to a size limit. It returns a
 * message describing the queueing or drop, or null when it sends.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TelemetryQueueAction extends BaseFunction implements Invokable {
    public final TelemetryQueue queue;
    public final TelemetryEvent event;
    public final TelemetryItem item;

    public TelemetryQueueAction(TelemetryQueue telemetryQueue, TelemetryEvent telemetryEvent, TelemetryItem telemetryItem) {
        super(0);
        this.queue = telemetryQueue;
        this.event = telemetryEvent;
        this.item = telemetryItem;
    }

    @Override
    public final Object invoke() {
        RemoteSink remoteSink = this.queue.remoteSink;
        ArrayList pendingItems = this.queue.pendingItems;
        int count = this.queue.count;
        int maxCount = this.queue.maxCount;
        TelemetryEvent event = this.event;
        // The cap counts both sent and queued items; with maxCount 3, every item after the third
        // successful submission is dropped.
        if (count >= maxCount) {
            return "dropped " + event.describe() + ", per-process cap of " + maxCount + " reached";
        }
        TelemetryItem item = this.item;
        if (remoteSink != null) {
            this.queue.count++;
            List items = CollectionBase.listOf(item);
            // Sending happens on a launched coroutine, so the null result means the send was
            // started, not that it was delivered.
            CoroutineLaunchers.launch(this.queue.scope, null, null, new EmitAllCoroutine(items, remoteSink, this.queue, null), 3);
            return null;
        }
        // Before a sink is attached, items queue while fewer than maxQueued are waiting; a full
        // queue drops the item without counting it.
        if (pendingItems.size() < this.queue.maxQueued) {
            this.queue.count++;
            pendingItems.add(item);
            return "queued " + event.describe() + " until remote telemetry is attached";
        }
        return "dropped " + event.describe() + ", pre-attach queue is full";
    }
}
