package unnamed

// Hands the event to the source, then releases the optional handle.
suspend fun runAndDispose(source: Action4, argument: InputEvent, disposable: Disposable?) {
    (source as Action4Impl).collect(argument)
    // Disposal runs only after collect returns normally; if collect throws, the handle is not
    // disposed.
    disposable?.dispose()
}
