/*
 * Wraps a drag start in a DragEndEvent and emits it to eventSink; a null sink is skipped.
 */
package unnamed

private suspend fun TrackingManager.loadListener(listener: DragStartEvent) {
    (eventSink as InteractionSinkImpl?)?.emit(DragEndEvent(listener))
}
