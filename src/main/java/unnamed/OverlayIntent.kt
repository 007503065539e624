package unnamed

/**
 * A change to the overlay's state. OverlayService and its views hand these to MultiHolder
 * (kind 27) dispatchIntent, which computes the next OverlayUiState from each.
 */
sealed interface OverlayIntent

/** The app went to the background: the panel turns ACTIVE. */
object AppBackgrounded : OverlayIntent

/** DEFAULT and HIDDEN become ACTIVE; ACTIVE becomes DEFAULT. */
object ToggleActiveIntent : OverlayIntent

/** DEFAULT becomes HIDDEN, ACTIVE becomes DEFAULT, and HIDDEN stays HIDDEN only when hide is set. */
class VisibilityToggleIntent(@JvmField val hide: Boolean) : OverlayIntent

object ShowMainScreenIntent : OverlayIntent

object ShowOpacityScreenIntent : OverlayIntent

object ShowSizeScreenIntent : OverlayIntent

/** The user starts working the panel. */
object ExpandIntent : OverlayIntent

/** The user is done with the panel. */
object CollapseIntent : OverlayIntent

object ToggleLockIntent : OverlayIntent

class SetVisibilityIntent(@JvmField val visibility: OverlayVisibility) : OverlayIntent

/** Opacity in percent; the reducer clamps it to 0..100. */
class SetOpacity(@JvmField val opacity: Int) : OverlayIntent

/** Size in percent; the reducer clamps it to 80..200. */
class SetPillSize(@JvmField val size: Int) : OverlayIntent

/** Moves the panel to an absolute position, even when its position is locked. */
class UpdatePosition(@JvmField val posX: Int, @JvmField val posY: Int) : OverlayIntent

/** Moves the panel by an offset, unless its position is locked. */
class MoveByIntent(@JvmField val dx: Int, @JvmField val dy: Int) : OverlayIntent

class SetMonitorTypes(@JvmField val monitorTypes: List<MetricType>) : OverlayIntent

class SetAvailableMonitorTypes(@JvmField val availableMonitorTypes: List<MetricType>) : OverlayIntent

class SetGameImage(@JvmField val gameImage: String) : OverlayIntent

class SetAutoHide(@JvmField val autoHide: Boolean) : OverlayIntent

/** Sets the state's notifyMe flag. */
class SetTextShownIntent(@JvmField val shown: Boolean) : OverlayIntent

class SetOrientation(@JvmField val orientationState: OrientationState) : OverlayIntent

/** A start command's settings were applied, so the overlay is active. */
class ConfigApplied(@JvmField val enabled: Boolean = true) : OverlayIntent
