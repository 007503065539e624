package unnamed

/** State of [NativeCoreInitGate] once its init coroutine has been launched. */
object GateStarting
