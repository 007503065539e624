/*
 * Defers one of many cross-library calls until the runnable is executed. The constructor stores an
 * opcode and four untyped slots. When run() is called, it switches on the opcode, casts the slots
 * to the types that branch expects, and either passes them to a static method or does a short
 * piece of inline work. The four constructors differ only in which parameter lands in which slot,
 * so the caller must pair each opcode with a constructor whose slot layout that branch reads; a
 * mismatch shows up only at run() as a ClassCastException. The five fields are final and nothing
 * else is stored, so an instance performs the same call each time it runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase;

import com.selnodex.internal.crossplatform.SelnodexCallHandler;
import com.selnodex.internal.crossplatform.MakePurchaseArgs;
import com.selnodex.internal.crossplatform.ResultCallback;
import com.selnodex.internal.crossplatform.WebPaywallArgs;
import com.selnodex.internal.crossplatform.ui.SelnodexUiDialog;
import com.selnodex.internal.crossplatform.ui.SelnodexUiDialogConfig;
import com.selnodex.internal.crossplatform.ui.CrossplatformUiHelper;
import com.selnodex.ui.internal.store.Effect;
import com.selnodex.ui.internal.store.PurchaseEffectHandler;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.facebook.react.uimanager.ViewGroupManager;
import com.google.android.ump.FormError;
import com.ironsource.L2$b;
import com.ironsource.We$b;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.swmansion.reanimated.layoutReanimation.ReanimatedNativeHierarchyManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    // Selects which stored call run() performs.
    public final int opcode;
    /**
     * The type first holds depends on opcode: an Activity in cases 0, 1, 12, 13, 16 and 25 to 28,
     * and another type elsewhere. Nothing is checked when the value is stored.
     */
    public final java.lang.Object first;
    /**
     * second, third and fourth are likewise untyped and cast separately by each case. A null slot
     * reaches the called method as null, except where the case dereferences that slot itself, as
     * cases 3, 4, 14 and 18 do.
     */
    public final java.lang.Object second;
    public final java.lang.Object third;
    public final java.lang.Object fourth;

    /**
     * Slots follow parameter order, with the Activity stored in first.
     */
    public DispatchRunnable(Activity activity, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, int opcode) {
        this.opcode = opcode;
        this.first = activity;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Puts owner in second, the Activity in first and uri in fourth. This is the layout cases 25
     * and 26 read: both cast second to the owner's type and fourth to Uri.
     */
    public DispatchRunnable(com.applovin.impl.g1 owner, java.lang.Object third, Activity activity, Uri uri, int opcode) {
        this.opcode = opcode;
        this.second = owner;
        this.third = third;
        this.first = activity;
        this.fourth = uri;
    }

    /**
     * Same slot layout as the first constructor, except the Activity is passed last; it still
     * lands in first.
     */
    public DispatchRunnable(java.lang.Object second, java.lang.Object third, java.lang.Object fourth, Activity activity, int opcode) {
        this.opcode = opcode;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = activity;
    }

    /**
     * The first two parameters are swapped on storage: the first goes to second and the second to
     * first. Cases 5 and 6, for example, read second as the receiver and first as a String.
     */
    public DispatchRunnable(java.lang.Object second, java.lang.Object first, java.lang.Object third, java.lang.Object fourth, int opcode) {
        this.opcode = opcode;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                SelnodexCallHandler.j((WebPaywallArgs) this.second, (Activity) this.first, (ResultCallback) this.third, (SelnodexCallHandler) this.fourth);
                return;
            case 1:
                SelnodexCallHandler.J((Activity) this.first, (MakePurchaseArgs) this.second, (ResultCallback) this.third, (SelnodexCallHandler) this.fourth);
                return;
            case 2:
                CrossplatformUiHelper.i((CrossplatformUiHelper) this.second, (SelnodexUiDialog.Listener) this.first, (SelnodexUiDialogConfig) this.third, (FragmentActivity) this.fourth);
                return;
            case 3:
                Integer current = (Integer) this.second;
                Integer total = (Integer) this.first;
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) this.third;
                String str = (String) this.fourth;
                // The percent stays empty unless both counts are present and total is positive,
                // which avoids dividing by zero.
                String percent = "";
                if (current != null && total != null && total.intValue() > 0) {
                    // current is cast to float before dividing, so 3 of 8 gives 37.5 and formats
                    // as " 37.5%" with one decimal in the default locale; integer division would
                    // have produced 0. The copied one-element array is the single format argument.
                    percent = String.format(Locale.getDefault(), " %.1f%%", Arrays.copyOf(new Object[]{Float.valueOf((float) current.intValue() / total.intValue() * 100)}, 1));
                }
                TextView textView = (TextView) progressViewHolder.b;
                if (textView != null) {
                    // A null label falls back to "Loading", so with the numbers above the text
                    // reads "Loading 37.5%…". Without a text view nothing is shown.
                    textView.setText((str == null ? "Loading" : str) + percent + "\u2026");
                    return;
                }
                return;
            case 4:
                RedBoxHost redBoxHost = (RedBoxHost) this.second;
                // The message, frames and data are stored on the host before the dialog check, so
                // each call replaces them even while the dialog is already visible.
                redBoxHost.i = (String) this.first;
                redBoxHost.j = (StackFrame[]) this.third;
                redBoxHost.k = (RedBoxData) this.fourth;
                // The dialog is created only once, tagged "RedBox" through p, and kept on the host
                // for later calls.
                if (redBoxHost.q == null) {
                    CryptoResult cryptoResult = new CryptoResult(redBoxHost);
                    cryptoResult.p("RedBox");
                    redBoxHost.q = cryptoResult;
                }
                CryptoResult existing = redBoxHost.q;
                if (existing != null) {
                    RedBoxDialogBase redBoxDialogBase = (RedBoxDialogBase) existing.d;
                    // A dialog that is already showing is left alone, so repeated calls do not
                    // call show() again.
                    if (redBoxDialogBase != null && redBoxDialogBase.isShowing()) {
                        return;
                    }
                }
                CryptoResult pending = redBoxHost.q;
                if (pending != null) {
                    pending.show();
                    return;
                }
                return;
            case 5:
                EventServiceImpl.b((EventServiceImpl) this.second, (String) this.first, (Map) this.third, (Map) this.fourth);
                return;
            case 6:
                ImageStoreManager.a((ImageStoreManager) this.second, (String) this.first, (Callback) this.third, (Callback) this.fourth);
                return;
            case 7:
                ImageViewUtils.c((String) this.second, (com.applovin.impl.sdk.l) this.first, (ImageView) this.third, (Uri) this.fourth);
                return;
            case 8:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) this.second, (JSONObject) this.first, (NativeAdSmashListener) this.third, (String) this.fourth);
                return;
            case 9:
                L2$b.b((com.ironsource.L2) this.second, (com.ironsource.D) this.first, (com.ironsource.ch) this.third, (com.ironsource.K2) this.fourth);
                return;
            case 10:
                L2$b.c((com.ironsource.L2) this.second, (com.ironsource.D) this.first, (com.ironsource.ch) this.third, (com.ironsource.q2) this.fourth);
                return;
            case 11:
                LevelPlayNativeAd.b((LevelPlayNativeAd) this.second, (AdapterNativeAdData) this.first, (AdapterNativeAdViewBinder) this.third, (AdInfo) this.fourth);
                return;
            case 12:
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) this.second, (Activity) this.first, (Context) this.third, (com.applovin.impl.i) this.fourth);
                return;
            case 13:
                // Unlike case 12, the two strings come from third and fourth, and the Activity is
                // passed last.
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) this.second, (String) this.third, (String) this.fourth, (Activity) this.first);
                return;
            case 14:
                // Only the a field of the state object is passed on; the payload and extra reach
                // first's d unchanged.
                IndexState indexState = (IndexState) this.second;
                IndexPayload indexPayload = (IndexPayload) this.third;
                IndexExtra indexExtra = (IndexExtra) this.fourth;
                ((IndexCallback) this.first).d(indexState.a, indexPayload, indexExtra);
                return;
            case 15:
                MediationServiceImpl.d((MediationServiceImpl) this.second, (com.applovin.impl.g3) this.first, (Long) this.third, (MaxAdListener) this.fourth);
                return;
            case 16:
                PurchaseEffectHandler.a((Activity) this.first, (Effect) this.second, (PurchaseEffectHandler) this.third, (Function1) this.fourth);
                return;
            case 17:
                ReanimatedNativeHierarchyManager.e((ArrayList) this.second, (View) this.first, (ViewGroupManager) this.third, (ViewGroup) this.fourth);
                return;
            case 18:
                List<WorkItem> list = (List) this.second;
                ResultEvent resultEvent = (ResultEvent) this.first;
                WorkSchedulerConfig workSchedulerConfig = (WorkSchedulerConfig) this.third;
                WorkDatabase workDatabase = (WorkDatabase) this.fourth;
                // Every item is given resultEvent.a before the list reaches WorkTaskUtils.b, so
                // that call receives items that are already updated. An empty list skips the loop
                // but still makes the call.
                for (WorkItem workItem : list) {
                    workItem.b(resultEvent.a);
                }
                WorkTaskUtils.b(workSchedulerConfig, workDatabase, list);
                return;
            case 19:
                com.ironsource.Va.b((com.ironsource.Va) this.second, (com.ironsource.c3) this.first, (com.ironsource.w3) this.third, (Long) this.fourth);
                return;
            case 20:
                com.ironsource.We.d((com.ironsource.We) this.second, (Context) this.first, (com.ironsource.Qe) this.third, (We$b) this.fourth);
                return;
            case 21:
                com.applovin.impl.privacy.cmp.a cmpProvider = (com.applovin.impl.privacy.cmp.a) this.second;
                FormError formError = (FormError) this.first;
                com.applovin.impl.m0 handler = (com.applovin.impl.m0) this.third;
                // The slots are passed in a different order from how they are read: third, then
                // fourth, then second, then first.
                com.applovin.impl.privacy.cmp.a.f(handler, (com.applovin.impl.privacy.cmp.a.a_2) this.fourth, cmpProvider, formError);
                return;
            case 22:
                // Cases 22 and 23 call two overloads of the same static a, chosen by argument
                // types, which is why their slot layouts differ.
                File file = (File) this.second;
                com.vungle.ads.internal.load.c loader = (com.vungle.ads.internal.load.c) this.first;
                com.vungle.ads.internal.downloader.l download = (com.vungle.ads.internal.downloader.l) this.third;
                com.vungle.ads.internal.load.i loadData = (com.vungle.ads.internal.load.i) this.fourth;
                com.vungle.ads.internal.load.c.a(file, loader, download, loadData);
                return;
            case 23:
                com.vungle.ads.internal.downloader.l pendingDownload = (com.vungle.ads.internal.downloader.l) this.second;
                com.vungle.ads.internal.load.i pendingData = (com.vungle.ads.internal.load.i) this.first;
                com.vungle.ads.internal.load.c pendingLoader = (com.vungle.ads.internal.load.c) this.third;
                com.vungle.ads.internal.downloader.c downloadInfo = (com.vungle.ads.internal.downloader.c) this.fourth;
                com.vungle.ads.internal.load.c.a(pendingDownload, pendingData, pendingLoader, downloadInfo);
                return;
            case 24:
                com.applovin.impl.sdk.d.b((com.applovin.impl.sdk.d) this.second, (File) this.first, (com.applovin.impl.sdk.d.c) this.third, (com.applovin.impl.sdk.d.a) this.fourth);
                return;
            case 25:
                com.applovin.impl.g1.c((com.applovin.impl.g1) this.second, (AppLovinNativeAdImpl) this.third, (Activity) this.first, (Uri) this.fourth);
                return;
            case 26:
                com.applovin.impl.g1.d((com.applovin.impl.g1) this.second, (com.applovin.impl.adview.a) this.third, (Activity) this.first, (Uri) this.fourth);
                return;
            case 27:
                com.applovin.impl.mediation.h.o((com.applovin.impl.mediation.h) this.second, (MaxAdapter.OnCompletionListener) this.third, (MaxAdapterInitializationParameters) this.fourth, (Activity) this.first);
                return;
            case 28:
                com.applovin.impl.mediation.h.g((com.applovin.impl.mediation.h) this.second, (MaxAdapterResponseParameters) this.third, (MaxAdFormat) this.fourth, (Activity) this.first);
                return;
            default:
                // Every opcode outside 0 to 28, including negatives, reaches this call.
                com.applovin.impl.i2.a((com.applovin.impl.i2) this.second, (String) this.first, (com.applovin.impl.h2) this.third, (JSONObject) this.fourth);
                return;
        }
    }
}
