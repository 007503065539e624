package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Process-wide references shared by the ping service's coroutines.
 */
object Calculators {
    /**
     * The scope of the ping monitor that is running, or null. A monitor's completion handler
     * clears it only while it still holds that monitor's scope, so a newer monitor stays registered.
     */
    @JvmField
    val activeEntry = AtomicReference<CoroutineScope?>(null)
}
