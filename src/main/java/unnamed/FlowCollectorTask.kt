/*
 * Collects the event stream with a DragEndEvent that wraps the held DragStartEvent.
 */
package unnamed

class FlowCollectorTask(
    private val flow: EventStream,
    private val holder: DragStartEvent
) {
    suspend fun run() {
        (flow as EventStreamImpl).collect(DragEndEvent(holder))
    }
}
