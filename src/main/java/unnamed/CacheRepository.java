package unnamed;

import androidx.compose.ui.text.input.TextFieldValue;

/**
 * The selection source of a text field: whether the field is enabled, its current value, and the
 * holder of its text layout (null while the field has no state).
 */
public abstract class CacheRepository {
    public LayoutHolder layoutHolder;

    public abstract boolean isActive();

    public abstract TextFieldValue currentValue();
}
