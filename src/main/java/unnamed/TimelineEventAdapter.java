/*
 * Forwards a child source's timeline change to the owner, with the payload fixed at construction
 * passed as the first argument.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class TimelineEventAdapter implements TimelineListener {
   public final ChildSourceContainer owner;
   public final Object payload;

   public TimelineEventAdapter(ChildSourceContainer owner, Object payload) {
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void onTimelineEvent(MediaSourceNode source, Timeline timeline) {
      this.owner.onChildTimelineChanged(this.payload, source, timeline);
   }
}
