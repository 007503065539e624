package unnamed

import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

/** Holds the timer of the one engaged-connection event still pending, or null. */
class EngagedConnectionScheduler {
    val timer = AtomicReference<Timer?>(null)
}
