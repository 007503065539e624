package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * The tree's copy of Compose's scroll-state fields (androidx.compose.foundation.ScrollState, whose
 * fields are private): the scroll offset in whole pixels, the sub-pixel remainder carried between
 * deltas, and the largest offset. A new state starts at [initial] with no upper limit.
 */
class SaverOwner(initial: Int) {
    @JvmField
    val offsetState: MutableIntState = mutableIntStateOf(initial)

    @JvmField
    var remainder: Float = 0f

    @JvmField
    val maxState: MutableIntState = mutableIntStateOf(Int.MAX_VALUE)
}
