/*
 * Adapts one object to several callback interfaces from different libraries. It holds four untyped
 * fields and forwards each callback, together with the callback's argument, to a static handler
 * elsewhere. What each field holds depends on the callback, so the caller must choose the
 * constructor and field order that match the interface it registers the adapter for. Only onResult
 * branches on kind; the other callbacks ignore it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.selnodex.internal.crossplatform.ui.CreateFlowViewArgs;
import com.selnodex.internal.crossplatform.ui.CrossplatformUiHelper;
import com.selnodex.ui.SelnodexUI;
import com.selnodex.utils.SelnodexResult;
import com.selnodex.utils.ResultCallback;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import io.invertase.firebase.analytics.NativeRNFBTurboAnalytics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackAdapter implements ResultCallback, OnCompleteListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener, com.applovin.impl.sdk.d.c, com.applovin.impl.d.b,
        com.applovin.impl.w2.a {
    /**
     * Read only by onResult: 0 forwards to CrossplatformUiHelper.g, and any other value forwards
     * to CrossplatformUiHelper.a.
     */
    public final int kind;
    public final Object second;
    public final Object fourth;
    public final Object first;
    public final Object third;

    /**
     * Stores the fields exactly in the order given. The casts in each callback fix their types, so
     * a mismatch throws ClassCastException only when the callback fires.
     */
    public CallbackAdapter(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Sets kind 1 and puts the helper, flow configuration, arguments and callback into the slots
     * that onResult's default branch reads.
     */
    public CallbackAdapter(CrossplatformUiHelper helper, SelnodexUI.FlowConfiguration flowConfig, CreateFlowViewArgs args, CrossplatformUiHelper.Callback callback) {
        this.kind = 1;
        this.second = helper;
        this.fourth = flowConfig;
        this.first = args;
        this.third = callback;
    }

    // onResult
    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 0: {
                SelnodexResult r = (SelnodexResult)result;
                // In kind 0 both third and fourth are cast to the callback type, so a kind-0
                // adapter holds two callbacks and no flow configuration.
                CrossplatformUiHelper.g((CreateFlowViewArgs)this.first, (CrossplatformUiHelper)this.second, (CrossplatformUiHelper.Callback)this.third, (CrossplatformUiHelper.Callback)this.fourth, r);
                return;
            }
            default: {
                SelnodexResult r1 = (SelnodexResult)result;
                CrossplatformUiHelper.a((CrossplatformUiHelper)this.second, (SelnodexUI.FlowConfiguration)this.fourth, (CreateFlowViewArgs)this.first, (CrossplatformUiHelper.Callback)this.third, r1);
                return;
            }
        }
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b ad, String s) {
        // Passes the four fields first, then the ad and the string it received.
        com.applovin.impl.sdk.e.a((com.applovin.impl.sdk.e)this.first, (com.applovin.impl.sdk.e.a)this.second,
                (com.applovin.impl.sdk.d.a)this.third, (com.applovin.impl.u)this.fourth, ad, s);
    }

    // onComplete
    @Override
    public void onComplete(Task task) {
        // Hands the finished task, together with the stored handler, callback, atomic flag and
        // promise, to the analytics module.
        NativeRNFBTurboAnalytics.b((Handler)this.first, (AnalyticsCallback)this.second, (AtomicBoolean)this.third, (Promise)this.fourth, task);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        // Forwards the loaded consent form along with the four stored objects, one of which is a
        // FormError.
        com.applovin.impl.privacy.cmp.a.e((com.applovin.impl.privacy.cmp.a)this.first, (com.applovin.impl.privacy.cmp.a.a_2)this.second,
                (FormError)this.third, (com.applovin.impl.m0)this.fourth, form);
    }

    @Override
    public void a(com.applovin.impl.n2 n, com.applovin.impl.v2 v3) {
        // Passes the four fields first, then both callback arguments.
        com.applovin.impl.l.d((com.applovin.impl.l)this.first, (com.applovin.impl.sdk.l)this.second,
                (com.applovin.impl.n)this.third, (com.applovin.impl.o)this.fourth, n, v3);
    }

    @Override
    public void a(Activity activity) {
        // The activity is cast to MaxDebuggerAdUnitDetailActivity, so this callback is only valid
        // for that screen.
        com.applovin.impl.l.b((com.applovin.impl.v2)this.first, (com.applovin.impl.n)this.second, (com.applovin.impl.o)this.third,
                (com.applovin.impl.sdk.l)this.fourth, (MaxDebuggerAdUnitDetailActivity)activity);
    }

}
