package unnamed

class DelayedCollect(
  val delayff: PollSession,
  val defaultValue: Long,
  val transform: Function1<Any, Any>,
  val params: PollTarget
) {
  suspend fun run() {
    val ticker = TickerBlock(defaultValue, null)
    val flow = BlockFlow(ticker)
    // This suspends for the whole collection; every value reaches TickCollector with transform and
    // params.
    flow.collect(TickCollector(transform, delayff, params))
  }
}
