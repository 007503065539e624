/*
 * Continuation for SubscriptionHelper.subscribe. On resumption it stores the result, sets bit 31
 * of label and calls subscribe with null, 0L, null and itself. The subscription and transform
 * fields are not set here.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SubscriptionContinuation extends Continuation3 {
    public Object result;
    public int label;
    public SourceNode subscription;
    public Function1 transform;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return SubscriptionHelper.subscribe(null, 0L, null, this);
    }

    public SubscriptionContinuation(Continuation2 completion) {
        super(completion);
    }
}
