package unnamed

/** A caller of [NativeCoreInitGate.ensureInitialized] stopped waiting for native init. */
class GateTimeoutEvent(
    val caller: String,
    val waitedMillis: Long,
    val mainThread: Boolean,
) : InitState {
    override fun toString(): String =
        "GateTimeout(caller=$caller, waited=${waitedMillis}ms, mainThread=$mainThread)"
}
