/*
 * Exposes one shared function reference, REGISTER, whose invoke receives an event and a select
 * instance and schedules a timeout action for that event on the select's own context.
 */
package unnamed

class RegisterSelectReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReference(arity, owner, name, signature, flags), ModuleDefinitionBuilder {
    companion object {
        @JvmField
        val REGISTER = RegisterSelectReference(3, SubscriberEvent::class.java, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0)
    }

    override fun invoke(receiver: Any?, select: Any?, param: Any?): Any? {
        val event = receiver as SubscriberEvent
        val subscriber = select as EventSubscriber
        val onTimeout = DispatchRunnable3(12, subscriber, event)
        val selection = subscriber as SelectCoordinator
        val context = selection.context
        // Fire the timeout action after 300 ms on the select's own context.
        selection.timeoutJob = Checks.delayOf(context).invokeOnTimeout(300L, onTimeout, context)
        // The only lasting effect is the timeout handle saved in selection.timeoutJob, which
        // overwrites any value an earlier call set.
        return Unit
    }
}
