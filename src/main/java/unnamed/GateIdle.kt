package unnamed

/** State of [NativeCoreInitGate] before anyone asked for native init. */
object GateIdle
