package unnamed

/**
 * Collects [flow] into [collector] and always releases [releaseHandle] afterwards,
 * whether collection completes or fails.
 */
class FlowCollectJob(
  private val flow: Flow2<Any?>,
  private val collector: FlowCollector2<Any?>,
  private val releaseHandle: ReleaseHandle
) {

  suspend fun run() {
    try {
      flow.collect(collector)
    } finally {
      // Runs even when collect throws or the coroutine is cancelled.
      releaseHandle.release()
    }
  }
}
