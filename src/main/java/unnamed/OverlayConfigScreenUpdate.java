package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The composer's restart block for OverlayConfigScreenKt.OverlayConfigScreen: reruns it with the
 * arguments of the pass that registered the block. The caller's changed word goes in with bit 0
 * set, which makes the rerun run the body instead of skipping it.
 */
public final class OverlayConfigScreenUpdate implements Function2 {
    public final Modifier modifier;
    public final OverlayUiState uiState;
    public final Function1 onIntent;
    public final Function0 onRequestHideOverlay;
    public final String previewTitle;
    public final String previewIcon;
    public final int changed;

    public OverlayConfigScreenUpdate(Modifier modifier, OverlayUiState uiState, Function1 onIntent, Function0 onRequestHideOverlay, String previewTitle, String previewIcon, int changed) {
        this.modifier = modifier;
        this.uiState = uiState;
        this.onIntent = onIntent;
        this.onRequestHideOverlay = onRequestHideOverlay;
        this.previewTitle = previewTitle;
        this.previewIcon = previewIcon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        OverlayConfigScreenKt.OverlayConfigScreen(modifier, uiState, onIntent, onRequestHideOverlay, previewTitle, previewIcon, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
