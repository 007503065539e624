package unnamed

import com.norrebex.gamebooster.turbomodule.icmpping.NativeIcmpPingModule

class PingCoroutine(
    private val pingConfig: PingConfig,
    private val pingModule: NativeIcmpPingModule
) : suspend (QG) -> Unit {
    override suspend fun invoke(coroutineScope: QG) {
        // Passes pingConfig's context, not coroutineScope, together with the ping task.
        A90.s(pingConfig.context, PingTask(pingModule, null))
    }
}
