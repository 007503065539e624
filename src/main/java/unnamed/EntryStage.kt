package unnamed

/**
 * Where the native initial-data load stands. [ENTERING] lasts from the moment a load is started
 * until the native call returns; only then does a cancel stop waiting.
 */
enum class EntryStage {
    IDLE,
    ENTERING,
}
