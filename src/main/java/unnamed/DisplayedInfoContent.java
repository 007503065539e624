package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Content of the overlay settings' displayed-info card, which OverlayConfigScreenKt.OverlayConfigScreen
 * shows through AnimatedVisibility while the card is expanded: one switch per metric in
 * availableMetrics (OverlayConfigContent.DisplayedInfoCardContent). enabledCount is the screen's
 * unclamped count of shown metrics and maxDisplayed the most the overlay shows.
 */
public final class DisplayedInfoContent implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    private final int enabledCount;
    private final int maxDisplayed;
    private final List availableMetrics;
    private final OverlayUiState uiState;
    private final Function1 onIntent;

    public DisplayedInfoContent(int enabledCount, int maxDisplayed, List availableMetrics, OverlayUiState uiState, Function1 onIntent) {
        this.enabledCount = enabledCount;
        this.maxDisplayed = maxDisplayed;
        this.availableMetrics = availableMetrics;
        this.uiState = uiState;
        this.onIntent = onIntent;
    }

    /** The AnimatedVisibility scope is not used; the body compares its own arguments (changed 0). */
    @Override
    public Unit invoke(AnimatedVisibilityScope scope, Composer composer, Integer changed) {
        OverlayConfigContent.DisplayedInfoCardContent(enabledCount, maxDisplayed, availableMetrics, uiState, onIntent, composer, 0);
        return Unit.INSTANCE;
    }
}
