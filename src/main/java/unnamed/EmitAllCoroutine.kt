/*
 * Emits each item in order and carries on past a failing item, so a bad item costs only a debug
 * log line.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun emitAll(items: List<EmitItem>, emitter: ItemEmitter, logger: EventLogger) {
    for (item in items) {
        try {
            emitter.emit(item)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it is rethrown here first;
            // otherwise the branch below would swallow it and the calling coroutine would not
            // stop.
            throw e
        } catch (e: Exception) {
            logger.debug("failed to emit ${item.name}: ${e.message}")
        }
    }
}
