package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Counts the DNS benchmark rounds that are running; the module admits a round only below its limit. */
class AdmissionGate {
    val activeRounds = AtomicInteger(0)
}
