/*
 * A coroutine body that reports an in-app message click to the outer RNOneSignal instance, reached
 * through its receiver. create binds the receiver and invoke builds a fresh instance that runs
 * invokeSuspend once. invokeSuspend emits the serialized message without suspending.
 */
package unnamed;

import com.onesignal.rnonesignalandroid.RNOneSignal;
import com.onesignal.rnonesignalandroid.RNOneSignal$a;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;

public final class InAppClickedCoroutine extends N32 implements Function2 {
    public Object scope;
    public final Ys0 message;

    public InAppClickedCoroutine(Ys0 message, wF completion) {
        super(2, completion);
        this.message = message;
    }

    @Override
    public final wF create(Object value, wF completion) {
        InAppClickedCoroutine coroutine = new InAppClickedCoroutine(this.message, completion);
        // The receiver is kept for invokeSuspend, which casts it to RNOneSignal$a; any other
        // receiver type fails with ClassCastException.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InAppClickedCoroutine coroutine =
                (InAppClickedCoroutine) this.create((Em0) scope, (wF) continuation);
        Ri2 unit = Ri2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RG sus = RG.COROUTINE_SUSPENDED;
        sh0.S(result);
        Em0 scope = (Em0) this.scope;
        Ys0 message = this.message;
        RNOneSignal outer = ((RNOneSignal$a) scope).this$0;
        try {
            if (false) {
                throw (JSONException) null;
            }
            // The message passes through Rx1.b and then Rx1.a before emitting; a JSONException
            // from that step goes to RNOneSignal.b with the event name instead of propagating.
            outer.emitOnInAppMessageClicked(Rx1.a(Rx1.b(message)));
        } catch (JSONException e) {
            RNOneSignal.b(outer, "onInAppMessageClicked", e);
        }
        return Ri2.a;
    }
}
