/*
 * Holds one registration with an EventConsumer: its key, three ComposeBlock callbacks, a result
 * value and a selector. It also carries two mutable fields, state and slotIndex, which cancel()
 * reads to undo the registration.
 */
package unnamed;

public final class ResumableTask {
    public final EventConsumer owner;
    public final Object key;
    public final ComposeBlock onCancel;
    public final ComposeBlock onComplete;
    public final Object resultValue;
    public final SuspendLambda selector;
    public final ComposeBlock onUnregister;
    public Object state;
    public int slotIndex;

    public ResumableTask(EventConsumer owner, Object key, ComposeBlock onCancel, ComposeBlock onComplete, Marker resultValue, SuspendLambda selector, ComposeBlock onUnregister) {
        this.owner = owner;
        this.key = key;
        this.onCancel = onCancel;
        this.onComplete = onComplete;
        this.resultValue = resultValue;
        this.selector = selector;
        this.onUnregister = onUnregister;
        // -1 is the value until a slot index is assigned to this task.
        this.slotIndex = -1;
    }

    /**
     * Dispatches on what state holds. A SelectorNode is released at slotIndex under the owner's
     * key, and a Disposable is disposed. Null or any other object makes cancel() do nothing.
     */
    public final void cancel() {
        Object token = this.state;
        if (token instanceof SelectorNode) {
            ((SelectorNode)token).release(this.slotIndex, this.owner.key);
        } else {
            if (token instanceof Disposable) {
                ((Disposable)token).dispose();
            }
        }
    }
}
