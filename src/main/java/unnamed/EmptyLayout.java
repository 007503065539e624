package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import java.util.Map;
import kotlin.collections.MapsKt;

// Layout result with no size, no alignment lines and nothing to place.
public final class EmptyLayout implements MeasureResult {

    public final int type;

    public EmptyLayout(final int n) {
        this.type = n;
    }

    private final void noOpFirst() {
    }

    private final void noOpSecond() {
    }

    private final void noOpDefault() {
    }

    /**
     * Width and height are always 0, whatever type was given.
     */
    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void placeChildren() {
    }

    /**
     * Alignment lines are always the shared empty map, and placeChildren places nothing.
     */
    @Override
    public Map getAlignmentLines() {
        return MapsKt.emptyMap();
    }

}
