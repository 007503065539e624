package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Column content of the disabled screen's first section (DispatchFunction2, mode 0). Kind 0, the
 * only one built: the disabled title and message from the strings map.
 */
public final class HolderContentLambda implements Function3 {
    public final StringMapHolder strings;
    public final int kind;

    public HolderContentLambda(StringMapHolder strings, int kind) {
        this.strings = strings;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ColumnScope column = (ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            WidgetTheme.DisabledMessage(this.strings, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
