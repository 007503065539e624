/*
 * Exposes connection statistics to JavaScript. The two connection queries each launch a coroutine
 * on a scope that the module owns, on the Default dispatcher, and each passes its promise into the
 * block it runs. The RTT getter and the RTT toggle call Utils directly on the calling thread.
 * invalidate cancels the scope, so any queries still running when the module is torn down are
 * cancelled.
 */
package com.norrebex.gamebooster.turbomodule.connectionstats

import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeConnectionStatsSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import unnamed.AllConnectionsBlock
import unnamed.AllConnectionsCountBlock

internal class NativeConnectionStatsModule(
    reactContext: ReactApplicationContext,
) : NativeConnectionStatsSpec(reactContext) {
    /**
     * A single Job parents every query launched here, so cancelling the scope in invalidate stops
     * all of them together.
     */
    private val moduleScope = CoroutineScope(
        Job() + Dispatchers.Default,
    )

    override fun invalidate() {
        moduleScope.cancel(null)
        super.invalidate()
    }

    override fun getAllConnections(promise: Promise) {
        moduleScope.launch(block = AllConnectionsBlock(promise, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun getAllConnectionsCount(promise: Promise) {
        moduleScope.launch(block = AllConnectionsCountBlock(promise, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * A missing RTT value resolves the promise with an error map; it never rejects, so callers
     * check for an error key before reading value.
     */
    override fun getLastRttStat(promise: Promise) {
        val rttValue = Utils.getLastRttStat()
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
