package unnamed;

import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2 {
    public final int mode;
    public final StringMapHolder handler;

    public DispatchFunction2(StringMapHolder stringMapHolder) {
        // The one-argument form always uses mode 0, the inline layout.
        this.mode = 0;
        this.handler = stringMapHolder;
    }

    /**
     * unusedFlags is ignored; only mode selects the branch.
     */
    public DispatchFunction2(StringMapHolder stringMapHolder, int unusedFlags, int mode) {
        this.mode = mode;
        this.handler = stringMapHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0: {
                int intValue = changed;
                // Low two bits equal to 2 allow skipping; bit 0 goes to shouldCompose as its first
                // argument.
                boolean render = (intValue & 3) != 2;
                int flag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldCompose(flag, render)) {
                    ModifierRoot root = ModifierRoot.INSTANCE;
                    UiModifier fullWidth = SizeModifiers.fillWidth(root);
                    float f = 16;
                    // First section is full width with 16 padding and is rendered through a
                    // remembered lambda over handler.
                    SectionLayout.show(LayoutModifiers.padding(fullWidth, f), 1, 1, ComposableLambdas.remember(-1501260486, new HolderContentLambda(this.handler, 0), composerImpl), composerImpl, 3072, 0);
                    UiModifier fullWidth2 = SizeModifiers.fillWidth(root);
                    float f1 = 0;
                    // Second section uses 0 in the first and last slots and 16 in the middle two.
                    UiModifier padded = fullWidth2.then(new InsetPaddingElement(LayoutModifiers.toDp(f1), LayoutModifiers.toDp(f), LayoutModifiers.toDp(f), LayoutModifiers.toDp(f1)));
                    ActionCallback content = DefaultCallbacks.NONE;
                    BoxLayout.place(padded, Alignments.START, content, composerImpl, 384, 0);
                } else {
                    // When skipped, the earlier output stays as it was.
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            // Modes 1, 2 and any other value delegate to a separate composable; only mode 0 draws
            // inline.
            case 1: {
                int flags = ChangedFlags.update(1);
                HolderScreen.content(this.handler, composer, flags);
                break;
            }
            case 2: {
                int flags = ChangedFlags.update(1);
                HolderDetails.content(this.handler, composer, flags);
                break;
            }
            default: {
                int flags = ChangedFlags.update(1);
                HolderSummary.content(this.handler, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
