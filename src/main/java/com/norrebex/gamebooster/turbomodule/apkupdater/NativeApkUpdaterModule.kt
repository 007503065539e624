package com.norrebex.gamebooster.turbomodule.apkupdater

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import com.norrebex.gamebooster.turbomodule.NativeApkUpdaterSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class NativeApkUpdaterModule(reactContext: ReactApplicationContext) :
  NativeApkUpdaterSpec(reactContext) {

  init {
    // Every status ApkInstallStatusReceiver gets from now on reaches JavaScript through this
    // module; a newer module instance takes the listener over.
    ApkInstallStatusReceiver.statusListener = { status, message -> handleStrings(this, status, message) }
  }

  override fun downloadAndInstall(url: String, promise: Promise) {
    val ctx = reactApplicationContext.applicationContext
    // Runs off the calling thread and settles the promise from there. Failures resolve with an
    // "error" map rather than rejecting.
    Thread {
      val apk = File(File(ctx.cacheDir, "apk_update"), "update.apk")
      try {
        download(url, apk)
      } catch (e: Throwable) {
        promise.resolve(errorMap("APK_DOWNLOAD_FAILED", e.message ?: "Failed to download the update."))
        return@Thread
      }
      try {
        val sessionId = install(ctx, apk)
        // The result of the install arrives later, as onInstallStatus events.
        promise.resolve(Arguments.createMap().apply { putInt("value", sessionId) })
      } catch (e: Throwable) {
        promise.resolve(errorMap("APK_INSTALL_FAILED", e.message ?: "Failed to start the install."))
      }
    }.start()
  }

  private fun download(url: String, target: File) {
    target.parentFile?.mkdirs()
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.connectTimeout = 15000
    connection.readTimeout = 15000
    try {
      val code = connection.responseCode
      if (code !in 200..299) {
        throw IOException("HTTP $code")
      }
      connection.inputStream.use { input ->
        FileOutputStream(target).use { output -> input.copyTo(output, 8192) }
      }
    } finally {
      connection.disconnect()
    }
  }

  /** Writes [apk] into a new full-install session and commits it; returns the session id. */
  private fun install(ctx: Context, apk: File): Int {
    val installer = ctx.packageManager.packageInstaller
    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
    params.setAppPackageName(ctx.packageName)
    val sessionId = installer.createSession(params)
    installer.openSession(sessionId).use { session ->
      session.openWrite("base.apk", 0, apk.length()).use { out ->
        apk.inputStream().use { it.copyTo(out, 8192) }
        session.fsync(out)
      }
      // The installer adds the status extras to this intent, so it must stay mutable.
      val statusIntent = Intent(ctx, ApkInstallStatusReceiver::class.java)
      val pendingIntent = PendingIntent.getBroadcast(
        ctx,
        sessionId,
        statusIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
      )
      session.commit(pendingIntent.intentSender)
    }
    return sessionId
  }

  private fun errorMap(code: String, message: String) =
    Arguments.createMap().apply {
      putMap("error", Arguments.createMap().apply {
        putString("code", code)
        putString("message", message)
      })
    }

  companion object {
    const val NAME = "NativeApkUpdater"

    /**
     * The install-status listener: emits {status, message} (message may be null) to JavaScript.
     * Returns Unit as a value, since SwitchFunction2 kind 9 returns its result as a Function2.
     */
    @JvmStatic
    fun handleStrings(module: NativeApkUpdaterModule, status: String, message: String?): Any {
      module.emitOnInstallStatus(Arguments.createMap().apply {
        putString("status", status)
        putString("message", message)
      })
      return Unit
    }
  }
}
