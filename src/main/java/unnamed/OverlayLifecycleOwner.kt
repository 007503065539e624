package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

/**
 * The lifecycle and saved-state owner for views that a service adds to the window manager, which
 * have no activity to provide them. The owner of this object drives lifecycleRegistry and attaches
 * and restores savedStateController itself.
 */
class OverlayLifecycleOwner : SavedStateRegistryOwner {
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    val savedStateController: SavedStateRegistryController = SavedStateRegistryController.create(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateController.savedStateRegistry
}
