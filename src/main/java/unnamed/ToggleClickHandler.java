package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click of a card's header row: flips the card's expanded state.
 */
public final class ToggleClickHandler implements Function0 {
    public final MutableState expanded;

    public ToggleClickHandler(MutableState expanded) {
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        expanded.setValue(!(Boolean) expanded.getValue());
        return Unit.INSTANCE;
    }
}
