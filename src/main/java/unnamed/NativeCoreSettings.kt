package unnamed

/** Settings of the native-core init gate; the gate reads them while it waits for init. */
class NativeCoreSettings
