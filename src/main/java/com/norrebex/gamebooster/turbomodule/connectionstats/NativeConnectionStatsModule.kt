package com.norrebex.gamebooster.turbomodule.connectionstats

import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeConnectionStatsSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext

import unnamed.AllConnectionsBlock
import unnamed.AllConnectionsCountBlock
import unnamed.AppUtils
import unnamed.ContextUtils
import unnamed.CoroutineContexts
import unnamed.CoroutineLaunchers
import unnamed.DefaultDispatchers

internal class NativeConnectionStatsModule(
    reactContext: ReactApplicationContext,
) : NativeConnectionStatsSpec(reactContext) {
    /**
     * The scope has its own job, so cancelling it in invalidate stops only this module's pending
     * work.
     */
    private val moduleScope = AppUtils.createScope(
        ContextUtils.combine(CoroutineContexts.newJob(), DefaultDispatchers.instance),
    )

    override fun invalidate() {
        // The scope is cancelled before the base teardown, so queued connection queries are
        // cancelled along with the module.
        AppUtils.cancelScope(moduleScope, null)
        super.invalidate()
    }

    override fun getAllConnections(promise: Promise) {
        CoroutineLaunchers.launch(moduleScope, null, null, AllConnectionsBlock(promise, null), 3)
    }

    override fun getAllConnectionsCount(promise: Promise) {
        CoroutineLaunchers.launch(moduleScope, null, null, AllConnectionsCountBlock(promise, null), 3)
    }

    override fun getLastRttStat(promise: Promise) {
        val rttValue = Utils.getLastRttStat()
        // A missing RTT value resolves with an error map instead of rejecting, so callers must
        // check for the "error" key.
        if (rttValue == null) {
            val map = Arguments.createMap()
            val error = Arguments.createMap()
            error.putString("code", "CONNECTION_STATS_LAST_RTT_STAT_UNAVAILABLE")
            error.putString("message", "Last RTT statistics are not available.")
            map.putMap("error", error)
            promise.resolve(map)
            return
        }
        val map = Arguments.createMap()
        map.putString("value", rttValue)
        promise.resolve(map)
    }

    override fun setRttStatEnabled(enabled: Boolean) {
        Utils.setRttStatEnabled(enabled)
    }

    companion object {
        const val NAME = "NativeConnectionStats"
    }
}
