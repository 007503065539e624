/*
 * Emits the hover-enter request through provider, whose cast throws unless it is a DefaultAction4.
 */
package unnamed

class ScopeRunner(private val provider: Action4, private val request: HoverEnterEvent) {
    suspend fun invoke() {
        (provider as DefaultAction4).emit(request)
    }
}
