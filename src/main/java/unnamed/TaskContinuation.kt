/*
 * Continues a ReactTask in one of three ways chosen by kind. Kinds 0 and 1 pass a cancelled task
 * on as CANCELLED and a faulted one as a new error task, then either run the payload callback
 * directly or chain it on the default executor. Any other kind returns an error task holding the
 * payload exception.
 */
package unnamed

class TaskContinuation(val payload: Any?, val kind: Int) : TaskCallback {

    override fun continueWith(task: ReactTask): Any? {
        when (kind) {
            0 -> {
                val callback = payload as TaskCallback?
                if (task.isCancelled()) {
                    return ReactTask.CANCELLED
                }
                if (task.isFaulted()) {
                    return TaskFactory.forError(task.getError())
                }
                return ReactTask.runCallback(task, callback)
            }
            1 -> {
                val callback = payload as TaskCallback?
                if (task.isCancelled()) {
                    return ReactTask.CANCELLED
                }
                if (task.isFaulted()) {
                    return TaskFactory.forError(task.getError())
                }
                return task.chain(callback, TaskExecutors.defaultExecutor)
            }
            else -> {
                val error = payload as Exception?
                return TaskFactory.forError(error)
            }
        }
    }
}
