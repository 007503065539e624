/*
 * Retries an attempt under a policy with jittered, growing delays, returning true only on success.
 * Each retryable outcome is checked against the attempt limit, task stop and time budget before
 * waiting, and the wait ends early if the task's join completes.
 */
package unnamed

class RetryExecutor(
    val policy: RetryPolicy = RetryPolicy(),
    val nextRandom: Invokable = DefaultRandomSource,
) {
    object DefaultRandomSource : BaseFunction(0), Invokable {
        override fun invoke() = GlobalRandom.current().nextDouble()
    }


    suspend fun retry(context: TaskHandle, attempt: Attempt): Boolean {
        var attempts = 0
        var delay = policy.initialDelay
        var elapsed = 0L


        while (true) {
            attempts++
            val outcome = attempt()

            when (outcome) {
                RetryOutcome.SUCCESS -> return true
                RetryOutcome.PERMANENT -> return false
                else -> {
                    if (attempts >= policy.maxAttempts) return false

                    val cancelled = (context as TaskHandleImpl).isStopped()
                    if (cancelled) return false

                    val remaining = policy.timeout - elapsed
                    if (remaining <= 0L) return false

                    val jitter = policy.jitter
                    // Yields a factor in [1-jitter, 1+jitter) for a random value in [0,1); jitter
                    // 0.2 and random 0.5 give 0.8+0.2=1.0.
                    val multiplier = (1 - jitter) + (nextRandom.invoke() as Number).toDouble() * (2 * jitter)
                    val jittered = (delay.toDouble() * multiplier).toLong()
                        .coerceAtLeast(0L)

                    val sleep = jittered.coerceAtMost(remaining)
                    // Only planned sleeps count toward the timeout; time spent inside attempts is
                    // not added.
                    elapsed += sleep

                    // Grows the base delay for the next round, so 100 with multiplier 2 becomes
                    // 200, never above maxDelay.
                    delay = minOf(
                        (delay.toDouble() * policy.multiplier).toLong(),
                        policy.maxDelay
                    )

                    // A non-null result means the wait ended before the backoff did.
                    val sleptStatus = awaitWithin(sleep) { context.join() }
                    val wasInterrupted = sleptStatus != null

                    if (wasInterrupted) return false
                }
            }
        }
    }


}
