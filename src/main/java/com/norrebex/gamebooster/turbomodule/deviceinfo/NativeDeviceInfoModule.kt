/*
 * Answers device questions from JavaScript: version strings, hardware id, emulator check, memory,
 * battery, thermal state and internal storage. Most getters run on the calling thread and return a
 * WritableMap. That map holds either a value or named fields, or an error map with a code and
 * message, so failures come back as data rather than as exceptions. getBatteryInfo is the
 * exception, as its own comment notes. Only getHardwareId is asynchronous: it queues work on a
 * single-thread executor that the module owns and resolves a promise from that thread. invalidate
 * shuts the executor down, which lets queued work finish but accepts no new tasks.
 */
package com.norrebex.gamebooster.turbomodule.deviceinfo

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs

import com.norrebex.gamebooster.BatteryInfo
import com.norrebex.gamebooster.turbomodule.NativeNorreBexDeviceInfoSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap

import java.util.concurrent.Executors

import unnamed.DeviceIdentity
import unnamed.DeviceReadings
import unnamed.DeviceStorage
import unnamed.EmulatorDetector

internal class NativeDeviceInfoModule(
    reactContext: ReactApplicationContext,
) : NativeNorreBexDeviceInfoSpec(reactContext) {
    /**
     * A single thread means hardware id reads run one at a time, in the order they were requested,
     * off the caller's thread.
     */
    private val blockingExecutor = Executors.newSingleThreadExecutor()

    override fun invalidate() {
        blockingExecutor.shutdown()
        super.invalidate()
    }

    /**
     * Both version getters return fixed strings rather than reading anything from the installed
     * package at runtime.
     */
    override fun getClientVersion(): WritableMap {
        val map = Arguments.createMap()
        map.putString("value", "4.0.5")
        return map
    }

    override fun getBuildVersion(): WritableMap {
        val map = Arguments.createMap()
        map.putString("value", "138")
        return map
    }

    /**
     * A null id and a thrown read both resolve the promise with an error map, under different
     * codes, so JavaScript never sees a rejection from this call.
     */
    override fun getHardwareId(promise: Promise) {
        blockingExecutor.execute {
            try {
                val hardwareId = DeviceIdentity.getDeviceIdentity(
                    reactApplicationContext.applicationContext,
                )

                if (hardwareId == null) {
                    val map = Arguments.createMap()
                    val error = Arguments.createMap()
                    error.putString("code", "HARDWARE_ID_UNAVAILABLE")
                    error.putString("message", "Failed to get hardware id.")
                    map.putMap("error", error)
                    promise.resolve(map)
                    return@execute
                }

                val map = Arguments.createMap()
                map.putString("value", hardwareId)
                promise.resolve(map)
            } catch (error: Throwable) {
                // A throwable with no message reuses the same text as the null case, so only the
                // code tells the two apart.
                val errorMessage = error.message ?: "Failed to get hardware id."
                val resolvedError = Arguments.createMap()
                val builder = Arguments.createMap()
                builder.putString("code", "HARDWARE_ID_READ_FAILED")
                builder.putString("message", errorMessage)
                resolvedError.putMap("error", builder)
                promise.resolve(resolvedError)
            }
        }
    }

    /**
     * The inner try turns an Exception from any check into false. The outer catch only sees what
     * escapes it: a failure constructing the detector, or a Throwable that is not an Exception.
     */
    override fun isEmulatorAndroid(): WritableMap {
        return try {
            val emulatorDetector = EmulatorDetector(reactApplicationContext)
            // A check that throws leaves the device reported as not an emulator.
            val value = try {
                // Checks short-circuit in order: signature, then the qemu kernel property, then
                // the primary ABI, then sensors. The first true answer decides the result.
                if (EmulatorDetector.hasEmulatorSignature() ||
                    emulatorDetector.propertyReader("ro.kernel.qemu") == "1"
                ) {
                    true
                } else {
                    // SUPPORTED_ABIS lists ABIs by preference, so its first entry is the primary
                    // one. Both x86 and x86_64 match the prefix, and the false argument makes the
                    // match case-sensitive.
                    val primaryAbi = Build.SUPPORTED_ABIS.firstOrNull()
                    if (primaryAbi != null && primaryAbi.startsWith("x86", false)) {
                        true
                    } else {
                        // A missing accelerometer or gyroscope also counts as an emulator.
                        val context = emulatorDetector.context
                        if (context != null) {
                            // A null SensorManager also counts as an emulator, alongside a missing
                            // accelerometer or gyroscope.
                            val sensorManager =
                                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                            sensorManager == null ||
                                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null ||
                                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null
                        } else {
                            // With no context the sensors cannot be checked, so the device is
                            // reported as not an emulator.
                            false
                        }
                    }
                }
            } catch (e: Exception) {
                false
            }

            val map = Arguments.createMap()
            map.putBoolean("value", value)
            map
        } catch (error: Throwable) {
            val errorMessage = error.message ?: "Failed to check if device is an emulator."
            val map = Arguments.createMap()
            val builder = Arguments.createMap()
            builder.putString("code", "IS_EMULATOR_REQUEST_FAILED")
            builder.putString("message", errorMessage)
            map.putMap("error", builder)
            map
        }
    }

    /**
     * Total and available each come from a separate getMemoryInfo call, so the two figures are two
     * snapshots rather than one.
     */
    override fun getMemoryInfo(): WritableMap {
        return try {
            val total = reactApplicationContext.getSystemService(Context.ACTIVITY_SERVICE)
                .let { (it as ActivityManager) }
                .let { manager ->
                    val memInfo = ActivityManager.MemoryInfo()
                    manager.getMemoryInfo(memInfo).let { memInfo.totalMem }
                }

            val free = reactApplicationContext.getSystemService(Context.ACTIVITY_SERVICE)
                .let { (it as ActivityManager) }
                .let { manager ->
                    val memInfo = ActivityManager.MemoryInfo()
                    manager.getMemoryInfo(memInfo).let { memInfo.availMem }
                }

            // Clamped at zero because the two snapshots can disagree: a total of 4,000 with an
            // available of 4,100 would give -100, which is reported as 0.
            val used = (total - free).let { if (it < 0) 0L else it }

            val map = Arguments.createMap()
            // Byte counts go out as doubles because the bridge map has no long type. Doubles hold
            // whole numbers exactly up to 2^53, far beyond device memory sizes.
            map.putDouble("total", total.toDouble())
            map.putDouble("available", free.toDouble())
            map.putDouble("used", used.toDouble())
            map
        } catch (error: Throwable) {
            val errorMessage = error.message ?: "Failed to read memory info."
            val map = Arguments.createMap()
            val builder = Arguments.createMap()
            builder.putString("code", "MEMORY_INFO_READ_FAILED")
            builder.putString("message", errorMessage)
            map.putMap("error", builder)
            map
        }
    }

    /**
     * On Android this always returns the error map and reads nothing.
     */
    override fun getSystemThermalStateIOS(): WritableMap {
        val map = Arguments.createMap()
        val error = Arguments.createMap()
        error.putString("code", "SYSTEM_THERMAL_STATE_UNAVAILABLE")
        error.putString(
            "message",
            "getSystemThermalStateIOS is an iOS-only diagnostic; call it from a platform guard.",
        )
        map.putMap("error", error)
        return map
    }

    /**
     * Unlike the other getters, this one builds no error map; an exception from the battery read
     * reaches the caller. The sticky ACTION_BATTERY_CHANGED broadcast refreshes
     * DeviceReadings.batteryInfo; without one, the last values stay (every field -1 until set).
     */
    override fun getBatteryInfo(): WritableMap {
        // Registering a null receiver returns the current sticky intent without subscribing to
        // anything, so nothing needs unregistering. A null result means the broadcast has not been
        // sent yet, and the stored values are left as they are.
        reactApplicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { intent ->
            // The temperature extra is in tenths of a degree Celsius: 365 is 36.5.
            val tenths = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE)
            // Level and scale fall back to -1 when their extras are absent. Level divided by scale
            // gives the charge fraction, so 45 of 100 means 45 percent.
            DeviceReadings.batteryInfo = BatteryInfo(
                intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1),
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1),
                if (tenths == Int.MIN_VALUE) -1F else tenths / 10F,
            )
        }
        // The map is built from whatever DeviceReadings.batteryInfo holds, whether it was set just
        // now or on an earlier call.
        return DeviceReadings.batteryInfo.let { batteryInfo ->
            val map = Arguments.createMap()
            map.putInt("level", batteryInfo.level)
            map.putInt("scale", batteryInfo.scale)
            // Temperature is in degrees Celsius, or -1 when the extra was missing.
            map.putDouble("temperature", batteryInfo.temperature.toDouble())
            map
        }
    }

    override fun getInternalStorageFreeSize(): WritableMap {
        return try {
            // Free bytes come from DeviceStorage, and any throwable from that call becomes the
            // STORAGE_FREE_READ_FAILED error map.
            val value = DeviceStorage.freeBytes(reactApplicationContext).toDouble()
            val map = Arguments.createMap()
            map.putDouble("value", value)
            map
        } catch (error: Throwable) {
            val errorMessage = error.message ?: "Failed to read free internal storage size."
            val map = Arguments.createMap()
            val builder = Arguments.createMap()
            builder.putString("code", "STORAGE_FREE_READ_FAILED")
            builder.putString("message", errorMessage)
            map.putMap("error", builder)
            map
        }
    }

    override fun getInternalStorageTotalSize(): WritableMap {
        return try {
            val statFs = StatFs(Environment.getDataDirectory().path)
            // The total is block count times block size on the filesystem that holds the data
            // directory. For example, 1,000,000 blocks of 4,096 bytes give 4,096,000,000 bytes.
            // The product is taken as a Long before it is converted to a double.
            val total = statFs.blockCountLong.times(statFs.blockSizeLong).toDouble()
            val map = Arguments.createMap()
            map.putDouble("value", total)
            map
        } catch (error: Throwable) {
            val errorMessage = error.message ?: "Failed to read total internal storage size."
            val map = Arguments.createMap()
            val builder = Arguments.createMap()
            builder.putString("code", "STORAGE_TOTAL_READ_FAILED")
            builder.putString("message", errorMessage)
            map.putMap("error", builder)
            map
        }
    }

    override fun getInternalStorageInfo(): WritableMap {
        return try {
            // All three figures come from a single storageInfo call, unlike getMemoryInfo, which
            // reads its values separately.
            val info = DeviceStorage.storageInfo(reactApplicationContext)
            val map = Arguments.createMap()
            map.putDouble("total", info.total.toDouble())
            map.putDouble("free", info.free.toDouble())
            map.putDouble("used", info.used.toDouble())
            map
        } catch (error: Throwable) {
            val errorMessage = error.message ?: "Failed to read internal storage info."
            val map = Arguments.createMap()
            val builder = Arguments.createMap()
            builder.putString("code", "STORAGE_INFO_READ_FAILED")
            builder.putString("message", errorMessage)
            map.putMap("error", builder)
            map
        }
    }

    companion object {
        const val NAME = "NativeNorreBexDeviceInfo"
    }
}
