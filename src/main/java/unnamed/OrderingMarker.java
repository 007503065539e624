/*
 * Marker interface that adds no members to Compose's MeasureScope.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;

public interface OrderingMarker extends MeasureScope {
}
