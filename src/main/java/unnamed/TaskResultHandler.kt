package unnamed

class TaskResultHandler(val mode: Int) : vF<Any?, Any?> {
    // Mode 0 unwraps the task's result; any other mode turns the finished task
    // into a cancelled, failed or empty task.
    override fun a(task: p62<Any?>): Any? =
        when (mode) {
            // checkNotNull throws IllegalStateException when the task has no result, rather than
            // passing null on.
            0 -> (checkNotNull(task.d()) as Sz1).a
            else ->
                if (task.e()) {
                    // e() is tested before f(), so a task satisfying both takes this branch.
                    p62.j
                } else if (task.f()) {
                    Z81.h(task.c())
                } else {
                    p62.g
                }
        }
}
