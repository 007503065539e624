/*
 * One Function1 implementation serves many unrelated callbacks: the kind chosen at construction
 * selects a branch in invoke, and target is the object that branch casts and works on. Branches
 * include adding to a set, recording reads under a lock, drawing a drawable, clamping a delta,
 * handling autofill toggles, rendering type arguments and handling a web view back press; several
 * simply forward to static helpers. Kind and target must agree, since each branch casts target
 * without checking.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.autofill.AutofillValue;
import android.webkit.WebView;

import com.norrebex.gamebooster.turbomodule.webview.WebViewActivity;
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * Always builds kind 5, wrapping another instance whose invoke is applied to each matching
     * node's data; the marker argument only selects this overload.
     */
    public DispatchingFunction1(DispatchingFunction1 target, Marker marker) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchingFunction1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ObjectSet objectSet = (ObjectSet) this.target;
                // Flaggable elements get flag 4 set before insertion; other objects are added
                // unchanged.
                if (obj instanceof Flaggable) {
                    ((Flaggable) obj).setFlag(4);
                }
                objectSet.add(obj);
                return Unit.INSTANCE;
            case 1:
                CollectionHolder holder = (CollectionHolder) this.target;
                // All reads of the shared content happen under the holder's lock; content and its
                // scope must already be set or the null checks throw.
                synchronized (holder.lock) {
                    SerializedContent serializedContent = holder.content;
                    SharedHelpers.checkNotNull(serializedContent);
                    Object scope = serializedContent.scope;
                    SharedHelpers.checkNotNull(scope);
                    int token = serializedContent.token;
                    ReadSet readSet = serializedContent.readSet;
                    // The read set is created lazily on the first record and registered in index
                    // under the current scope, so later calls with the same content reuse it.
                    if (readSet == null) {
                        readSet = new ReadSet();
                        serializedContent.readSet = readSet;
                        serializedContent.index.put(scope, readSet);
                    }
                    serializedContent.record(obj, token, scope, readSet);
                }
                return Unit.INSTANCE;
            case 2:
                Function2 function2 = (Function2) this.target;
                TwoWayConverterImpl converter = AppUtils3.alphaConverter;
                AnimationFrame frame = (AnimationFrame) obj;
                // Passes the frame's current value together with its raw value converted through
                // the shared alpha converter's forward function.
                function2.invoke(frame.valueState.getValue(), converter.forward.invoke(frame.rawValue));
                return Unit.INSTANCE;
            case 3:
                Drawable drawable = (Drawable) this.target;
                GraphicsLayer graphicsLayer = (GraphicsLayer) obj;
                Canvas canvas = graphicsLayer.getDrawContext().getCanvas();
                // The packed size keeps width as float bits in the high 32 bits and height in the
                // low 32; a 100.5 by 40 layer gives bounds 0, 0, 100, 40 after truncation to int.
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (graphicsLayer.getSize() >> 32)), (int) Float.intBitsToFloat((int) (graphicsLayer.getSize() & 4294967295L)));
                drawable.draw(CanvasAdapter.toNative(canvas));
                return Unit.INSTANCE;
            case 4:
                CallbackTarget callbackTarget = (CallbackTarget) this.target;
                ((Function1) obj).invoke(callbackTarget);
                return Unit.INSTANCE;
            case 5:
                DispatchingFunction1 dispatchingFunction1 = (DispatchingFunction1) this.target;
                TraversableNode traversableNode = (TraversableNode) obj;
                // Nodes reached under this traversal key must be menu data nodes; any other type
                // throws instead of being skipped.
                if (!(traversableNode instanceof MenuDataNode)) {
                    throw new IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                dispatchingFunction1.invoke(((MenuDataNode) traversableNode).data);
                return Boolean.TRUE;
            case 6:
                OrientedValue orientedValue = (OrientedValue) this.target;
                float delta = ((Float) obj).floatValue();
                FloatState current = orientedValue.current;
                // Clamps delta so current stays between 0 and limit and returns the amount
                // actually applied: with current 8 and limit 10, delta 5 becomes 2 and delta -10
                // becomes -8.
                float next = current.get() + delta;
                FloatState limit = orientedValue.limit;
                if (next > limit.get()) {
                    delta = limit.get() - current.get();
                } else if (next < 0.0f) {
                    delta = -current.get();
                }
                current.set(current.get() + delta);
                return Float.valueOf(delta);
            case 7:
                ActionSink actionSink = (ActionSink) this.target;
                AutofillValue autofillValue = ((AutofillData) obj).value;
                Boolean toggle = null;
                // Only toggle values are handled; true sets On and false sets Off under the toggle
                // key and returns TRUE, while any other value returns FALSE without touching the
                // sink.
                if (autofillValue.isToggle()) {
                    toggle = autofillValue.getToggleValue();
                }
                if (toggle != null) {
                    ToggleState toggleState = toggle.booleanValue() ? ToggleState.On : ToggleState.Off;
                    Slot[] properties = SlotTable.properties;
                    PropertyKey toggleKey = ReverseKeys.toggleKey;
                    Slot property = SlotTable.properties[25];
                    actionSink.set(toggleKey, toggleState);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 8:
                // Ignores the argument and builds a new closer around the held repository.
                return new DialogCloser((SignalRepository) this.target, 10);
            case 9:
                TripleCodec tripleCodec = (TripleCodec) this.target;
                SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
                // Declares three elements in fixed order, first, second and third, each with the
                // matching codec's descriptor.
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "first", tripleCodec.first.getDescriptor());
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "second", tripleCodec.second.getDescriptor());
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "third", tripleCodec.third.getDescriptor());
                return Unit.INSTANCE;
            case 10:
                TypeArgument typeArgument = (TypeArgument) obj;
                ((KTypeImpl) this.target).getClass();
                VarianceKind variance = typeArgument.variance;
                KType type = typeArgument.type;
                // A null variance renders as a star; otherwise the type's own rendering is used,
                // falling back to String.valueOf when it is not a KTypeImpl or its rendering is
                // null.
                if (variance == null) {
                    return "*";
                }
                KTypeImpl typeImpl = type instanceof KTypeImpl ? (KTypeImpl) type : null;
                String rendered;
                if (typeImpl == null || (rendered = typeImpl.render(true)) == null) {
                    rendered = String.valueOf(type);
                }
                // The mapped ordinal picks the prefix: 1 keeps the bare text, 2 adds "in ", 3 adds
                // "out ", and any other value throws.
                switch (Ig2.$SwitchMap$unnamed$GF0[variance.ordinal()]) {
                    case 1:
                        return rendered;
                    case 2:
                        return "in ".concat(rendered);
                    case 3:
                        return "out ".concat(rendered);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 11:
                // Kinds 11, 12, 14, 15 and every kind above 15 forward target and argument to
                // static helpers and return their result.
                return UnityAdsModule.b((DiagnosticEventRepository) this.target, (Throwable) obj);
            case 12:
                return com.ironsource.We.c((com.ironsource.We) this.target, (com.ironsource.Je) obj);
            case 13:
                LayoutEvent layoutEvent = (LayoutEvent) obj;
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                int i4 = WebViewActivity.zeroConstant;
                SharedHelpers.checkParameterNotNull(layoutEvent, "$this$addCallback");
                // Options and the web view must be initialized before a back press arrives; a null
                // throws through the uninitialized-property helper.
                WebViewOptions webViewOptions = webViewActivity.options;
                if (webViewOptions == null) {
                    SharedHelpers.throwUninitialized("options");
                    throw null;
                }
                // When back handling in the web view is enabled and it has history, the press only
                // navigates back and the activity stays open.
                if (webViewOptions.handleBackInWebView) {
                    WebView webView = webViewActivity.webView;
                    if (webView == null) {
                        SharedHelpers.throwUninitialized("webView");
                        throw null;
                    }
                    if (webView.canGoBack()) {
                        WebView webView2 = webViewActivity.webView;
                        if (webView2 == null) {
                            SharedHelpers.throwUninitialized("webView");
                            throw null;
                        }
                        webView2.goBack();
                        return Unit.INSTANCE;
                    }
                }
                WebView webView3 = webViewActivity.webView;
                if (webView3 == null) {
                    SharedHelpers.throwUninitialized("webView");
                    throw null;
                }
                // Otherwise the activity finishes with outcome backPressed and the current URL, or
                // an empty string when the web view reports none.
                String url = webView3.getUrl();
                webViewActivity.finishWithOutcome("backPressed", url == null ? "" : url, "");
                return Unit.INSTANCE;
            case 14:
                return com.ironsource.k4.b((ConcurrentHashMap) this.target, (String) obj);
            case 15:
                return com.ironsource.k9.d((LevelPlayImpressionDataListener) this.target, (Pair) obj);
            default:
                return com.ironsource.sdk.controller.v.d((com.ironsource.sdk.controller.v) this.target, (com.ironsource.P8) obj);
        }
    }
}
