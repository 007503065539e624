package unnamed

/**
 * The overlay's orientation setting, sent by name as the ORIENTATION_STATE extra and stored by
 * name in the persisted config. OverlayService falls back to AUTO for a missing or unknown name.
 * The settings screen (OverlayConfigScreenKt) switches on the ordinal: PORTRAIT forces the
 * vertical layout, LANDSCAPE the horizontal one and AUTO follows the device.
 */
enum class OrientationState {
    PORTRAIT,
    LANDSCAPE,
    AUTO,
}
