package unnamed

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.norrebex.gamebooster.turbomodule.network.NativeNorreBexNetworkModule
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Resolves {value: Boolean}: whether the underlying network has a global IPv6 address and reaches
 * a public IPv6 DNS server. A failure resolves an {error:{code,message}} map; cancellation (the
 * module invalidated) leaves the promise unsettled.
 */
class Ipv6NetworkSupportCoroutine(
    private val module: NativeNorreBexNetworkModule,
    private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val supported = try {
            NetworkProbe.hasGlobalIpv6Address(module.reactApplicationContext)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            promise.resolve(Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "IPV6_SUPPORT_CHECK_FAILED")
                    putString("message", t.message ?: "Failed to check IPv6 support.")
                })
            })
            return
        }
        promise.resolve(Arguments.createMap().apply { putBoolean("value", supported) })
    }
}
