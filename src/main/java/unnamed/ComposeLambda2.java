/*
 * Runs one of six bodies for a two-argument function, chosen by kind. Kinds 0 to 4 emit Compose
 * UI: p1 is the composer and p2 carries the changed flags. Any other kind saves a session-replay
 * screenshot bitmap as a JPEG file, with p1 as the recorder target and p2 as a timestamp. The
 * three stored arguments mean different things per kind and are cast inside each branch. Any
 * throwable raised in a branch leaves through rethrow, so checked exceptions from file I/O escape
 * invoke without being declared.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.ui.platform.AndroidComposeView;

import io.sentry.android.replay.ReplayIntegration;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 extends BaseFunction implements Function2 {
    /**
     * Picks the branch in invoke; every value other than 0 to 4 falls to the screenshot branch.
     */
    public final int kind;
    /**
     * Cast per kind: an EventArg, a view, a root, a column callback, a MutableState, or the
     * ReplayIntegration.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Stores action2 as the third argument, with the same field layout as the four-argument
     * constructor.
     */
    public ComposeLambda2(Object firstArg, Object secondArg, Action2 action2, int unusedFlags, int kind) {
        // Passes 2 to the base class, matching the two parameters invoke accepts.
        super(2);
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = action2;
    }

    public ComposeLambda2(Object firstArg, Object secondArg, Object thirdArg, int kind) {
        super(2);
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Every branch returns Unit.INSTANCE; p2 is read as an int by the Compose kinds and as a long
     * by the screenshot kind.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        try {
            switch (this.kind) {
                case 0:
                    ((Number) p2).intValue();
                    // The incoming p2 is read only as a cast check; render gets flags from
                    // changedFlags(1) instead, and case 2 does the same.
                    StringResources.render((EventArg) this.firstArg, (Function1) this.secondArg, (Invokable) this.thirdArg, (Composer) p1, ComposeUtils.changedFlags(1));
                    return Unit.INSTANCE;
                case 1:
                    int changed = ((Number) p2).intValue();
                    Object view = this.firstArg;
                    ModifierChain DefaultPointerInteropFilter = (ModifierChain) this.secondArg;
                    Function2 content = (Function2) this.thirdArg;
                    // The low bit and the "low two bits are not 2" test decide whether the body
                    // runs; for example changed = 3 gives 3 & 3 = 3, which is not 2, so the second
                    // argument is true.
                    if (((ComposerImpl) p1).shouldExecute(changed & 1, (changed & 3) != 2)) {
                        ResourceKey.provideForView((AndroidComposeView) view, DefaultPointerInteropFilter, content, (ComposerImpl) p1, 0);
                    } else {
                        ((ComposerImpl) p1).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 2:
                    ((Number) p2).intValue();
                    ResourceKey.provideForRoot((ComposeRoot) this.firstArg, (ModifierChain) this.secondArg, (Function2) this.thirdArg, (Composer) p1, ComposeUtils.changedFlags(1));
                    return Unit.INSTANCE;
                case 3:
                    // The body runs unless the low two bits equal 2 and the composer is skipping;
                    // for example p2 = 6 gives 6 & 3 = 2, so a skipping composer jumps to the
                    // group end instead.
                    if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) p1).getSkipping()) {
                        ActionCallback actionCallback = (ActionCallback) this.firstArg;
                        Function2 content2 = (Function2) this.secondArg;
                        ActionCallback boxScopeInstance = (ActionCallback) this.thirdArg;
                        // Builds three nested layout nodes: a column holding a weighted box with
                        // actionCallback's content and a vertically centred box with content2.
                        Modifier modifierChain = ModifierCompanion.INSTANCE;
                        ColumnMeasurePolicy columnMeasurePolicy = Layouts.columnMeasurePolicy(ComposeDefaults.verticalArrangement, AlignmentCompanion.start, (Composer) p1, 6);
                        int compositeKeyHash = CompositionKeys.currentKeyHash((Composer) p1);
                        ComposerImpl composer = (ComposerImpl) p1;
                        ProviderScope compositionLocalMap = composer.currentLocalMap();
                        Modifier columnMpt = ResultKt.materialize((Composer) p1, modifierChain);
                        ComposeGlobals.Companion.getClass();
                        Environment2 factory = ComposeNodeFactories.nodeFactory;
                        // Each node follows one sequence: start, create it when inserting or reuse
                        // the existing one, set measure policy, locals, key hash and modifier,
                        // emit the children, then end(true). Every startReusableNode here is
                        // matched by one end(true) below, closing the innermost node first.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeFunction setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
                        ComposeNodeUpdater.set((Composer) p1, columnMeasurePolicy, setMeasurePolicy);
                        ComposeNodeFunction setLocalMap = ComposeNodeFactories.setLocalMap;
                        ComposeNodeUpdater.set((Composer) p1, compositionLocalMap, setLocalMap);
                        ComposeNodeFunction setKeyHash = ComposeNodeFactories.setKeyHash;
                        // The key hash is written only on insert or when the remembered value
                        // differs; a reused node whose stored hash already equals compositeKeyHash
                        // is left untouched.
                        if (composer.inserting || !SharedHelpers.objectsEqual(composer.rememberedValue(), compositeKeyHash)) {
                            KeyHashes.update(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
                        }
                        ComposeNodeFunction setModifier = ComposeNodeFactories.setModifier;
                        ComposeNodeUpdater.set((Composer) p1, columnMpt, setModifier);
                        BoxScope columnScope = BoxScope.INSTANCE;
                        // Only this first box gets a weight; the centred box built after it has
                        // none.
                        Modifier modifierInScope = columnScope.weight(modifierChain, 1.0f, false);
                        MeasurePolicy boxMeasurePolicy = BoxLayoutFactory.measurePolicy(false, AlignmentCompanion.topStart);
                        int compositeKeyHash3 = CompositionKeys.currentKeyHash((Composer) p1);
                        ProviderScope compositionLocalMap2 = composer.currentLocalMap();
                        Modifier columnMpt2 = ResultKt.materialize((Composer) p1, modifierInScope);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeUpdater.set((Composer) p1, boxMeasurePolicy, setMeasurePolicy);
                        ComposeNodeUpdater.set((Composer) p1, compositionLocalMap2, setLocalMap);
                        if (composer.inserting || !SharedHelpers.objectsEqual(composer.rememberedValue(), compositeKeyHash3)) {
                            KeyHashes.update(compositeKeyHash3, composer, compositeKeyHash3, setKeyHash);
                        }
                        ComposeNodeUpdater.set((Composer) p1, columnMpt2, setModifier);
                        // The callback's content becomes the children of the weighted box, which
                        // the next end(true) closes.
                        actionCallback.invoke(columnScope, (Composer) p1, 6);
                        composer.end(true);
                        VerticalAlignment verticalAlignment = AlignmentCompanion.centerVertically;
                        columnScope.getClass();
                        // The second box's modifier comes from a vertical-centring element
                        // combined with Modifiers.INSTANCE.
                        WindowInsetsImpl0 alignElement = new WindowInsetsImpl0(verticalAlignment);
                        modifierChain.then(alignElement);
                        Modifier columnMpt3 = CoroutineExceptionsKt.combine(alignElement, Modifiers.INSTANCE);
                        MeasurePolicy boxMeasurePolicy2 = BoxLayoutFactory.measurePolicy(false, AlignmentCompanion.topStart);
                        int compositeKeyHash5 = CompositionKeys.currentKeyHash((Composer) p1);
                        ProviderScope compositionLocalMap3 = composer.currentLocalMap();
                        Modifier columnMpt4 = ResultKt.materialize((Composer) p1, columnMpt3);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeUpdater.set((Composer) p1, boxMeasurePolicy2, setMeasurePolicy);
                        ComposeNodeUpdater.set((Composer) p1, compositionLocalMap3, setLocalMap);
                        if (composer.inserting || !SharedHelpers.objectsEqual(composer.rememberedValue(), compositeKeyHash5)) {
                            KeyHashes.update(compositeKeyHash5, composer, compositeKeyHash5, setKeyHash);
                        }
                        ComposeNodeUpdater.set((Composer) p1, columnMpt4, setModifier);
                        int layoutValue = LayoutConstants.value;
                        // content2 and boxScopeInstance are wrapped in a kind-3 ContentLambdaTwo
                        // and passed as composable content to provide, together with values from
                        // Defaults.resolve and Typography.style.
                        CompositionKeys.provide(Defaults.resolve((Composer) p1, 26), Typography.style((Composer) p1, 10), Checks.composableLambda(642347978, new ContentLambdaTwo(content2, boxScopeInstance, 3), (Composer) p1), (Composer) p1, 384);
                        composer.end(true);
                        // Closes the column node opened first.
                        composer.end(true);
                    } else {
                        ((ComposerImpl) p1).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 4:
                    // Uses the same skip test as case 3.
                    if ((((Number) p2).intValue() & 3) != 2 || !((ComposerImpl) p1).getSkipping()) {
                        Modifier containerModifier = TagModifiers.tag(ModifierCompanion.INSTANCE, "Container");
                        MutableState mutableState = (MutableState) this.firstArg;
                        // Passes the state's value getter as a property reference rather than
                        // reading the value now; ModifierLambda kind 15 receives it along with
                        // stateSource.
                        PropertyReference propertyReference = new PropertyReference(mutableState, MutableState.class, "value", "getValue()Ljava/lang/Object;", 0);
                        StateSource stateSource = (StateSource) this.secondArg;
                        float f2 = Dimens.size;
                        Modifier attached = ResultKt.attach(containerModifier, new ModifierLambda(15, propertyReference, stateSource));
                        ActionCallback actionCallback2 = (ActionCallback) this.thirdArg;
                        MeasurePolicy boxMeasurePolicy3 = BoxLayoutFactory.measurePolicy(true, AlignmentCompanion.topStart);
                        int compositeKeyHash7 = CompositionKeys.currentKeyHash((Composer) p1);
                        ComposerImpl composer = (ComposerImpl) p1;
                        ProviderScope compositionLocalMap4 = composer.currentLocalMap();
                        Modifier columnMpt5 = ResultKt.materialize((Composer) p1, attached);
                        ComposeGlobals.Companion.getClass();
                        Environment2 factory2 = ComposeNodeFactories.nodeFactory;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory2);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodeUpdater.set((Composer) p1, boxMeasurePolicy3, ComposeNodeFactories.setMeasurePolicy);
                        ComposeNodeUpdater.set((Composer) p1, compositionLocalMap4, ComposeNodeFactories.setLocalMap);
                        ComposeNodeFunction setKeyHash2 = ComposeNodeFactories.setKeyHash;
                        if (composer.inserting || !SharedHelpers.objectsEqual(composer.rememberedValue(), compositeKeyHash7)) {
                            KeyHashes.update(compositeKeyHash7, composer, compositeKeyHash7, setKeyHash2);
                        }
                        ComposeNodeUpdater.set((Composer) p1, columnMpt5, ComposeNodeFactories.setModifier);
                        // actionCallback2 is emitted, with flags 0, as the only child of the box
                        // tagged "Container".
                        actionCallback2.invoke((Composer) p1, 0);
                        composer.end(true);
                    } else {
                        ((ComposerImpl) p1).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                default:
                    // Runs as the screenshot-recorded callback, with p1 as the recorder target and
                    // p2 as the capture timestamp in a long.
                    io.sentry.android.replay.i screenshotTarget = (io.sentry.android.replay.i) p1;
                    final long recorderTimestamp = ((Number) p2).longValue();
                    SharedHelpers.checkNotNull(screenshotTarget, "$this$onScreenshotRecorded");
                    io.sentry.U2 options = ((ReplayIntegration) this.firstArg).options;
                    // options must be set; if it is null, throwUninitialized raises, and the throw
                    // null after it only marks the branch as ending.
                    if (options != null) {
                        options.getSessionReplay().getClass();
                        final Bitmap bitmap = (Bitmap) this.secondArg;
                        final String screenAtStart = (String) ((StringRef) this.thirdArg).value;
                        SharedHelpers.checkNotNull(bitmap, "bitmap");
                        // Nothing is written when the target has no directory or the bitmap is
                        // already recycled.
                        if (screenshotTarget.g() != null && !bitmap.isRecycled()) {
                            File f = screenshotTarget.g();
                            if (f != null) {
                                // Creates the directory chain if it is missing, so the file
                                // creation below has a parent.
                                f.mkdirs();
                            }
                            // The file is named from the timestamp, so a timestamp of 1234 gives
                            // 1234.jpg in the target directory.
                            File file = new File(screenshotTarget.g(), recorderTimestamp + ".jpg");
                            file.createNewFile();
                            // Checks isRecycled again while holding the bitmap's lock, because the
                            // bitmap may be recycled between the first check and acquiring the
                            // lock.
                            synchronized (bitmap) {
                                if (!bitmap.isRecycled()) {
                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                                    try {
                                        // JPEG quality comes from the target's session-replay
                                        // options, not from the options read above.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, screenshotTarget.a.getSessionReplay().h.screenshotQuality, fileOutputStream);
                                        fileOutputStream.flush();
                                    } catch (Throwable th) {
                                        try {
                                            throw th;
                                        } finally {
                                            Closeables.closeFinally(fileOutputStream, th);
                                        }
                                    }
                                    fileOutputStream.close();
                                    // Only after a successful compress and close does the file go
                                    // to c with its timestamp and the screen name captured at
                                    // start.
                                    screenshotTarget.c(file, recorderTimestamp, screenAtStart);
                                }
                            }
                        }
                    } else {
                        SharedHelpers.throwUninitialized("options");
                        throw null;
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Lets I/O exceptions out of invoke, which cannot declare them.
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
