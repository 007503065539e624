package unnamed;

import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.text.input.TextFieldValue;

/**
 * Extends a text field's selection while the mouse drags with shift held. state is the field's
 * selection source. ActionDispatcher body 27 runs it for each drag change.
 */
public abstract class SelectionController {
    public CacheRepository state;

    /**
     * Moves the selection's end to position (packed like {@link PackedOffset}) in value, adjusted by
     * adjustment; isStartOfSelection is true only for the first change of a new selection.
     */
    public abstract void select(TextFieldValue value, long position, boolean isStartOfSelection, SelectionAdjustment adjustment);
}
