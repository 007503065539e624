/*
 * Suspends a caller until a fixed array of jobs is awaited together, resuming one cancellable
 * continuation. awaitAll starts each job and attaches a completion node to it, then gives every
 * node one shared disposer. The disposer runs at once if the continuation has already left its
 * suspended state, and otherwise runs on cancellation. The not-completed count starts at the
 * number of jobs and is exposed through a public atomic field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DeferredAwaiter {
   public static final AtomicIntegerFieldUpdater NOT_COMPLETED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(DeferredAwaiter.class, "notCompletedCount$volatile");
   private volatile int notCompletedCount$volatile;
   public final Job2[] jobs;

   public DeferredAwaiter(Job2[] jobs) {
      this.jobs = jobs;
      this.notCompletedCount$volatile = jobs.length;
   }

   public final Object awaitAll(SuspendFrame continuation) {
      ResumableContinuation cancellable = new ResumableContinuation(1, AppUtils2.intercepted(continuation));
      cancellable.initCancellability();
      Job2[] jobs = this.jobs;
      int count = jobs.length;
      AwaitNode[] nodes = new AwaitNode[count];

      for(int i = 0; i < count; ++i) {
         Job2 job = jobs[i];
         ((JobHandle)job).start();
         AwaitNode node = new AwaitNode(this, cancellable);
         node.completionHandle = JobCompletion.invokeOnCompletion(job, true, node);
         nodes[i] = node;
      }

      NodeDisposer disposer = new NodeDisposer(nodes);

      for(int i = 0; i < count; ++i) {
         AwaitNode node = nodes[i];
         // Nodes get the disposer only after all of them exist, because the disposer is built over
         // the complete array.
         AwaitNode.HANDLE_UPDATER.set(node, disposer);
      }

      // If the continuation is no longer suspended, for example because it was resumed while nodes
      // were being registered, the disposer runs now instead of waiting for cancellation.
      if (!(ResumableContinuation.STATE.get(cancellable) instanceof SuspendedState)) {
         disposer.dispose();
      } else {
         cancellable.invokeOnCancellation(disposer);
      }

      Object result = cancellable.getResult();
      SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
      return result;
   }
}
