package unnamed

/** How a call to download the initial data ended. */
sealed interface InitialDataResult
