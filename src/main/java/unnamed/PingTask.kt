package unnamed

import com.facebook.react.bridge.Arguments
import com.norrebex.gamebooster.turbomodule.icmpping.NativeIcmpPingModule

/**
 * Passes each event of the ICMP ping event bus ([ErrorReporter]) to JS as onIcmpPingUpdate, in the
 * module's result shape: a metrics report as {value: metricsJson}, a service failure as
 * {error: {code, message}}. Other events are ignored.
 */
class PingTask(
    private val pingModule: NativeIcmpPingModule,
) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        when (event) {
            is MetricsEvent -> pingModule.emitOnIcmpPingUpdate(
                Arguments.createMap().apply {
                    putString("value", event.metricsJson)
                },
            )
            is ErrorEvent -> pingModule.emitOnIcmpPingUpdate(
                Arguments.createMap().apply {
                    putMap(
                        "error",
                        Arguments.createMap().apply {
                            putString("code", event.errorCode)
                            putString("message", event.errorMessage)
                        },
                    )
                },
            )
        }
    }
}
