package unnamed

class HandlerChain : Handler2 {

    val handlerList = NodeBuffer(arrayOfNulls<Handle?>(16))

    suspend fun runHandlers(e: BoundsRect) {
        val handlers = handlerList.elements
        // Loop by size, not over the 16-slot backing array, whose unused slots hold null.
        for (i in 0 until handlerList.size) {
            // Each handler is given a provider of the same bounds.
            (handlers[i] as Handle).revealBounds { e }
        }
    }
}
