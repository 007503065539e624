/*
 * Runs one of three frame-time jobs, chosen by id, on the target object when the Choreographer
 * delivers a frame. Id 0 and the default case clear the target's layoutPending flag, then
 * re-measure and re-lay out the view within its current bounds. Id 1 hands a fresh idle task for
 * the timer manager to the JS queue thread and registers this callback again with IDLE_EVENT.
 */
package unnamed;

import android.view.Choreographer;
import android.view.View;

import com.facebook.react.modules.core.JavaTimerManager;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
   public final int id;
   public final Object target;

   public FrameCallbackTask(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      switch (this.id) {
         case 0: {
            LayoutView view = (LayoutView)this.target;
            view.layoutPending = false;
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the view may shrink to its content but
            // not grow past its present width and height. Layout then reuses its existing edges.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), Integer.MIN_VALUE),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), Integer.MIN_VALUE));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            break;
         }
         case 1: {
            JavaTimerManager manager = (JavaTimerManager)this.target;
            if (manager.h.get() && !manager.i.get()) {
               return;
            }

            // Any earlier idle task is marked cancelled before the new one replaces it, so at most
            // the newest task remains uncancelled.
            IdleTask previous = manager.l;
            if (previous != null) {
               previous.cancelled = true;
            }

            IdleTask task = new IdleTask(manager, frameTimeNanos);
            manager.l = task;
            manager.a.runOnJSQueueThread(task);
            manager.c.b(EventType2.IDLE_EVENT, this);
            break;
         }
         default: {
            LayoutContainer container = (LayoutContainer)this.target;
            container.layoutPending = false;
            // 1073741824 is MeasureSpec.EXACTLY, so the container is measured at exactly its
            // current size.
            container.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), 1073741824),
                    View.MeasureSpec.makeMeasureSpec(container.getHeight(), 1073741824));
            container.layout(container.getLeft(), container.getTop(), container.getRight(), container.getBottom());
         }
      }

   }
}
