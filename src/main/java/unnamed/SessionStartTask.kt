package unnamed

import com.norrebex.gamebooster.SoftrouterService

/**
 * Hands a started route session to [SoftrouterService.sessionManager] (moved out of the merged
 * DeferredTask2 as its kind 14; SoftrouterService posts it once the route client runs).
 */
class SessionStartTask(private val service: SoftrouterService) : Runnable {

    override fun run() {
        // Running state is updated before START is dispatched, so handlers of START see
        // it.
        service.statsHolder.runningState.value = true
        service.sessionManager.dispatchEvent(SessionCommand.START)
    }
}
