package unnamed;

import androidx.compose.ui.text.TextLayoutResult;

/**
 * Holds a text field's last text layout; null until the text has been laid out.
 */
public interface LayoutHolder {
    TextLayoutResult layout();
}
