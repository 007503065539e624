package unnamed

// Builds the collection task from the given state objects and waits for it to finish.
suspend fun collectState(owner: StateStore, holder: StateHolderRef, source: StateSource, scope: ScopeHolder) {
    // Suspends until the collection block completes.
    var task = EnumEntriesFactory.create(StateCollectionBlock(owner, holder, source, scope, null))
    task.await()
}
