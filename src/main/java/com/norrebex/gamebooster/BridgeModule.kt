package com.norrebex.gamebooster

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.bridge.ReactContextBaseJavaModule
import unnamed.ActivityResultDispatcher

/**
 * The native module of the app's earlier bridge version. What stands of it here is what the shared
 * activity-result listener (kind 0) reaches: its [ActivityResultDispatcher], and [sendEvent], which
 * the route session's statistics still use.
 */
class BridgeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val activityResultDispatcher = ActivityResultDispatcher()

    override fun getName(): String = NAME

    companion object {
        const val NAME = "BridgeModule"

        /**
         * Emits [eventName] with [params] to the JS device-event listeners of [context]; dropped
         * while no React context exists.
         */
        @JvmStatic
        fun sendEvent(context: ReactContext?, eventName: String, params: WritableMap?) {
            context?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, params)
        }

        @JvmStatic
        fun getActivityResultDispatcher(module: BridgeModule): ActivityResultDispatcher =
            module.activityResultDispatcher
    }
}
