package com.norrebex.gamebooster

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import unnamed.ActivityResultDispatcher

/**
 * The native module of the app's earlier bridge version. What stands of it here is what the shared
 * activity-result listener (kind 0) reaches: its [ActivityResultDispatcher].
 */
class BridgeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val activityResultDispatcher = ActivityResultDispatcher()

    override fun getName(): String = NAME

    companion object {
        const val NAME = "BridgeModule"

        @JvmStatic
        fun getActivityResultDispatcher(module: BridgeModule): ActivityResultDispatcher =
            module.activityResultDispatcher
    }
}
