package unnamed

/** What native-core init ended with; [NativeCoreInitGate] completes its gate with one of these. */
sealed interface NativeInitResult
