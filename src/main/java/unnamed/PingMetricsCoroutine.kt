/*
 * Runs a ping loop that, on each round, pings the primary, secondary and optional gateway targets
 * through NetworkPingHelper.pingTargets. It keeps cumulative attempt and success counts and a
 * rolling window of recent latencies for each target, and turns them into per-target metrics with
 * computeMetrics. Each round sends a MetricsReport to onUpdate, then waits intervalMs. A failed
 * round still counts as an attempt and still sends a report. Cancellation is rethrown, which ends
 * the loop.
 */
package unnamed

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runInterruptible

/**
 * The ping monitor of NetworkPingService, launched in scope: runs pingMetrics until scope is
 * cancelled.
 */
class PingMetricsCoroutine(
    private val scope: CoroutineScope,
    private val forceTcp: Boolean,
    private val gatewayIp: String?,
    private val onUpdate: (MetricsReport) -> Unit,
    private val intervalMs: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launched argument is unused, so isActive is checked on the constructor's scope. Delay
     * still throws if the coroutine running invoke is cancelled.
     */
    override suspend fun invoke(launched: CoroutineScope) {
        pingMetrics(scope, forceTcp, gatewayIp, onUpdate, intervalMs)
    }
}

public suspend fun pingMetrics(scope: CoroutineScope, forceTcp: Boolean, gatewayIp: String?, onUpdate: (MetricsReport) -> Unit, intervalMs: Int)  {
    // These lists hold successful latencies only, oldest first, and each is capped at 1000
    // entries.
    val googleLatencies = mutableListOf<Double>()
    val cloudflareLatencies = mutableListOf<Double>()
    val gatewayLatencies = mutableListOf<Double>()

    // The counters are never reset; after 10 rounds with 7 replies, computeMetrics receives 10
    // attempts and 7 successes.
    var gatewayAttempts = 0
    var gatewaySuccess = 0

    val googleIP = "8.8.8.8"
    val cloudflareIP = "1.1.1.1"

    var googleAttempts = 0
    var googleSuccess = 0
    var cloudflareAttempts = 0
    var cloudflareSuccess = 0

    // The condition is checked once per round, after the delay.
    while (scope.isActive) {
        try {
            // Run the ping operations
            val runPing = runInterruptible { NetworkPingHelper.pingTargets(gatewayIp, forceTcp) }

            // Handle Google metrics
            val googleProtocol = runPing.primary?.protocol ?: "NONE"
            // The attempt is counted before the result is known, so a null primary result counts
            // as a loss.
            googleAttempts++
            runPing.primary?.let {
                googleSuccess++
                googleLatencies.add(it.latency)
                // When an add makes the list 1001 long, the oldest sample is dropped, which keeps
                // only the latest 1000.
                if (googleLatencies.size > 1000) googleLatencies.removeAt(0)
            }

            // Handle Cloudflare metrics
            val cloudflareProtocol = runPing.secondary?.protocol ?: "NONE"
            cloudflareAttempts++
            runPing.secondary?.let {
                cloudflareSuccess++
                cloudflareLatencies.add(it.latency)
                if (cloudflareLatencies.size > 1000) cloudflareLatencies.removeAt(0)
            }

            // Handle Gateway metrics
            val gatewayProtocol = runPing.gateway?.protocol ?: "NONE"
            // With no gateway IP the gateway counters stay at zero and no gateway metrics are
            // built.
            if (gatewayIp != null) {
                gatewayAttempts++
                runPing.gateway?.let {
                    gatewaySuccess++
                    gatewayLatencies.add(it.latency)
                    if (gatewayLatencies.size > 1000) gatewayLatencies.removeAt(0)
                }
            }

            // Compute metrics for each target
            val googleMetrics = NetworkPingHelper.computeMetrics(googleLatencies, googleAttempts, googleSuccess, googleIP, googleProtocol)
            val cloudflareMetrics = NetworkPingHelper.computeMetrics(cloudflareLatencies, cloudflareAttempts, cloudflareSuccess, cloudflareIP, cloudflareProtocol)
            // This is null without a gateway IP, and the report then carries null for the gateway.
            val gatewayMetrics = if (gatewayIp != null) {
                NetworkPingHelper.computeMetrics(gatewayLatencies, gatewayAttempts, gatewaySuccess, gatewayIp, gatewayProtocol)
            } else {
                null
            }

            // Log computed metrics for debugging
            Log.d("NetworkPingHelper", "Metrics - Google: latency=${googleMetrics.latency}ms, packetLoss=${googleMetrics.loss}%, jitter=${googleMetrics.jitter}ms, spikes=${googleMetrics.spikes}")
            Log.d("NetworkPingHelper", "Metrics - Cloudflare: latency=${cloudflareMetrics.latency}ms, packetLoss=${cloudflareMetrics.loss}%, jitter=${cloudflareMetrics.jitter}ms, spikes=${cloudflareMetrics.spikes}")
            if (gatewayMetrics != null) {
                Log.d("NetworkPingHelper", "Metrics - Gateway: latency=${gatewayMetrics.latency}ms, packetLoss=${gatewayMetrics.loss}%, jitter=${gatewayMetrics.jitter}ms, spikes=${gatewayMetrics.spikes}")
            }

            val report = MetricsReport(googleMetrics, cloudflareMetrics, gatewayMetrics)
            onUpdate.invoke(report)

            // The delay sits inside the try, so a cancellation while waiting reaches the first
            // catch and is rethrown.
            delay(intervalMs.toLong())
        } catch (e: CancellationException) {
            // Rethrowing stops cancellation from being handled as a ping error and looping on.
            throw e
        } catch (e: Exception) {
            SentryLogcatAdapter.e("NetworkPingHelper", "ERROR: " + e.message, e)

            // A failed round still counts as an attempt for every target
            googleAttempts++
            cloudflareAttempts++
            if (gatewayIp != null) {
                gatewayAttempts++
            }

            // The latencies and success counts are unchanged, so only the loss grows; for example,
            // 4 attempts with 3 successes becomes 5 attempts with 3 successes.
            val googleMetrics = NetworkPingHelper.computeMetrics(googleLatencies, googleAttempts, googleSuccess, googleIP, "NONE")
            val cloudflareMetrics = NetworkPingHelper.computeMetrics(cloudflareLatencies, cloudflareAttempts, cloudflareSuccess, cloudflareIP, "NONE")
            val gatewayMetrics = if (gatewayIp != null) {
                NetworkPingHelper.computeMetrics(gatewayLatencies, gatewayAttempts, gatewaySuccess, gatewayIp, "NONE")
            } else {
                null
            }

            // A report is still delivered on a failed round, so the consumer sees the added loss.
            onUpdate.invoke(MetricsReport(googleMetrics, cloudflareMetrics, gatewayMetrics))

            // This delay is outside the try, so a cancellation here propagates directly out of the
            // function.
            delay(intervalMs.toLong())
        }
    }
}
