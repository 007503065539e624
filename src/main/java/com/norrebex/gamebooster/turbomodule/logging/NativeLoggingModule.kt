/*
 * Exposes log-file access and a debug-logging switch to JavaScript. getLogFilePath and
 * prepareLogFile do their work on a new thread and resolve rather than reject, with either a
 * "value" entry or an "error" map holding a code and message, so callers must check for "error".
 * The debug flag is one boolean that isDebugEnabled and setDebugEnabled read and write under the
 * same preferences file name and key.
 */
package com.norrebex.gamebooster.turbomodule.logging

import android.content.Context
import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeLoggingSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import java.io.File
import unnamed.FileCompression

class NativeLoggingModule(reactContext: ReactApplicationContext) :
  NativeLoggingSpec(reactContext) {

  override fun getLogFilePath(promise: Promise) {
    Thread {
      val logFilePath = Utils.getLogFilePath()
      if (!logFilePath.isNullOrEmpty()) {
        // The path goes out as a one-element array under "value", unlike prepareLogFile, which
        // sends a plain string.
        val array = Arguments.createArray()
        array.pushString(logFilePath)
        promise.resolve(Arguments.createMap().apply { putArray("value", array) })
      } else {
        promise.resolve(
          Arguments.createMap().apply {
            putMap("error", Arguments.createMap().apply {
              putString("code", "GET_LOG_FILE_PATH_UNAVAILABLE")
              putString("message", "No log file is available yet.")
            })
          },
        )
      }
    }.start()
  }

  /**
   * Returns false until setDebugEnabled has stored a value.
   */
  override fun isDebugEnabled(): Boolean =
    reactApplicationContext
      .getSharedPreferences("norrebex_debug_logging", Context.MODE_PRIVATE)
      .getBoolean("enabled", false)

  override fun setDebugEnabled(enabled: Boolean) {
    // apply() writes to disk in the background but updates the in-memory preferences at once, so
    // an isDebugEnabled call right after sees the new value.
    reactApplicationContext
      .getSharedPreferences("norrebex_debug_logging", Context.MODE_PRIVATE)
      .edit()
      .putBoolean("enabled", enabled)
      .apply()
  }

  override fun prepareLogFile(paths: ReadableArray, promise: Promise) {
    // The array is copied to a Kotlin list on the calling thread, with null entries dropped, so
    // the worker thread never touches the ReadableArray.
    val logPaths =
      (0 until paths.size())
        .mapNotNull { paths.getString(it) }
    Thread {
      val existingPaths = logPaths.filter { File(it).exists() }
      if (existingPaths.isEmpty()) {
        promise.resolve(
          Arguments.createMap().apply {
            putMap("error", Arguments.createMap().apply {
              putString("code", "PREPARE_LOG_FILE_NOT_FOUND")
              putString("message", "None of the provided log paths point to an existing file.")
            })
          },
        )
      } else {
        // Only this one file is archived; any other existing paths are ignored. For example,
        // "/a/b/app.log" gives "/a/b/norrebex_log.zip".
        val logPath = existingPaths.first()
        // The archive is written next to the first existing log file.
        val zipPath = logPath.substringBeforeLast('/', logPath) + "/norrebex_log.zip"
        // substringBeforeLast falls back to the whole path, so a path with no '/' such as
        // "app.log" yields "app.log/norrebex_log.zip".
        try {
          FileCompression.zipFile(logPath, zipPath)
          promise.resolve(Arguments.createMap().apply { putString("value", zipPath) })
        } catch (e: Throwable) {
          // Catching Throwable turns any failure from the compression call, errors included, into
          // a PREPARE_LOG_FILE_ZIP_FAILED result instead of ending the thread with the promise
          // unsettled.
          val message = e.message ?: "Failed to compress log file."
          promise.resolve(
            Arguments.createMap().apply {
              putMap("error", Arguments.createMap().apply {
                putString("code", "PREPARE_LOG_FILE_ZIP_FAILED")
                putString("message", message)
              })
            },
          )
        }
      }
    }.start()
  }

  companion object {
    const val NAME = "NativeLogging"
  }
}
