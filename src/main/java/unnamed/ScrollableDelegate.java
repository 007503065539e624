/*
 * Extends ScrollableState without adding members, giving it a separate type name.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollableState;

public interface ScrollableDelegate extends ScrollableState {
}
