/*
 * Builds a flow from a ticker block seeded with defaultValue, then collects it with a collector
 * holding the transform, the repository and params.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class DelayedCollect(
  val delayff: NetworkRepository,
  val defaultValue: Long,
  val transform: Function1<Any, Any>,
  val params: MetricType
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val ticker = TickerBlock(defaultValue)
    val flow = flow(ticker)
    flow.collect(TickCollector(transform, delayff, params))
  }
}
