package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Process-wide scope references of the ICMP ping module and of the ping service's loops.
 */
object Calculators {
    /**
     * The scope of the ping monitor that is running, or null. A monitor's completion handler
     * clears it only while it still holds that monitor's scope, so a newer monitor stays registered.
     */
    @JvmField
    val activeEntry = AtomicReference<CoroutineScope?>(null)

    /**
     * The scope of the running single ping round (NativeIcmpPing.icmpSinglePing), or null. The next
     * round cancels it before installing its own; a round clears it at its end only while it
     * still holds that round's scope.
     */
    @JvmField
    val activeScope = AtomicReference<CoroutineScope?>(null)

    /**
     * The scope of the CRC loop, which NetworkPingService's stopPing cancels and clears together
     * with the monitor. Nothing in the tree sets it yet.
     */
    @JvmField
    val crcLoopScopeRef = AtomicReference<CoroutineScope?>(null)
}
