/*
 * Bridges a speed test SDK to JavaScript. Constructing the module registers it as the static
 * instance and installs a listener on the SDK. JS calls start or interrupt the test, and the
 * static emit functions, callable from Java, turn each test stage into an event on whichever
 * module is registered. Each direct emit silently drops its event when no module is registered or
 * the module has no event emitter callback. A finished result goes through SpeedTestResultEmitter
 * instead.
 */
package com.norrebex.gamebooster.turbomodule.speedtest

import com.norrebex.gamebooster.turbomodule.NativeSpeedTestSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.EventEmitterCallback
import com.facebook.react.bridge.ReactApplicationContext
import com.bradania.android.sdk.Public.SpeedTestResult
import com.bradania.android.sdk.BradaniaSDK
import unnamed.SpeedTestEventForwarder
import unnamed.SpeedTestResultEmitter

/**
 * Android implementation of the `NativeSpeedTest` TurboModule. Thin glue:
 * starting/interrupting the test delegate to the BradaNia SDK synchronously;
 * progress and results arrive asynchronously as `onSpeedTest*` events, emitted
 * only while the module is alive and has an event emitter callback.
 */
class NativeSpeedTestModule(reactContext: ReactApplicationContext) : NativeSpeedTestSpec(reactContext) {

  init {
    // The most recently constructed module wins, because the static emitters read only this
    // reference.
    instance = this
    // The SDK reports progress and results to its listener; the forwarder sends them to the
    // registered module as onSpeedTest… events.
    BradaniaSDK.SpeedTest.setOnSpeedTestListener(SpeedTestEventForwarder())
  }

  override fun invalidate() {
    // This is an identity check. If a newer module has already replaced the reference, clearing it
    // here would silence the newer module's events.
    if (instance === this) {
      instance = null
    }
    super.invalidate()
  }

  @Suppress("removal")
  override fun startSpeedTest() {
    // Progress and results come back through the listener installed in init, not through a return
    // value.
    BradaniaSDK.SpeedTest.startTest(reactApplicationContext.currentActivity)
  }

  override fun interruptSpeedTest() {
    BradaniaSDK.SpeedTest.interruptTest()
  }

  companion object {
    const val NAME = "NativeSpeedTest"

    @JvmField
    @Volatile
    var instance: NativeSpeedTestModule? = null

    @JvmStatic
    fun emitPingStarted() {
      // takeIf yields null when JS has not set a callback, so the whole chain short-circuits and
      // the event is dropped rather than queued.
      instance?.takeIf { it.mEventEmitterCallback != null }?.emitOnSpeedTestPingStarted()
    }

    @JvmStatic
    fun emitPingFinished(ping: Int) {
      instance?.takeIf { it.mEventEmitterCallback != null }?.let {
        it.emitOnSpeedTestPingFinished(
          Arguments.createMap().apply {
            // These keys become the payload's field names as JS sees them.
            putInt("ping", ping)
          },
        )
      }
    }

    @JvmStatic
    fun emitDownloadStarted() {
      instance?.takeIf { it.mEventEmitterCallback != null }?.emitOnSpeedTestDownloadStarted()
    }

    @JvmStatic
    fun emitDownloadProgress(progress: Int, speedMbs: Double, transferredMb: Double) {
      instance?.takeIf { it.mEventEmitterCallback != null }?.let {
        it.emitOnSpeedTestDownloadProgress(
          Arguments.createMap().apply {
            // Progress is sent as an Int, while speed and transferred amount are doubles. For
            // example, progress 40, speed 12.5 and 3.2 transferred arrive as {progress: 40,
            // speedMbs: 12.5, transferredMb: 3.2}.
            putInt("progress", progress)
            putDouble("speedMbs", speedMbs)
            putDouble("transferredMb", transferredMb)
          },
        )
      }
    }

    @JvmStatic
    fun emitDownloadFinished(speedMbs: Double) {
      instance?.takeIf { it.mEventEmitterCallback != null }?.let {
        it.emitOnSpeedTestDownloadFinished(
          Arguments.createMap().apply {
            putDouble("speedMbs", speedMbs)
          },
        )
      }
    }

    @JvmStatic
    fun emitUploadStarted() {
      instance?.takeIf { it.mEventEmitterCallback != null }?.emitOnSpeedTestUploadStarted()
    }

    @JvmStatic
    fun emitUploadProgress(progress: Int, speedMbs: Double, transferredMb: Double) {
      instance?.takeIf { it.mEventEmitterCallback != null }?.let {
        // This has the same payload shape as the download progress event, but goes out under the
        // upload event name.
        it.emitOnSpeedTestUploadProgress(
          Arguments.createMap().apply {
            putInt("progress", progress)
            putDouble("speedMbs", speedMbs)
            putDouble("transferredMb", transferredMb)
          },
        )
      }
    }

    @JvmStatic
    fun emitUploadFinished(speedMbs: Double) {
      instance?.takeIf { it.mEventEmitterCallback != null }?.let {
        it.emitOnSpeedTestUploadFinished(
          Arguments.createMap().apply {
            putDouble("speedMbs", speedMbs)
          },
        )
      }
    }

    @JvmStatic
    fun emitFetchServerFailed() {
      instance?.takeIf { it.mEventEmitterCallback != null }?.emitOnSpeedTestFetchServerFailed()
    }

    @JvmStatic
    fun emitError(errorMessage: String) {
      instance?.takeIf { it.mEventEmitterCallback != null }?.let {
        it.emitOnSpeedTestError(
          Arguments.createMap().apply {
            // The message is passed through unchanged, so an empty string reaches JS as an empty
            // string.
            putString("errorMessage", errorMessage)
          },
        )
      }
    }

    @JvmStatic
    fun emitWarning(warningMessage: String) {
      instance?.takeIf { it.mEventEmitterCallback != null }?.let {
        it.emitOnSpeedTestWarning(
          Arguments.createMap().apply {
            putString("warningMessage", warningMessage)
          },
        )
      }
    }

    /**
     * The module's event emitter callback, or null while JS has not set one. Java emitters
     * (SpeedTestResultEmitter, SpeedTestEventForwarder) cannot read the protected field themselves.
     */
    @JvmStatic
    fun eventEmitterCallbackOf(module: NativeSpeedTestModule): EventEmitterCallback? = module.mEventEmitterCallback

    /** Emitted when the BradaNia SDK reports a finished test. */
    @JvmStatic
    fun emitFinished(result: SpeedTestResult) {
      // No instance or callback check happens here; whether the result is emitted is decided
      // entirely by SpeedTestResultEmitter.
      SpeedTestResultEmitter.emitSpeedTestResult(result)
    }
  }
}
