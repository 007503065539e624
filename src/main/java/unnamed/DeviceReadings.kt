package unnamed

import com.norrebex.gamebooster.BatteryInfo

/**
 * The last Wi-Fi signal and battery values seen by the app, read by the network and device-info
 * modules. Every field of both starts at -1 until it is set.
 */
object DeviceReadings {
    /** Set by the Wi-Fi capabilities callback (NetworkCallbackDispatcher kind 0). */
    @Volatile
    @JvmField
    var lastWifiInfo = WifiInfo2(-1, -1, -1)

    /** The last battery level, scale and temperature. */
    @Volatile
    @JvmField
    var batteryInfo = BatteryInfo(-1, -1, -1F)
}
