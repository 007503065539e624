/*
 * Limits how many requests reach an inner CH1 producer at once. b either starts a request straight
 * away and counts it in activeCount, or adds the consumer and context as a pair to pendingQueue.
 * Started requests reach the inner producer with the consumer wrapped in an na2 built with this
 * instance. activeCount is read and changed only inside synchronized(this).
 */
package unnamed;

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class ThrottlingProducer implements ss1 {
    public final ConcurrentLinkedQueue pendingQueue;
    public int activeCount;

    public final Executor executor;
    public final CH1 producer;

    public ThrottlingProducer(Executor executor, CH1 producer) {
        this.executor = executor;
        this.producer = producer;
        // getClass on a null executor throws NullPointerException, so the constructor fails at
        // once.
        executor.getClass();
        this.pendingQueue = new ConcurrentLinkedQueue();
        this.activeCount = 0;
    }

    @Override
    public final void b(hm consumer, ts1 producerContext) {
        ((Bm) producerContext).c.k(producerContext, "ThrottlingProducer");
        boolean queued = true;
        // At most five requests run at once; the rest wait in the queue.
        synchronized (this) {
            int running = this.activeCount;
            if (running >= 5) {
                // A queued request is not started here; queued stays true, so the call below is
                // skipped.
                this.pendingQueue.add(Pair.create(consumer, producerContext));
            } else {
                this.activeCount = running + 1;
                queued = false;
            }
        }
        // The inner producer is called outside the lock, so no other caller of b waits on it while
        // that work runs.
        if (!queued) {
            ((Bm) producerContext).c.a(producerContext, "ThrottlingProducer", null);
            this.producer.b(new na2(this, consumer), producerContext);
        }
    }
}
