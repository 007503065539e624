package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runInterruptible
import java.util.concurrent.CancellationException

/**
 * One ping round for NativeIcmpPing.icmpSinglePing: a probe each to Google DNS, Cloudflare DNS and
 * the gateway (when known), passed to resolve as MetricsReport JSON. Failures go to reject with a
 * message; so does a cancellation by a newer single ping, so no promise is left unsettled. scope
 * is the scope this round runs in; it is cleared from Calculators.activeScope at the end unless a
 * newer round already replaced it.
 */
class SinglePingTask(
    private val forceTcp: Boolean,
    private val gatewayIp: String?,
    private val scope: CoroutineScope,
    private val resolve: (String) -> Unit,
    private val reject: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launched: CoroutineScope) {
        try {
            val round = runInterruptible { NetworkPingHelper.pingTargets(gatewayIp, forceTcp) }
            val report = MetricsReport(
                metricsOf(round.primary, NetworkPingHelper.GOOGLE),
                metricsOf(round.secondary, NetworkPingHelper.CLOUDFLARE),
                gatewayIp?.let { metricsOf(round.gateway, it) },
            )
            resolve(report.toJson())
        } catch (e: CancellationException) {
            reject("The ping was cancelled.")
            throw e
        } catch (t: Throwable) {
            reject(t.message ?: "The ping failed.")
        } finally {
            Calculators.activeScope.compareAndSet(scope, null)
        }
    }

    // A single attempt: loss is 0 or 100 %, and jitter and spikes are 0.
    private fun metricsOf(sample: NetworkPingHelper.Sample?, host: String): PingResult =
        NetworkPingHelper.computeMetrics(
            if (sample != null) listOf(sample.latency) else emptyList(),
            1,
            if (sample != null) 1 else 0,
            host,
            sample?.protocol ?: "NONE",
        )
}
