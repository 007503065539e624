/*
 * Two-argument composable lambda whose behaviour depends on the constructor used. Variant 0 runs
 * the content with ContentScope and group flags 6 unless the composer allows skipping, in which
 * case it skips to the group end. Variant 1 renders the content through ContextUtils with flags
 * updated from 7. Both return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeLambdaFunction implements Function2 {
    public final int variant;
    public final ActionCallback content;

    public ComposeLambdaFunction(ActionCallback content) {
        this.variant = 0;
        this.content = content;
    }

    /**
     * variantMarker is not read; any call to this overload gives variant 1.
     */
    public ComposeLambdaFunction(ActionCallback content, int variantMarker) {
        this.variant = 1;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (variant) {
            case 0: {
                int flags = changed;
                // Low bits equal to 2 make shouldRun false, letting the composer skip. Example:
                // changed 2 gives shouldRun false and forceFlag 0.
                boolean shouldRun = (flags & 3) != 2;
                int forceFlag = flags & 1;
                ComposerState state = (ComposerState) composer;
                if (state.shouldExecute(forceFlag, shouldRun)) {
                    Integer groupFlags = 6;
                    this.content.invoke(ContentScope.INSTANCE, state, groupFlags);
                } else {
                    state.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Calling getClass throws NullPointerException when changed is null.
                changed.getClass();
                int updatedFlags = ComposeUtils.updateChangedFlags(7);
                ContextUtils.render(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
