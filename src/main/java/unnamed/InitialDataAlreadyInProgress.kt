package unnamed

/** A load was already running, so no second one was started. */
data object InitialDataAlreadyInProgress : InitialDataResult
