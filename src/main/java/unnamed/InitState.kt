package unnamed

/** An event of the native-core init gate (a failed init, a timed-out wait) that its reporter sends on. */
interface InitState
