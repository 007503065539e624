package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * onGloballyPositioned callback of the settings screen's outer box: stores the box's measured
 * size (a boxed IntSize) into [state] each time the box is laid out. Moved out of
 * StateSetterFunction1 (its kind 4), whose other kinds belong to unrelated code.
 */
class ContainerSizeSetter(@JvmField val state: MutableState<Any>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = coordinates.size
    }
}
