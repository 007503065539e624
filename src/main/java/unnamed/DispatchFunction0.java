/*
 * Zero-argument function that runs one of six unrelated actions chosen by kind. Each action reads
 * its inputs from the untyped fields first and second and casts them to the types that branch
 * expects. The actions send a text-classification PendingIntent, launch a suspend block, compute a
 * drag position for a text field, open or dispatch a clicked link, call a dependency module, or
 * post an event batch. Every Throwable raised inside invoke is rethrown unchanged through
 * sneakyThrow, so checked exceptions reach callers without a throws clause.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import com.safedk.android.utils.Logger;
import com.unity3d.services.core.di.UnityAdsModule;
import com.unity3d.services.core.properties.ApplicationContextProvider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction0 implements Invokable {

    /**
     * Kinds 0 to 4 have their own branches, and any other value posts an event batch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The caller must pair kind with objects of the types that branch casts to, or invoke fails
     * with a ClassCastException.
     */
    public DispatchFunction0(final int kind, final Object instance, final Object tv) {
        this.kind = kind;
        this.first = instance;
        this.second = tv;
    }

    /**
     * Fixes kind to 1, so invoke launches this block in this scope.
     */
    public DispatchFunction0(final LaunchScope scope, final Function1 function1) {
        this.kind = 1;
        this.first = scope;
        this.second = (SuspendBlock) function1;
    }

    /**
     * Fixes kind to 3 and stores the link entry as first and the modifier chain as second; invoke
     * takes the context used to start activities from the modifier chain.
     */
    public DispatchFunction0(final LinkScope scope, final AnnotatedEntry intent, final ModifierChain pendingIntent) {
        this.kind = 3;
        this.first = intent;
        this.second = pendingIntent;
    }

    /**
     * The call is logged even when the intent is null, but only a non-null intent is started.
     */
    public static void startActivityWithLog(final Context context, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) context.startActivity(intent);
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    final String text = ((TextClassification) second).getText();
                    // The request code is the hash of the classified text, or 0 when there is no
                    // text, so different texts usually get separate PendingIntents.
                    final PendingIntent activity = PendingIntent.getActivity((Context) first, (text != null) ? text.hashCode() : 0, ((TextClassification) second).getIntent(), 201326592);
                    // From API 34 on, the intent is sent with options that allow a background
                    // launch, and a cancelled intent is only logged. Below that level, send is
                    // called plainly and a CanceledException escapes invoke.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            activity.send(ActivityOptionsHelper.allowBackgroundLaunch(ActivityOptions.makeBasic()).toBundle());
                            return UnitValue.INSTANCE;
                        } catch (final PendingIntent.CanceledException ex) {
                            io.sentry.android.core.SentryLogcatAdapter.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + ex);
                            return UnitValue.INSTANCE;
                        }
                    }
                    activity.send();
                    return UnitValue.INSTANCE;
                }
                case 1: {
                    final LaunchScope scope = (LaunchScope) first;
                    final SuspendBlock block = (SuspendBlock) second;
                    CoroutineLaunchers.launchDefault(scope, null, StartMode.UNDISPATCHED, new LaunchBlockLambda((Function1) block, null), 1);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    final CacheRepository manager = (CacheRepository) first;
                    // The width of the field sits in the high 32 bits of this packed value, and
                    // the distance check below halves it.
                    final long fieldSize = ((IntOffsetHolder) ((ValueState) second).getValue()).packedValue;
                    final PackedOffset dragPosition = manager.getCurrentDragPosition();
                    long selectableSelection;
                    // Any check that fails falls through to the constant below; only a full match
                    // breaks out with a computed position.
                    resolve: {
                        if (dragPosition != null) {
                            final long position = dragPosition.packedValue;
                            final StyledText transformed = manager.getTransformedText();
                            if (transformed != null && transformed.text.length() != 0) {
                                final SelectionHandleKind handle = (SelectionHandleKind) manager.draggingHandle.getValue();
                                final int mapping;
                                // A null handle gives -1 and skips the computation.
                                if (handle == null) {
                                    mapping = -1;
                                } else {
                                    mapping = SelectionHandleMappings.$SwitchMap$unnamed$SelectionHandleKind[handle.ordinal()];
                                }
                                if (mapping != -1) {
                                    long n;
                                    // The handle decides which end of the packed selection is
                                    // used: mappings 1 and 2 take the high 32 bits, mapping 3 the
                                    // low 32 bits, and any other mapping throws.
                                    if (mapping != 1 && mapping != 2) {
                                        if (mapping != 3) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        final long selection = manager.currentValue().selection;
                                        final int stability = DurationValue.stability;
                                        n = selection & 0xFFFFFFFFL;
                                    } else {
                                        final long selection = manager.currentValue().selection;
                                        final int stability = DurationValue.stability;
                                        n = selection >> 32;
                                    }
                                    final int n2 = (int) n;
                                    final FieldState d = manager.state;
                                    if (d != null) {
                                        final BoundsMapper d2 = d.boundsMapper();
                                        if (d2 != null) {
                                            final FieldState d3 = manager.state;
                                            if (d3 != null) {
                                                final StyledText a2 = d3.textDelegate.text;
                                                if (a2 != null) {
                                                    // The selection offset is mapped into the
                                                    // transformed text and clamped to its length; for
                                                    // example, an offset that maps to 12 in a
                                                    // 10-character text becomes 10.
                                                    final int r = MathUtils.clampInt(manager.offsetMapping.toTransformed(n2), 0, a2.text.length());
                                                    // The drag position is converted to local
                                                    // coordinates, and its x, stored as float bits in
                                                    // the high half, is read out.
                                                    final float intBitsToFloat = Float.intBitsToFloat((int) (d2.toLocal(position) >> 32));
                                                    final BoundsAxis axis = d2.axis;
                                                    final ParagraphStack paragraphs = axis.paragraphs;
                                                    final int d4 = paragraphs.lineForOffset(r);
                                                    final float e = axis.startEdge(d4);
                                                    final float f = axis.endEdge(d4);
                                                    // x is clamped between the line's two edges in
                                                    // whichever order they lie, so q is the nearest
                                                    // point on that line.
                                                    final float q = MathUtils.clampFloat(intBitsToFloat, Math.min(e, f), Math.max(e, f));
                                                    // A drag too far away from the line is ignored unless the field has no size.
                                                    if (IntOffsetHolder.isEqual(fieldSize, 0L) || !(Math.abs(intBitsToFloat - q) > (int) (fieldSize >> 32) / 2)) {
                                                        final float f2 = paragraphs.lineTop(d4);
                                                        final float n3 = (paragraphs.lineBottom(d4) - f2) / 2;
                                                        // The result packs q as x in the high 32 bits and
                                                        // the line's vertical middle (top plus half its
                                                        // height) as y in the low 32 bits, both as float
                                                        // bits.
                                                        selectableSelection = ((long) Float.floatToRawIntBits(q) << 32 | (Float.floatToRawIntBits(n3 + f2) & 0xFFFFFFFFL));
                                                        break resolve;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This constant is returned whenever no position can be computed.
                        selectableSelection = 9205357640488583168L;
                    }
                    return new PackedOffset(selectableSelection);
                }
                case 3: {
                    final ModifierChain modifierChain = (ModifierChain) second;
                    // URL links open a VIEW intent, clickable annotations call their listener if
                    // one is set, and other annotation kinds do nothing.
                    final LinkAnnotationHolder a3 = (LinkAnnotationHolder) ((AnnotatedEntry) first).item;
                    if (a3 instanceof UrlLink) {
                        try {
                            final String a4 = ((UrlLink) a3).url;
                            try {
                                startActivityWithLog(modifierChain.context, new Intent("android.intent.action.VIEW", Uri.parse(a4)));
                            } catch (final ActivityNotFoundException ex2) {
                                // A missing handler becomes an IllegalArgumentException that names
                                // the URL, and the outer catch swallows it along with any other
                                // IllegalArgumentException raised while building or starting the
                                // intent.
                                throw new IllegalArgumentException(TextJoin.withSuffix('.', "Can't open ", a4), ex2);
                            }
                        } catch (final IllegalArgumentException ex3) {
                            // A link that cannot be opened is ignored.
                        }
                    } else if (a3 instanceof ClickableAnnotation) {
                        final LinkClickListener c = ((ClickableAnnotation) a3).listener;
                        if (c != null) {
                            c.onClick(a3);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 4:
                    return UnityAdsModule.a((ApplicationContextProvider) this.first, (String) this.second);
                default: {
                    EventsEndpoint endpoint = (EventsEndpoint) this.first;
                    String json = (String) this.second;
                    try {
                        // The JSON batch is posted to the endpoint's base URL with its auth token.
                        // Any failure is passed to ResultHelpers.failure and not rethrown, so
                        // invoke still returns Unit.
                        ContentLayout.client.post(endpoint.baseUrl, "/v1/events/batch", endpoint.authToken, json);
                    } catch (Throwable t) {
                        ResultHelpers.failure(t);
                    }
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable t) {
            // The Throwable is rethrown as it is, whatever its type.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
