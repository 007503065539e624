package unnamed

/**
 * How the overlay panel is shown. MultiHolder's reducer maps these by ordinal: DEFAULT and HIDDEN
 * draw at alpha 0.8 and ACTIVE at 1.0. While HIDDEN the service schedules no auto-hide.
 */
enum class OverlayVisibility {
    DEFAULT,
    HIDDEN,
    ACTIVE,
}
