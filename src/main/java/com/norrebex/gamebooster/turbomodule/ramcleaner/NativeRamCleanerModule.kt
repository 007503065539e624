/*
 * Gives the React Native side two calls: one lists launcher apps other than this one, each with a
 * label and a PNG data-URI icon; the other kills the background processes of installed packages
 * that are not protected and reports how much available memory rose. getAndroidInstalledApps works
 * on a new thread and always resolves its promise, with either a "value" array or an "error" map.
 * cleanAndroidRam runs on the caller's thread and returns its map directly. Icons pass through
 * drawableToBitmap, then scaling to ICON_SIZE_PX squares, then PNG and Base64.
 */
package com.norrebex.gamebooster.turbomodule.ramcleaner

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log

import com.norrebex.gamebooster.turbomodule.NativeRamCleanerSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap

import io.sentry.android.core.SentryLogcatAdapter

import java.io.ByteArrayOutputStream

class NativeRamCleanerModule(reactContext: ReactApplicationContext) : NativeRamCleanerSpec(reactContext) {

  /**
   * Reuses the drawable's own bitmap when it has one and otherwise renders it onto a new ARGB
   * bitmap. Drawables without a fixed size report -1 as intrinsic width or height, so
   * coerceAtLeast(1) keeps createBitmap from throwing, and such a drawable becomes 1x1.
   */
  private fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
  }

  private fun encodeIconToBase64(drawable: Drawable): String {
    val size = ICON_SIZE_PX
    // Scales to a fixed square whatever the aspect ratio, so a 192x144 icon becomes 96x96. PNG is
    // lossless, so the quality value 80 has no effect.
    val scaled = drawableToBitmap(drawable).let { Bitmap.createScaledBitmap(it, size, size, true) }
    val stream = ByteArrayOutputStream()
    scaled.compress(Bitmap.CompressFormat.PNG, 80, stream)
    val base64 = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    // The data-URI prefix lets the caller use the string directly as an image source.
    return "data:image/png;base64,$base64"
  }

  override fun getAndroidInstalledApps(promise: Promise) {
    // Loading a label and an icon for every launcher app can take a while, so the work runs on its
    // own thread and reports back only through the promise.
    Thread {
      try {
        @Suppress("DEPRECATION")
        val pm = reactApplicationContext.packageManager

        val ownPackage = reactApplicationContext.packageName
        // One package can have several launcher activities, so distinctBy keeps the first one per
        // package, and this app is filtered out.
        val launchIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        @Suppress("DEPRECATION")
        val resolveList = pm.queryIntentActivities(launchIntent, PackageManager.GET_META_DATA)
          .asSequence()
          .filter { it.activityInfo.packageName != ownPackage }
          .distinctBy { it.activityInfo.packageName }
        val result = Arguments.createArray()

        for (resolveInfo in resolveList) {
          // A failure in one app's label or icon leaves that app out instead of failing the whole
          // list.
          try {
            val info = Arguments.createMap()
            info.putString("packageName", resolveInfo.activityInfo.packageName)
            info.putString("appName", resolveInfo.loadLabel(pm).toString())
            info.putString("icon", encodeIconToBase64(resolveInfo.loadIcon(pm)))
            result.pushMap(info)
          } catch (_: Throwable) {
            // skip this app
          }
        }

        Log.d(TAG, "getAndroidInstalledApps — returned ${result.size()} apps")

        val response = Arguments.createMap()
        response.putArray("value", result)
        promise.resolve(response)
      } catch (t: Throwable) {
        SentryLogcatAdapter.e(TAG, "getAndroidInstalledApps — unexpected error: ${t.message}", t)
        // Failures also resolve rather than reject, so the caller tells them apart by whether
        // "error" or "value" is present.
        promise.resolve(
          Arguments.createMap().apply {
            putMap(
              "error",
              Arguments.createMap().apply {
                putString("code", "GET_INSTALLED_APPS_FAILED")
                putString("message", t.message ?: "Failed to get installed apps.")
              }
            )
          }
        )
      }
    }.start()
  }

  /**
   * Returns {"value": freed bytes} or {"error": ...}; the kills, the GC calls and both memory
   * reads all run on the calling thread.
   */
  override fun cleanAndroidRam(protectedApps: ReadableArray): WritableMap {
    val am = reactApplicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    if (am == null) {
      return Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "RAM_CLEAN_FAILED")
            putString("message", "ActivityManager not available.")
          }
        )
      }
    }

    // Snapshot free RAM before killing
    val before = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }.availMem

    // Build exclusion lookup from protected list — O(1) per package check
    val exclusions = buildSet {
      // Null entries in the protected list are skipped.
      for (i in 0 until protectedApps.size()) {
        protectedApps.getString(i)?.let { add(it) }
      }
    }

    val killed = mutableListOf<String>()

    // Covers every package visible to getInstalledPackages, not only launcher apps. If a kill
    // throws, the package is logged and not counted in killed.
    @Suppress("DEPRECATION")
    reactApplicationContext.packageManager
      .getInstalledPackages(0)
      .map { it.packageName }
      .filter { pkg -> pkg != reactApplicationContext.packageName && pkg !in exclusions }
      .forEach { pkg ->
        try {
          am.killBackgroundProcesses(pkg)
          killed.add(pkg)
        } catch (t: Throwable) {
          SentryLogcatAdapter.w(TAG, "cleanAndroidRam — failed to kill $pkg: ${t.message}")
        }
      }

    // These requests only affect this app's own heap.
    System.gc()
    Runtime.getRuntime().gc()

    // Measure freed RAM
    val after = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }.availMem
    // Available memory can also fall because of other activity; the result is clamped to zero.
    // Example: before 1,200,000,000 and after 1,150,000,000 gives 0, not -50,000,000.
    val freedBytes = maxOf(0L, after - before)

    Log.d(
      TAG,
      "cleanAndroidRam — killed ${killed.size} processes | " +
        "protected ${exclusions.size} | freed ${freedBytes}B"
    )

    return Arguments.createMap().apply {
      // A bridge map cannot hold a Long, so the byte count is sent as a double, which is exact up
      // to 2^53.
      putDouble("value", freedBytes.toDouble())
    }
  }

  companion object {

    const val NAME = "NativeRamCleaner"

    private const val TAG = "NativeRamCleaner"
    private const val ICON_SIZE_PX = 96
  }
}
