/*
 * A single Function1 class whose selector, fixed at construction, picks which one-argument call
 * invoke makes: reading a ValueHolder's value, or passing the argument, cast to the type that
 * branch expects, to a static helper.
 */
package unnamed;

import android.content.Context;

import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper;
import com.unity3d.ads.core.domain.work.WorkManagerFallback;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class DispatchFunction implements Function1 {
    public final int selector;

    public DispatchFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // An argument of the wrong type fails with ClassCastException at the cast, before any
        // helper runs.
        switch (selector) {
            case 0:
                return ((ValueHolder) arg).value;
            case 1:
                return WorkManagerFallback.a((Context) arg);
            case 2:
                return com.ironsource.bb.b((com.ironsource.bb) arg);
            case 3:
                return com.ironsource.k3.b((JSONObject) arg);
            case 4:
                return com.ironsource.k4.c((AdapterBaseWrapper) arg);
            case 5:
                return com.ironsource.t.d((JSONObject) arg);
            // Any selector outside 0 to 5, negative ones included, lands here and calls
            // com.ironsource.t.c.
            default:
                return com.ironsource.t.c((JSONObject) arg);
        }
    }
}
