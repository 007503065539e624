package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Gives layout direction both as an enum and as an RTL flag.
 */
public interface LayoutDirectionProvider extends MeasureScope {
   boolean isRtl();

   LayoutDirection getLayoutDirection();
}
