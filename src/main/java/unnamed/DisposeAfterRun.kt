package unnamed

// Hands the event to the source, then releases the optional handle.
suspend fun runAndDispose(source: Action4, argument: InputEvent, disposable: Disposable?) {
    try {
        (source as Action4Impl).collect(argument)
    } finally {
        // Disposal runs after collect finishes, whether it returns normally or throws.
        disposable?.dispose()
    }
}
