/*
 * Wraps each emitted value with chunkSize, sends it upstream, then yields before the next
 * emission.
 */
package unnamed

class ChunkingCollector(
    val upstream: ValueSink,
    val chunkSize: Int
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val emitted: EmittedValue = EmittedValue(chunkSize, value)
        upstream.send(emitted)
        CoroutineYield.yieldNow()
    }
}
