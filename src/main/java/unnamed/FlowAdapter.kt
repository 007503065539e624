/*
 * Turns one of four kinds of source into a flow, with kind choosing what collect does: forward a
 * source flow, emit one fixed value, run a builder block in a collector scope, or combine an array
 * of flows.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class FlowAdapter : Flow2<Any?> {
    val kind: Int
    val source: Any?

    constructor(source: Any?, kind: Int) {
        this.kind = kind
        this.source = source
    }

    constructor(
        function: suspend SafeCollectorScope.() -> Unit
    ) {
        this.kind = 2
        this.source = function
    }

    override suspend fun collect(collector: FlowCollector2<Any?>) {
        when (kind) {
            0 -> (source as SourceFlow).collect(ForwardingCollector(collector, 0))
            1 -> collector.emit(source)
            2 -> {
                val scope = SafeCollectorScope(collector, coroutineContext)
                try {
                    (source as suspend SafeCollectorScope.() -> Unit).invoke(scope)
                } finally {
                    // This runs even when the block throws, so the scope's intercepted state is
                    // released on every exit.
                    scope.releaseIntercepted()
                }
            }
            else -> {
                val flows = source as Array<Flow2>
                CoroutineContexts.combineInto(collector, FlowArrayFactory(flows, 0), CombineStep(3, null), flows)
            }
        }
    }
}
