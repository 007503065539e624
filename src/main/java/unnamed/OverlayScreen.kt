package unnamed

/**
 * Which page the overlay panel shows: the main page or the opacity or size setting.
 */
enum class OverlayScreen {
    MAIN,
    OPACITY,
    SIZE,
}
