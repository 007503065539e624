/*
 * Finishes a job's wait on a child after that child is cancelled. It moves the wait to the next
 * child when one exists, and otherwise finalizes the owner job's state with the pending result and
 * runs its completion hook.
 */
package unnamed;

public final class CancellationHandler extends CancelHandlerBase {

    public final JobHandle owner;
    public final Waiter waiter;
    public final ChildHandle child;
    public final Object result;

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancel(Throwable th) {
        ChildHandle child = this.child;
        ChildHandle nextChild = JobHandle.nextChild(child);
        JobHandle job = this.owner;
        Waiter waiter = this.waiter;
        Object result = this.result;
        if (nextChild != null && job.tryWaitForChild(waiter, nextChild, result)) {
            return;
        }
        // The marker is appended before a second child lookup. The state is finalized only if that
        // second lookup also finds no child that accepts the wait.
        ListMarker marker = new ListMarker(2);
        waiter.list.add(marker, 2);
        nextChild = JobHandle.nextChild(child);

        if (nextChild != null && job.tryWaitForChild(waiter, nextChild, result)) {
            return;
        }
        job.afterCompletion(job.finalizeState(waiter, result));
    }

    public CancellationHandler(JobHandle job, Waiter waiter, ChildHandle child, Object result) {
        this.owner = job;
        this.waiter = waiter;
        this.child = child;
        this.result = result;
    }
}
