/*
 * Exposes DNS benchmarking and local DNS detection to React Native, and answers each call by
 * resolving its promise with a map that holds either a result or an error with a code and message.
 * Each entry point first checks the invalidated flag. It then launches work on a supervisor scope
 * using the io dispatcher from the injected NetworkService, and wraps the promise in a settle-once
 * callback. The launched job's completion handler calls that same callback, so a job cancelled
 * before its body settles still answers with the invalidated error. benchmarkRound also reserves
 * one of two slots in the AdmissionGate counter and frees it when its promise settles.
 */
package com.norrebex.gamebooster.turbomodule.dnsoptimizer

import com.norrebex.gamebooster.turbomodule.NativeDnsOptimizerSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdmissionGate
import unnamed.DetectLocalDnsCoroutine
import unnamed.DnsBenchmarkCoroutine
import unnamed.NetworkService
import unnamed.toValidatedServers

class NativeDnsOptimizerModule(
    reactContext: ReactApplicationContext,
    private val dispatchers: NetworkService,
) : NativeDnsOptimizerSpec(reactContext) {

    /**
     * Counter of running benchmark rounds: benchmarkRound raises it, and the settle callback
     * lowers it.
     */
    private val admission = AdmissionGate()

    /**
     * Set by invalidate before the scope is cancelled, so calls that arrive afterwards answer with
     * the invalidated error and launch nothing.
     */
    @JvmField
    val invalidated = AtomicBoolean(false)

    /**
     * The SupervisorJob keeps one failed job from cancelling its siblings, while cancelling this
     * scope in invalidate cancels all of them.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + CoroutineName("NativeDnsOptimizer")
    )

    /**
     * Builds a new map on each call, in the same nested error shape that the other failures use.
     */
    fun moduleInvalidatedError(): WritableMap = Arguments.createMap().apply {
        putMap("error", Arguments.createMap().apply {
            putString("code", "DNS_OPTIMIZER_MODULE_INVALIDATED")
            putString("message", "The DNS optimizer module is no longer available.")
        })
    }

    // Settles with the invalidated error once the job ends; a no-op if it already settled.
    private fun settleIfNeverRan(job: Job, settle: (WritableMap) -> Unit) {
        job.invokeOnCompletion {
            settle(moduleInvalidatedError())
        }
    }

    /**
     * The first caller, whether the coroutine body or the completion handler, wins the
     * compareAndSet and runs onSettled before resolving. Any later call does nothing, so the
     * promise and the admission slot are each settled at most once.
     */
    private fun settleOnce(
        promise: Promise,
        onSettled: () -> Unit = {},
    ): (WritableMap) -> Unit {
        val settled = AtomicBoolean(false)
        return { result ->
            if (settled.compareAndSet(false, true)) {
                onSettled()
                promise.resolve(result)
            }
        }
    }

    override fun benchmarkRound(servers: ReadableArray, promise: Promise) {
        if (invalidated.get()) {
            promise.resolve(moduleInvalidatedError())
            return
        }
        // Validation failures that carry their own code are passed through as-is. Any other
        // throwable becomes a generic internal failure, and no slot is taken in either case.
        val validated = try {
            servers.toValidatedServers()
        } catch (error: DnsOptimizerOperationException) {
            promise.resolve(Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", error.code)
                    putString("message", error.message)
                })
            })
            return
        } catch (error: Throwable) {
            promise.resolve(Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "DNS_OPTIMIZER_INTERNAL_FAILURE")
                    putString("message", "Unexpected DNS optimizer failure.")
                })
            })
            return
        }
        // Admit at most two concurrent rounds.
        val activeRounds = admission.activeRounds
        var current: Int
        // This is a compare-and-set loop. For example, with 1 round active this thread reads 1 and
        // swaps in 2. If another round got in first, the swap fails, the reread sees 2, and the
        // call answers busy without incrementing.
        do {
            current = activeRounds.get()
            if (current >= 2) {
                promise.resolve(Arguments.createMap().apply {
                    putMap("error", Arguments.createMap().apply {
                        putString("code", "DNS_OPTIMIZER_BUSY")
                        putString("message", "Two DNS benchmark rounds are already active.")
                    })
                })
                return
            }
        } while (!activeRounds.compareAndSet(current, current + 1))

        // The slot taken above is freed when the promise settles by either path. The check throws
        // if the counter ever drops below zero.
        val settle = settleOnce(promise, onSettled = {
            check(admission.activeRounds.updateAndGet { it - 1 } >= 0)
        })
        // The block object receives this module, the settle callback and the validated servers. If
        // the scope is already cancelled, the job starts out cancelled and its body never runs, so
        // only the completion handler answers.
        scope.launch(
            dispatchers.io,
            block = DnsBenchmarkCoroutine(
                this,
                settle,
                validated,
                null
            ) as suspend CoroutineScope.() -> Unit
        ).let { job ->
            settleIfNeverRan(job, settle)
        }
    }

    override fun getCurrentDnsServers(promise: Promise) {
        if (invalidated.get()) {
            promise.resolve(moduleInvalidatedError())
            return
        }
        val settle = settleOnce(promise)
        // Uses the same launch-and-guard pattern as benchmarkRound, but without any admission
        // limit.
        scope.launch(
            dispatchers.io,
            block = DetectLocalDnsCoroutine(
                this,
                settle,
                null
            ) as suspend CoroutineScope.() -> Unit
        ).let { job ->
            settleIfNeverRan(job, settle)
        }
    }

    /**
     * The order matters. Raising the flag first stops new launches. Cancelling the scope then ends
     * the running jobs, whose completion handlers settle any still-pending promises with the
     * invalidated error.
     */
    override fun invalidate() {
        invalidated.set(true)
        scope.cancel(null)
        super.invalidate()
    }

    companion object {
        const val NAME = "NativeDnsOptimizer"
    }
}
