/*
 * Collects upstream into a TransformingCollector that wraps the downstream collector and
 * transform.
 */
package unnamed

class TransformedFlow(
  val upstream: SharedStream,
  val transform: Function2<Any, Any, Any>,
) : SharedStream {
  override suspend fun collect(downstream: ValueCollector): Nothing {
    upstream.collect(TransformingCollector(downstream, transform))
  }
}
