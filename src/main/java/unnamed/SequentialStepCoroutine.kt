package unnamed

/**
 * Runs a sequence of two steps inside a single coroutine: [firstStep] then [secondStep].
 * Second step starts only after [firstStep] completes.
 */
class SequentialStepCoroutine(
    private val firstStep: Preparer,
    private val secondStep: Worker2
) {
    /**
     * If prepare() throws or the coroutine is cancelled inside it, work() never runs.
     */
    suspend fun run() {
        firstStep.prepare()
        secondStep.work()
    }
}
