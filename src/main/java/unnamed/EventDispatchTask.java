/*
 * Carries one buffer-underrun report (buffer size, duration in microseconds, elapsed milliseconds)
 * and, when run, forwards it along one of two paths picked by kind: straight to an audio listener,
 * or as a timeline event built and dispatched by an event manager.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class EventDispatchTask implements Runnable {
   public final int kind;
   public final Object owner;
   public final int bufferSize;
   public final long bufferDurationUs;
   public final long elapsedMs;

   public EventDispatchTask(Object owner, int bufferSize, long bufferDurationUs, long elapsedMs, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.bufferSize = bufferSize;
      this.bufferDurationUs = bufferDurationUs;
      this.elapsedMs = elapsedMs;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Util.castNonNull((AudioEventListener) ((KeyValueStore) this.owner).listener)
                    .onAudioUnderrun(this.bufferSize, this.bufferDurationUs, this.elapsedMs);
            return;
         // Every kind other than 0 lands here, so the owner must be a ManagerHolder for such kinds
         // or the cast fails.
         default: {
            EventManager manager = (EventManager) ((ManagerHolder) this.owner).manager;
            EventQueue queue = manager.queue;
            // With an empty queue the event is created from null; otherwise it is created from the
            // queue's first item.
            TimelineEvent event = manager.createEvent(queue.items.isEmpty() ? null : (IndexPayload) ContextUtils.first(queue.items));
            manager.dispatchEvent(event, 1006, new UnderrunEvent(event, this.bufferSize, this.bufferDurationUs, this.elapsedMs));
            return;
         }
      }
   }
}
