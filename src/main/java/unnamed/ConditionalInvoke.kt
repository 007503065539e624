/*
 * Passes the request to the owner's handler, and does nothing when the handler is null.
 */
package unnamed

class ConditionalInvoke(val owner: RequestOwner, val request: PendingRequest) {
  suspend fun run() {
    val handler = owner.handler ?: return
    (handler as DefaultRequestHandler).handle(request)
  }
}
