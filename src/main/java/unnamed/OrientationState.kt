package unnamed

/**
 * The overlay's orientation setting, sent by name as the ORIENTATION_STATE extra and stored by
 * name in the persisted config. AUTO is the only value named in this tree; OverlayService falls
 * back to it for a missing or unknown name.
 */
enum class OrientationState {
    AUTO,
}
