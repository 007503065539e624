/*
 * Passes session data to JavaScript. Current statistics come from Utils.getSessionStatistics.
 * savePendingSession appends a snapshot as JSON to the "pending_sessions" string in the
 * "session_storage" preferences, getPendingSessions parses that string back into maps, and
 * clearPendingSessions resets it to "[]", so these three calls share that one stored string. Ping
 * statistics are JSON strings in PingStatisticsStorage.pings, which are read and cleared only
 * while holding PingStatisticsStorage.lock. Most failures come back as an "error" map with a code
 * and a message, not as a rejected promise.
 */
package com.norrebex.gamebooster.turbomodule.session

import android.content.Context

import com.norrebex.gamebooster.SessionStatisticsData
import com.norrebex.gamebooster.SoftrouterService
import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeSessionSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap

import io.sentry.android.core.SentryLogcatAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.PingStatisticsStorage
import unnamed.SessionService

/**
 * The runtime is read only for its hadSimpleStatistics flag.
 */
class NativeSessionModule(
  reactContext: ReactApplicationContext,
  private val runtime: SessionService
) : NativeSessionSpec(reactContext) {
  /**
   * Resolves false only when no statistics exist. A JSON failure is logged, and the promise still
   * resolves true.
   */
  override fun savePendingSession(promise: Promise) {
    val statistics = getSessionStatistics()
    if (statistics == null) {
      promise.resolve(false)
      return
    }

    val preferences = reactApplicationContext.getSharedPreferences("session_storage", Context.MODE_PRIVATE)
    try {
      // The whole list is parsed, extended and written back on every save. No check is made for
      // duplicates, so saving the same session twice stores its session_id twice.
      val array = JSONArray(preferences.getString("pending_sessions", "[]"))
      val endedAt = statistics.ended_at
      array.put(
        JSONObject()
          .put("session_id", statistics.session_id)
          .put("app_id", statistics.app_id)
          .put("duration", statistics.duration)
          .put("started_at", statistics.started_at)
          // A session without an end time is stamped with the current time
          .put("ended_at", if (endedAt <= 0L) System.currentTimeMillis() else endedAt)
          .put("min_ping", statistics.min_ping)
          .put("max_ping", statistics.max_ping)
          .put("avg_ping", statistics.avg_ping)
      )
      // apply() updates the in-memory preferences at once and writes to disk later, so a
      // getPendingSessions call right afterwards already sees the new entry.
      preferences.edit().putString("pending_sessions", array.toString()).apply()
    } catch (e: JSONException) {
      SentryLogcatAdapter.w("SessionStorage", "Failed to save pending session", e)
    }
    promise.resolve(true)
  }

  override fun getPendingSessions(): WritableArray {
    val preferences = reactApplicationContext.getSharedPreferences("session_storage", Context.MODE_PRIVATE)
    val sessions = mutableListOf<SessionStatisticsData>()
    // A malformed entry throws out of the loop, and entries already parsed are still returned.
    // Example: with five entries where the third lacks avg_ping, only the first two come back.
    try {
      val array = JSONArray(preferences.getString("pending_sessions", "[]"))
      for (i in 0 until array.length()) {
        val json = array.getJSONObject(i)
        val session = SessionStatisticsData()
        session.session_id = json.getString("session_id")
        session.app_id = json.getInt("app_id")
        session.duration = json.getInt("duration")
        session.started_at = json.getLong("started_at")
        session.ended_at = json.getLong("ended_at")
        session.min_ping = json.getInt("min_ping")
        session.max_ping = json.getInt("max_ping")
        session.avg_ping = json.getInt("avg_ping")
        sessions.add(session)
      }
    } catch (e: JSONException) {
      SentryLogcatAdapter.w("SessionStorage", "Failed to read pending sessions", e)
    }

    val result = Arguments.createArray()
    sessions.forEach { session ->
      result.pushMap(createPendingSessionMap(session))
    }
    return result
  }

  /**
   * Writing "[]" instead of removing the key gives the same result, because reads default to "[]".
   */
  override fun clearPendingSessions() {
    reactApplicationContext.getSharedPreferences("session_storage", Context.MODE_PRIVATE)
      .edit()
      .putString("pending_sessions", "[]")
      .apply()
  }

  override fun clearSessionStatistics() {
    Utils.clearSessionStatistics()
  }

  /**
   * Any non-zero value from isSoftrouterStarted counts as active, and any exception counts as
   * inactive.
   */
  override fun hasActiveSession(): Boolean {
    return runCatching {
      SoftrouterService.isSoftrouterStarted() != 0
    }.getOrElse { false }
  }

  override fun getHadSimpleStatistics(promise: Promise) {
    promise.resolve(
      Arguments.createMap().apply {
        putBoolean(
          "value",
          runtime.statisticsState.hadSimpleStatistics.value
        )
      }
    )
  }

  /**
   * Unlike the other calls, this resolves a bare number: the duration as a double, or 0.0 when
   * there are no statistics.
   */
  override fun getActiveSessionDuration(promise: Promise) {
    promise.resolve(
      getSessionStatistics()?.duration?.toDouble() ?: 0.0
    )
  }

  /**
   * Resolves either the full statistics map or an "error" map with code
   * SESSION_STATISTICS_UNAVAILABLE.
   */
  override fun getLatestSessionStatistics(promise: Promise) {
    val session = getSessionStatistics()
    if (session == null) {
      promise.resolve(
        Arguments.createMap().apply {
          putMap(
            "error",
            Arguments.createMap().apply {
              putString("code", "SESSION_STATISTICS_UNAVAILABLE")
              putString("message", "Session statistics are not available.")
            }
          )
        }
      )
      return
    }

    promise.resolve(createSessionStatisticsMap(session))
  }

  override fun getStoredPingStatistics(): WritableMap {
    return runCatching {
      Arguments.createMap().apply {
        // The lock is held while the list is converted, so the list cannot change during
        // iteration. Strings that are not valid JSON objects are logged and skipped, and the
        // result is JSON text, not a bridge array.
        val json = synchronized(PingStatisticsStorage.lock) {
          val pings = PingStatisticsStorage.pings
          if (pings.isEmpty()) {
            "[]"
          } else {
            val array = JSONArray()
            for (ping in pings) {
              try {
                array.put(JSONObject(ping))
              } catch (e: JSONException) {
                SentryLogcatAdapter.w("PingStatisticsStorage", "Invalid ping JSON, skipping: ${e.message}")
              }
            }
            array.toString()
          }
        }
        putString("value", json)
      }
    }.getOrElse { error ->
      Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "STORED_PING_STATISTICS_READ_FAILED")
            putString("message", error.message ?: "Failed to read stored ping statistics.")
          }
        )
      }
    }
  }

  override fun clearStoredPingStatistics(): WritableMap {
    return runCatching {
      synchronized(PingStatisticsStorage.lock) {
        // Clears the list under the same lock that the readers use.
        PingStatisticsStorage.pings.clear()
      }
      Arguments.createMap().apply { putBoolean("value", true) }
    }.getOrElse { error ->
      Arguments.createMap().apply {
        putMap(
          "error",
          Arguments.createMap().apply {
            putString("code", "STORED_PING_STATISTICS_CLEAR_FAILED")
            putString("message", error.message ?: "Failed to clear stored ping statistics.")
          }
        )
      }
    }
  }

  /**
   * Long timestamps are sent as doubles because bridge maps have no Long type. The field set
   * matches what savePendingSession stores.
   */
  private fun createPendingSessionMap(session: SessionStatisticsData): WritableMap {
    return Arguments.createMap().apply {
      putString("session_id", session.session_id)
      putInt("app_id", session.app_id)
      putInt("duration", session.duration)
      putDouble("started_at", session.started_at.toDouble())
      putDouble("ended_at", session.ended_at.toDouble())
      putInt("min_ping", session.min_ping)
      putInt("max_ping", session.max_ping)
      putInt("avg_ping", session.avg_ping)
    }
  }

  /**
   * Extends the pending-session fields with packet and byte counters.
   */
  private fun createSessionStatisticsMap(session: SessionStatisticsData): WritableMap {
    return Arguments.createMap().apply {
      putString("session_id", session.session_id)
      putInt("app_id", session.app_id)
      putInt("duration", session.duration)
      putDouble("started_at", session.started_at.toDouble())
      putDouble("ended_at", session.ended_at.toDouble())
      putInt("min_ping", session.min_ping)
      putInt("max_ping", session.max_ping)
      putInt("avg_ping", session.avg_ping)
      putInt("pkts_sent", session.pkts_sent)
      putInt("pkts_recvd", session.pkts_recvd)
      // Byte totals go out as doubles for the same reason as the timestamps.
      putDouble("bytes_sent", session.bytes_sent.toDouble())
      putDouble("bytes_recvd", session.bytes_recvd.toDouble())
    }
  }

  private fun getSessionStatistics(): SessionStatisticsData? = Utils.getSessionStatistics()

  companion object {

    const val NAME = "NativeSession"
  }
}
