/*
 * Runnable that packs up to three arguments and a kind number so a call into one of the imported
 * ad libraries can be queued and run later. run switches on kind, casts the stored arguments to
 * the types that kind expects and passes them to one static helper. The arguments must therefore
 * match the kind chosen at construction, or a ClassCastException is thrown when the call runs. The
 * three constructors differ only in how they fill arg2 and whether they fix the kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.n3$a;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class DeferredCall implements Runnable {

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Selects the branch in run: values 0 to 18 have explicit cases, and any other value goes to
     * the default branch.
     */
    public final int kind;


    @Override
    public final void run() {
        // Every branch returns right after its single helper call, so no case falls through to the
        // next.
        switch (this.kind) {
        case 0: {
            final com.ironsource.k9 target = (com.ironsource.k9) this.arg1;
            final String eventName = (String) this.arg2;
            final LevelPlayImpressionDataListener impressionDataListener = (LevelPlayImpressionDataListener) this.arg3;
            com.ironsource.k9.e(target, eventName, impressionDataListener);
            return;
        }
        case 1: {
            n3$a.h((com.ironsource.n3) this.arg1, (View) this.arg2, (View) this.arg3);
            return;
        }
        case 2: {
            com.applovin.impl.sdk.o.a((com.applovin.impl.sdk.o) this.arg1, (Long) this.arg2, this.arg3);
            return;
        }
        // This helper takes the arguments in the order arg1, arg3, arg2, unlike most branches.
        case 3: {
            com.ironsource.ob.n((Activity) this.arg1, (com.ironsource.ob) this.arg3, (String) this.arg2);
            return;
        }
        case 4: {
            com.ironsource.ob.k((com.ironsource.ob) this.arg1, (AdError) this.arg2, (AdInfo) this.arg3);
            return;
        }
        // Here too arg3 is passed before arg2.
        case 5: {
            final com.ironsource.pd target = (com.ironsource.pd) this.arg1;
            final LevelPlayReward levelPlayReward = (LevelPlayReward) this.arg3;
            final String s = (String) this.arg2;
            com.ironsource.ob.m(target, levelPlayReward, s);
            return;
        }
        case 6: {
            com.ironsource.ob.c((com.ironsource.ob) this.arg1, (LevelPlayReward) this.arg2, (AdInfo) this.arg3);
            return;
        }
        // arg2 comes first here. The third constructor fills arg2, arg1 and arg3 to suit this
        // branch.
        case 7: {
            com.vungle.ads.internal.util.q.a((String) this.arg2, (com.vungle.ads.internal.util.t) this.arg1, (Function1) this.arg3);
            return;
        }
        case 8: {
            com.applovin.impl.q7.b((com.applovin.impl.sdk.l) this.arg1, (String) this.arg2, (com.applovin.impl.sdk.ad.b) this.arg3);
            return;
        }
        case 9: {
            com.applovin.impl.q8.d((com.applovin.impl.q8) this.arg1, (com.applovin.impl.sdk.network.e) this.arg2, (AppLovinPostbackListener) this.arg3);
            return;
        }
        case 10: {
            com.ironsource.r3.c((com.ironsource.r3) this.arg1, (com.ironsource.da) this.arg2, (com.ironsource.w8) this.arg3);
            return;
        }
        case 11: {
            com.applovin.impl.s8.b((WebView) this.arg1, (String) this.arg2, (com.applovin.impl.x4) this.arg3);
            return;
        }
        case 12: {
            com.applovin.impl.u5.e((com.applovin.impl.u5) this.arg1, (com.applovin.impl.i5) this.arg2, (com.applovin.impl.h5.a) this.arg3);
            return;
        }
        case 13: {
            final com.ironsource.sdk.controller.v controller = (com.ironsource.sdk.controller.v) this.arg1;
            final Context context = (Context) this.arg2;
            final CountDownLatch countDownLatch = (CountDownLatch) this.arg3;
            com.ironsource.sdk.controller.v.a(controller, context, countDownLatch);
            return;
        }
        case 14: {
            com.applovin.impl.x2.I((MaxAdReviewListener) this.arg1, (String) this.arg2, (MaxAd) this.arg3);
            return;
        }
        case 15: {
            com.applovin.impl.x4.e((com.applovin.impl.x4) this.arg1, (Executor) this.arg2, (com.applovin.impl.x4.b) this.arg3);
            return;
        }
        case 16: {
            com.ironsource.x6.N((Throwable) this.arg1, (StringRef) this.arg2, (com.ironsource.x6) this.arg3);
            return;
        }
        case 17: {
            final com.applovin.impl.y1 target = (com.applovin.impl.y1) this.arg1;
            final com.applovin.impl.b ad = (com.applovin.impl.b) this.arg2;
            final com.applovin.impl.x4 task = (com.applovin.impl.x4) this.arg3;
            com.applovin.impl.y1.a(target, ad, task);
            return;
        }
        case 18: {
            com.ironsource.y2.b((com.ironsource.y2) this.arg1, (ImpressionDataListener) this.arg2, (com.ironsource.o9) this.arg3);
            return;
        }
        // Reached for kind 19 and for every value not matched above, including negative ones.
        default: {
            com.ironsource.yc.P((com.ironsource.yc) this.arg1, (AdapterNativeAdData) this.arg2, (AdapterNativeAdViewBinder) this.arg3);
        }
        }
    }

    public DeferredCall(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Fills the same fields as the first constructor, but takes arg2 as a String and puts kind
     * before arg3.
     */
    public DeferredCall(Object arg1, String message, int kind, Object arg3) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = message;
    }

    /**
     * Always builds a kind 7 call. The callback is stored in arg3 and is cast to Function1 when
     * run, so it must implement that interface.
     */
    public DeferredCall(String value, com.vungle.ads.internal.util.t helper, com.vungle.ads.internal.g1 callback) {
        this.kind = 7;
        this.arg2 = value;
        this.arg1 = helper;
        this.arg3 = callback;
    }
}
