/*
 * Warms up privacy device info once, in the background, and reports how long it took as a
 * diagnostic event. The first invoke launches a coroutine in the warm-up scope that runs the
 * warm-up on the IO dispatcher, logs any failure and then sends either a success or a failure
 * timing event.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.log.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Clock
import unnamed.elapsedTime

public class AndroidWarmNonInitSignals(
    private val warmUpScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    privacyDeviceInfoDataSource: PrivacyDeviceInfoDataSource,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val logger: Logger,
) : WarmNonInitSignals {
    private val started = AtomicBoolean(false)
    private val privacyDeviceInfoDataSource =
        privacyDeviceInfoDataSource

    public override fun invoke() {
        // compareAndSet succeeds for only one caller, even under concurrent calls, so the launch
        // happens at most once per instance; the flag is never reset, so a failed warm-up is not
        // retried.
        if (started.compareAndSet(false, true).not()) {
            return
        }

        warmUpScope.launch {
            // Timing starts before the switch to the IO dispatcher, so the reported time includes
            // dispatch wait as well as the warm-up.
            val start = Clock.now()
            // Cancellation is rethrown, any other failure is captured in the result
            val result = try {
                withContext(ioDispatcher) {
                    privacyDeviceInfoDataSource.warmUp()
                }
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onFailure { error ->
                logger.error("Failed to warm non-init signals: ${error.message}", error)
            }.run {
                val eventName = if (isFailure) {
                    "native_warm_non_init_signals_failure_time"
                } else {
                    "native_warm_non_init_signals_success_time"
                }
                sendDiagnosticEvent(
                    eventName,
                    start.elapsedTime()
                )
            }
        }
    }
}
