package unnamed;

import androidx.compose.ui.layout.Placeable;

public interface PlaceableFactory extends Translator {
    /**
     * Creates a Placeable from a single packed long value.
     */
    Placeable createPlaceable(long value);
}
