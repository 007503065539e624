package com.norrebex.gamebooster.turbomodule.user

import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeUserSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap

/**
 * Android implementation of the `NativeUser` TurboModule. Thin glue:
 * `Utils.getUserInfo()` provides the user info, returned as `{ value }`;
 * a missing value or a failure is returned as `{ error: { code, message } }`.
 */
class NativeUserModule(
  reactContext: ReactApplicationContext,
) : NativeUserSpec(reactContext) {

  override fun getUserInfo(): WritableMap {
    return try {
      val userInfo = Utils.getUserInfo()
      // Null and empty string are both treated as no user info.
      if (userInfo.isNullOrEmpty()) {
        // No user info yet: report it as an error payload instead of an empty value.
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "USER_INFO_UNAVAILABLE")
              putString("message", "No user info available.")
            },
          )
        }
      } else {
        Arguments.createMap().apply {
          putString("value", userInfo)
        }
      }
    } catch (cause: Throwable) {
      Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "USER_INFO_READ_FAILED")
            putString("message", cause.message ?: "Failed to read user info.")
          },
        )
      }
    }
  }

  companion object {
    const val NAME = "NativeUser"
  }
}
