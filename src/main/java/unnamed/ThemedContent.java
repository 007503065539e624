/*
 * Composable lambda over a shared state, used in one of two ways chosen by kind. Kind 0 renders
 * the composable held in content under a semantics modifier, and any other kind shows content as
 * text when it is not blank. Both read the change bit mask passed as the second argument and skip
 * their group when nothing needs recomposing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemedContent extends BaseFunction implements Function2 {

    public final MutableState content;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the low two bits equal 2, nothing changed. So changed = 2 gives
                // needsExecution false and forced 0, while changed = 3 gives true and 1.
                boolean needsExecution = (changed & 3) != 2;
                int forced = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, needsExecution)) {
                    Object value = composerImpl.rememberedValue();
                    // The semantics function is stored on first composition and reused afterwards,
                    // so the modifier keeps the same instance across recompositions.
                    if (value == ComposerEmpty.EMPTY) {
                        value = CollapseRequester.INSTANCE;
                        composerImpl.updateRememberedValue(value);
                    }
                    Function1 function = (Function1) value;
                    Coroutines.render(ComposeLambdaHelper.semantics(ModifierCompanion.INSTANCE, false, function), (Function2) this.content.getValue(), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // Skips only when the low two bits equal 2 and the composer is also in skipping
                // mode.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ReadableState state = this.content;
                    // Empty or whitespace-only strings draw nothing.
                    if (!StringUtils2.isBlank((CharSequence) state.getValue())) {
                        TextComposables.text((String) state.getValue(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ThemedContent(MutableState state, int kind) {
        super(2);
        this.kind = kind;
        this.content = state;
    }
}
