package unnamed

import com.norrebex.gamebooster.features.overlay.OverlayService

/**
 * Registered in MainApplication.overlayListeners while an OverlayService runs, so the app can tell
 * that service when it moves between foreground and background.
 */
class AppStateListener(@JvmField val service: OverlayService)
