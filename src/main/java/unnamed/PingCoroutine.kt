package unnamed

import com.norrebex.gamebooster.turbomodule.icmpping.NativeIcmpPingModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PingCoroutine(
    private val eventBus: ErrorReporter,
    private val pingModule: NativeIcmpPingModule
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Collects the event bus until the launching scope is cancelled; each event goes to the ping task.
        eventBus.events.collectLatest(PingTask(pingModule))
    }
}
