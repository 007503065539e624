/*
 * Gives React Native control of the overlay: checking and requesting the draw-over-other-apps
 * permission, and starting or stopping OverlayService. Every outcome is returned as a map holding
 * either "value" or an "error" map with "code" and "message". Each promise is resolved with such a
 * map and never rejected. The permission request goes through activityResultDispatcher under a
 * request code drawn once from a shared counter, and an activity event listener is registered in
 * init and removed in invalidate. startOverlay checks the permission, validates both name arrays
 * and packs every setting into the service intent.
 */
package com.norrebex.gamebooster.turbomodule.androidoverlay

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.norrebex.gamebooster.features.overlay.OverlayService
import com.norrebex.gamebooster.turbomodule.NativeAndroidOverlaySpec
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap

import unnamed.ActivityResultDispatcher
import unnamed.ModuleActivityResultListener
import unnamed.OverlayPermissionCallback

class NativeAndroidOverlayModule(reactContext: ReactApplicationContext) : NativeAndroidOverlaySpec(reactContext) {

  companion object {
    const val NAME = "NativeAndroidOverlay"
    /**
     * Taken once, when the companion is first initialised. incrementAndGet on the shared counter
     * gives each caller of that counter a different value, so this code does not clash with other
     * requests drawn from it.
     */
    private val OVERLAY_PERMISSION_REQUEST_CODE =
      ActivityResultDispatcher.requestCodeCounter.incrementAndGet()

    /** The result of the overlay settings screen: resolves with the permission as it is now. */
    @JvmStatic
    fun onOverlayPermissionResult(
      promise: Promise,
      module: NativeAndroidOverlayModule,
      @Suppress("UNUSED_PARAMETER") resultCode: Int,
      @Suppress("UNUSED_PARAMETER") data: Intent?,
    ) {
      promise.resolve(
        Arguments.createMap().apply {
          putBoolean("value", Settings.canDrawOverlays(module.reactApplicationContext))
        },
      )
    }
  }

  /**
   * Tracks pending requests by request code; startForResult and cancel are the only calls this
   * class makes on it.
   */
  val activityResultDispatcher = ActivityResultDispatcher()

  private val activityEventListener: ActivityEventListener =
    ModuleActivityResultListener(this, 1)

  init {
    // Registered for the module's lifetime; invalidate removes it again.
    reactContext.addActivityEventListener(activityEventListener)
  }

  override fun invalidate() {
    // Clears any request still waiting on the settings screen, since no result can reach this
    // module once the listener is removed.
    activityResultDispatcher.cancel(OVERLAY_PERMISSION_REQUEST_CODE)
    reactApplicationContext.removeActivityEventListener(activityEventListener)
    super.invalidate()
  }

  override fun checkOverlayPermission(): Boolean {
    return Settings.canDrawOverlays(reactApplicationContext)
  }

  override fun requestOverlayPermission(promise: Promise) {
    // When the permission is already granted, the promise resolves at once without opening
    // settings.
    if (Settings.canDrawOverlays(reactApplicationContext)) {
      promise.resolve(
        Arguments.createMap().apply {
          putBoolean("value", true)
        },
      )
      return
    }

    // The settings screen needs a current Activity in order to be started for a result; without
    // one the promise resolves with the NO_ACTIVITY error.
    val activity = reactApplicationContext.currentActivity
    if (activity == null) {
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "ANDROID_OVERLAY_REQUEST_PERMISSION_NO_ACTIVITY")
              putString("message", "Activity doesn't exist.")
            },
          )
        },
      )
      return
    }

    // The package: URI opens the overlay settings page for this app rather than the list of all
    // apps.
    val intent = Intent(
      Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
      Uri.parse("package:${reactApplicationContext.packageName}")
    )

    // A false return from startForResult means a request with this code is still pending. The
    // callback (kind 0, handled by onOverlayPermissionResult) ignores the result code and reads the
    // permission again when the user returns.
    val started = try {
      activityResultDispatcher.startForResult(
        OVERLAY_PERMISSION_REQUEST_CODE,
        activity,
        intent,
        OverlayPermissionCallback(0, promise, this),
      )
    } catch (t: Throwable) {
      // If starting throws, the request code is cancelled before the error is returned, so a
      // failed launch does not stay pending.
      activityResultDispatcher.cancel(OVERLAY_PERMISSION_REQUEST_CODE)
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "ANDROID_OVERLAY_REQUEST_PERMISSION_FAILED")
              putString(
                "message",
                t.message ?: "Failed to request overlay permission.",
              )
            },
          )
        },
      )
      return
    }

    // When started is true the promise is left for the callback to resolve later.
    if (!started) {
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString(
                "code",
                "ANDROID_OVERLAY_REQUEST_PERMISSION_ALREADY_IN_FLIGHT",
              )
              putString(
                "message",
                "An overlay permission request is already in flight.",
              )
            },
          )
        },
      )
    }
  }

  /**
   * Runs synchronously and returns its result map directly. The permission is checked first, then
   * each array is copied entry by entry. The first entry that is not a string, or is null, stops
   * the call with an error naming its index; for example, typeNames ["fps", 3] fails at i = 1 with
   * INVALID_TYPE_NAME, and no service is started.
   */
  override fun startOverlay(
    typeNames: ReadableArray,
    availableTypeNames: ReadableArray,
    opacity: Double,
    size: Double,
    gameImage: String,
    gameDisplayName: String,
    notifyMe: Boolean,
    autoHide: Boolean,
    orientationState: String,
    primaryProtocol: String,
  ): WritableMap {

    if (!Settings.canDrawOverlays(reactApplicationContext)) {
      return Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "ANDROID_OVERLAY_START_PERMISSION_DENIED")
            putString("message", "Overlay permission not granted.")
          },
        )
      }
    }
    val types = arrayListOf<String>()
    for (i in 0 until typeNames.size()) {
      if (typeNames.getType(i) != ReadableType.String) {
        return Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "ANDROID_OVERLAY_START_INVALID_TYPE_NAME")
              putString("message", "Expected String at typeNames[$i].")
            },
          )
        }
      }

      val name = typeNames.getString(i)
      // getString is declared nullable, so a null result becomes an error instead of being added
      // to the list.
      if (name == null) {
        return Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "ANDROID_OVERLAY_START_NULL_TYPE_NAME")
              putString(
                "message",
                "Overlay type at index $i is null.",
              )
            },
          )
        }
      }

      types += name
    }

    val availableTypes = arrayListOf<String>()
    for (i in 0 until availableTypeNames.size()) {
      if (availableTypeNames.getType(i) != ReadableType.String) {
        return Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString(
                "code",
                "ANDROID_OVERLAY_START_INVALID_AVAILABLE_TYPE_NAME",
              )
              putString("message", "Expected String at availableTypeNames[$i].")
            },
          )
        }
      }

      val name = availableTypeNames.getString(i)
      if (name == null) {
        return Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString(
                "code",
                "ANDROID_OVERLAY_START_NULL_AVAILABLE_TYPE_NAME",
              )
              putString(
                "message",
                "Available overlay type at index $i is null.",
              )
            },
          )
        }
      }

      availableTypes += name
    }

    // Opacity and size are truncated to Int, so 75.9 becomes 75; every other argument is passed
    // unchanged under its own extra key.
    val intent = Intent(reactApplicationContext, OverlayService::class.java).apply {
      putStringArrayListExtra("MONITOR_TYPES", types)
      putStringArrayListExtra("AVAILABLE_MONITOR_TYPES", availableTypes)
      putExtra("PILL_OPACITY", opacity.toInt())
      putExtra("PILL_SIZE", size.toInt())
      putExtra("NOTIFY_ME", notifyMe)
      putExtra("AUTO_HIDE", autoHide)
      putExtra("ORIENTATION_STATE", orientationState)
      putExtra("GAME_IMAGE", gameImage)
      putExtra("GAME_NAME", gameDisplayName)
      putExtra("PRIMARY_PROTOCOL", primaryProtocol)
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    return try {
      // startService can throw, for instance when the app may not start services from the
      // background, and the catch turns that into an error map instead of a crash.
      reactApplicationContext.startService(intent)
      Arguments.createMap().apply {
        putBoolean("value", true)
      }
    } catch (t: Throwable) {
      Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "ANDROID_OVERLAY_START_SERVICE_FAILED")
            putString(
              "message",
              t.message ?: "Failed to start overlay service.",
            )
          },
        )
      }
    }
  }

  override fun stopOverlay(): WritableMap {
    return try {
      // stopService reports whether a running service was stopped, so value is false when no
      // overlay was running.
      val result = reactApplicationContext.stopService(
        Intent(reactApplicationContext, OverlayService::class.java),
      )
      Arguments.createMap().apply {
        putBoolean("value", result)
      }
    } catch (t: Throwable) {
      Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "ANDROID_OVERLAY_STOP_FAILED")
            putString(
              "message",
              t.message ?: "Failed to stop overlay service.",
            )
          },
        )
      }
    }
  }
}
