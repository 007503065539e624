package unnamed

/** State of [NativeCoreInitGate] once native init has finished with [result]. */
class NativeInitEvent(val result: NativeInitResult)
