package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Content of the overlay settings' style card, which OverlayConfigScreenKt.OverlayConfigScreen
 * shows through AnimatedVisibility while the card is expanded: the overlay preview, the orientation
 * choice and the opacity and size sliders (OverlayConfigContent.StyleCardContent). The three states
 * belong to the screen, so the orientation row's place (offsetState, anchorOffsetState: its
 * position and size) and the menu flag (styleFlagState) survive collapsing the card.
 */
public final class OverlayPreviewContent implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    private final String previewTitle;
    private final String previewIcon;
    private final OverlayUiState uiState;
    private final Function1 onIntent;
    private final TypographyStyles typography;
    private final MutableState offsetState;
    private final MutableState anchorOffsetState;
    private final MutableState styleFlagState;

    public OverlayPreviewContent(String previewTitle, String previewIcon, OverlayUiState uiState, Function1 onIntent,
            TypographyStyles typography, MutableState offsetState, MutableState anchorOffsetState, MutableState styleFlagState) {
        this.previewTitle = previewTitle;
        this.previewIcon = previewIcon;
        this.uiState = uiState;
        this.onIntent = onIntent;
        this.typography = typography;
        this.offsetState = offsetState;
        this.anchorOffsetState = anchorOffsetState;
        this.styleFlagState = styleFlagState;
    }

    /** The AnimatedVisibility scope is not used; the body compares its own arguments (changed 0). */
    @Override
    public Unit invoke(AnimatedVisibilityScope scope, Composer composer, Integer changed) {
        OverlayConfigContent.StyleCardContent(previewTitle, previewIcon, uiState, onIntent, typography, offsetState,
                anchorOffsetState, styleFlagState, composer, 0);
        return Unit.INSTANCE;
    }
}
