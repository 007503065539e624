/*
 * Connects the JS layer to the home screen widgets. getInstalledWidgets reports the placed widget
 * kinds that WidgetHelper finds. updateWidgetData turns the incoming map into a DayLabels
 * snapshot, saves it as JSON under "widget_data" in "norrebex_widget_prefs", then starts a
 * background WidgetAssetDownloader job with that same snapshot and this module. The event-context
 * methods write or remove the same three keys in a separate preferences file. refreshAllWidgets
 * redraws every Games and Daily GG widget instance through Glance.
 */
package com.norrebex.gamebooster.turbomodule.widget

import android.content.Context

import com.norrebex.gamebooster.turbomodule.NativeWidgetSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import unnamed.DayLabels
import unnamed.GameEntry
import unnamed.WidgetAssetDownloader
import unnamed.WidgetHelper
import unnamed.DailyGGSource
import unnamed.GamesSource
import androidx.glance.appwidget.updateAll

// ── Module ────────────────────────────────────────────────────────

class NativeWidgetModule(
  reactContext: ReactApplicationContext,
) : NativeWidgetSpec(reactContext) {

  companion object {
    const val NAME = "NativeWidget"
  }

  // ────────────────────────────────────────────────────────────────
  // READ — resolves the kinds that have placed widgets
  // ────────────────────────────────────────────────────────────────
  override fun getInstalledWidgets(promise: Promise) {
    // A new array is built on each call, and the promise is always resolved. When no widgets are
    // placed, JS gets an empty array.
    val kinds = Arguments.createArray()
    WidgetHelper.installedKinds(reactApplicationContext).forEach { kinds.pushString(it) }
    promise.resolve(kinds)
  }

  // ────────────────────────────────────────────────────────────────
  // WRITE ── persist JS snapshot → SharedPreferences, then hand it
  //          to a single background coroutine
  // ────────────────────────────────────────────────────────────────
  override fun updateWidgetData(data: ReadableMap) {
    // The application context is used both for the preferences write and for the background job,
    // not the React context.
    val ctx = reactApplicationContext.applicationContext
    // enabled defaults to true when the field is absent
    val enabled = if (data.hasKey("enabled")) data.getBoolean("enabled") else true
    // Unlike enabled, this field and the two streak fields are read without a hasKey check, so the
    // JS side must always send them.
    val isLoggedIn = data.getBoolean("isLoggedIn")

    val dailyGGStreak         = data.getInt("dailyGGStreak")
    val dailyGGMaxStreak      = data.getInt("dailyGGMaxStreak")
    // JS numbers arrive as doubles and toInt truncates toward zero, so 12.9 minutes is stored as
    // 12. A missing key gives 0.
    val dailyGGTodayMinutes   = if (data.hasKey("dailyGGTodayMinutes")) data.getDouble("dailyGGTodayMinutes").toInt() else 0

    // Parse the recent games list
    val recentGamesArr = data.getArray("recentGames")
    val games          = mutableListOf<GameEntry>()
    // A null list gives no games. Null entries are skipped, and a missing string field becomes "",
    // so every GameEntry has three non-null strings.
    if (recentGamesArr != null) {
      for (i in 0 until recentGamesArr.size()) {
        val gm = recentGamesArr.getMap(i) ?: continue
        val pkg  = gm.getString("packageName") ?: ""
        val name = gm.getString("name")        ?: ""
        val logo = gm.getString("logoUrl")     ?: ""
        games += GameEntry(packageName = pkg, name = name, logoUrl = logo)
      }
    }

    // Parse the optional strings map
    val stringsJson = if (data.hasKey("stringsJson")) data.getString("stringsJson") else null
    // Any bad or blank input ends up as an empty map, so strings is never null.
    val strings = parseStrings(stringsJson)

    // Only the first 5 games are persisted
    val clampedGames = games.take(5)

    // Build the snapshot and persist it as JSON
    val labels = DayLabels(
      enabled              = enabled,
      isLoggedIn           = isLoggedIn,
      recentGames          = clampedGames,
      dailyGGStreak        = dailyGGStreak,
      dailyGGMaxStreak     = dailyGGMaxStreak,
      dailyGGTodayMinutes  = dailyGGTodayMinutes,
      dailyGGDate          = (if (data.hasKey("dailyGGDate")) data.getString("dailyGGDate") else null) ?: "",
      dailyGGCompletedDate = (if (data.hasKey("dailyGGCompletedDate")) data.getString("dailyGGCompletedDate") else null) ?: "",
      strings              = strings,
    )
    // The JSON is built from labels, not from data, so the stored copy holds exactly the clamped
    // and defaulted values that the downloader receives.
    val payloadJson = JSONObject().apply {
      val gamesArr = JSONArray()
      labels.recentGames.forEach { g -> gamesArr.put(JSONObject().apply {
        put("packageName", g.packageName)
        put("name", g.name)
        put("logoUrl", g.logoUrl)
      })}
      val stringsObj = JSONObject()
      // Each key and value of the parsed strings map is copied into a nested object saved under
      // "strings".
      labels.strings.forEach { (k, v) -> stringsObj.put(k, v) }
      put("enabled", labels.enabled)
      put("isLoggedIn", labels.isLoggedIn)
      put("recentGames", gamesArr)
      put("dailyGGStreak", labels.dailyGGStreak)
      put("dailyGGMaxStreak", labels.dailyGGMaxStreak)
      put("dailyGGTodayMinutes", labels.dailyGGTodayMinutes)
      put("dailyGGDate", labels.dailyGGDate)
      put("dailyGGCompletedDate", labels.dailyGGCompletedDate)
      put("strings", stringsObj)
    }.toString()
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // code in this process that reads "widget_data" after this line sees the new snapshot.
    ctx.getSharedPreferences("norrebex_widget_prefs", Context.MODE_PRIVATE)
      .edit().putString("widget_data", payloadJson).apply()

    // ONE coroutine on the IO dispatcher
    CoroutineScope(Dispatchers.IO).launch {
      // The in-memory labels are passed instead of reparsing the stored JSON. The module itself is
      // passed too, which gives the downloader access to refreshAllWidgets.
      WidgetAssetDownloader(this@NativeWidgetModule, ctx, labels).run()
    }
  }

  override fun clearWidgetEventContext() {
    val ctx = reactApplicationContext.applicationContext
    // Only the three keys that persistWidgetEventContext writes are removed. Any other key in that
    // file is left as it is.
    ctx.getSharedPreferences("norrebex_widget_event_ctx", Context.MODE_PRIVATE).edit()
      .remove("base_url")
      .remove("auth_token")
      .remove("global_props_json")
      .apply()
  }

  override fun persistWidgetEventContext(baseUrl: String, authToken: String, globalPropsJson: String) {
    val ctx = reactApplicationContext.applicationContext
    // All three values go into one editor and one apply(), so they are stored together in a single
    // edit.
    val edit = ctx.getSharedPreferences("norrebex_widget_event_ctx", Context.MODE_PRIVATE).edit()
    edit.putString("base_url", baseUrl)
    edit.putString("auth_token", authToken)
    edit.putString("global_props_json", globalPropsJson)
    edit.apply()
  }

  // ── Helpers ─────────────────────────────────────────────────────

  private fun parseStrings(stringsJson: String?): Map<String, String> {
    // Null, empty or whitespace-only input returns at once without building a JSONObject.
    if (stringsJson.isNullOrBlank()) return emptyMap()
    // Any exception while parsing discards the whole map. Truncated JSON such as {"a": gives an
    // empty map, not a partial one.
    return runCatching {
      val obj = JSONObject(stringsJson)
      buildMap<String, String> {
        obj.keys().forEach { k -> put(k, obj.getString(k)) }
      }
    }.getOrDefault(emptyMap())
  }

  /** Updates every instance of each widget, small before medium. */
  suspend fun refreshAllWidgets(context: Context) {
    // GamesSource(1) is the instance the small receiver uses, and (0) is the medium one. Each
    // updateAll suspends until its instances are done, so the calls run one after another.
    GamesSource(1).updateAll(context)
    GamesSource(0).updateAll(context)
    DailyGGSource(1).updateAll(context)
    DailyGGSource(0).updateAll(context)
  }

}
