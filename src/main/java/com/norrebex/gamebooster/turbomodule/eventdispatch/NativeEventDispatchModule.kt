/*
 * Bridges two kinds of event delivery to React Native. sendEventBatch posts a payload at once on a
 * two-thread pool and resolves with a success or error map. prepareEngagedConnectionEvent parses a
 * JSON config, arms a daemon timer and returns immediately. When the timer fires, it reads session
 * ping statistics, posts the main payload with those values merged in, and then sends each listed
 * analytics event to the beacon endpoint, Firebase and Adjust. The scheduler's atomic timer slot
 * holds the pending timer that cancelEngagedConnectionEvent and invalidate clear, and fire-once
 * events are tracked in a preferences store under a shared lock.
 */
package com.norrebex.gamebooster.turbomodule.eventdispatch

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.norrebex.gamebooster.SessionStatisticsData
import com.norrebex.gamebooster.Utils
import com.norrebex.gamebooster.turbomodule.NativeEventDispatchSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.google.firebase.analytics.FirebaseAnalytics
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONObject
import java.util.Timer
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import unnamed.AnalyticsDispatcher
import unnamed.ConfigError
import unnamed.ConfigOutcome
import unnamed.ConfigSuccess
import unnamed.DispatchAnalyticsEvent
import unnamed.DispatchRequest
import unnamed.EngagedConnectionScheduler
import unnamed.EngagedConnectionTask
import unnamed.HttpError
import unnamed.HttpResult
import unnamed.HttpSuccess
import unnamed.InvalidUrl
import unnamed.NetworkError
import unnamed.OneTimeEventStore
import unnamed.PostRequester

class NativeEventDispatchModule(reactContext: ReactApplicationContext) :
    NativeEventDispatchSpec(reactContext) {

    private val httpClient = PostRequester()
    private val scheduler = EngagedConnectionScheduler()
    /**
     * Created on the first delivery, which runs on the timer thread.
     */
    private val analyticsDispatcher: AnalyticsDispatcher by lazy {
        AnalyticsDispatcher(reactApplicationContext)
    }
    /**
     * Created on the first fire-once claim, which also runs on the timer thread.
     */
    private val oneTimeEventStore: OneTimeEventStore by lazy {
        OneTimeEventStore(reactApplicationContext)
    }

    /**
     * A fixed pool of two daemon threads that share one name. Daemon status keeps them from
     * holding the process open, and posts beyond two wait in the pool's queue until a thread is
     * free.
     */
    private val dispatchExecutor = Executors.newFixedThreadPool(DISPATCH_THREAD_COUNT) { runnable ->
        Thread(runnable, DISPATCH_THREAD_NAME).apply { isDaemon = true }
    }

    override fun sendEventBatch(
        baseUrl: String,
        path: String,
        authToken: String,
        payload: String,
        promise: Promise
    ) {
        // execute throws RejectedExecutionException once invalidate has shut the pool down. That
        // exception is answered with an error map instead of propagating to the caller.
        try {
            dispatchExecutor.execute {
                // Runs on a pool thread and converts whichever kind of HTTP outcome comes back
                // into the same value-or-error map shape.
                promise.resolve(toNativeResult(httpClient.post(baseUrl, path, authToken, payload)))
            }
        } catch (e: RejectedExecutionException) {
            promise.resolve(Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "EVENT_DISPATCH_REQUEST_FAILED")
                    putString("message", "Event dispatch is shutting down.")
                })
            })
        }
    }

    /**
     * Parses synchronously on the calling thread. On success the timer is armed before value true
     * is returned. On failure nothing is scheduled, and the parse message is returned.
     */
    override fun prepareEngagedConnectionEvent(config: String): WritableMap {
        return when (val outcome = configParse(config)) {
            is ConfigError -> Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "EVENT_DISPATCH_INVALID_CONFIG")
                    putString("message", outcome.message)
                })
            }
            is ConfigSuccess -> {
                schedule(outcome.request)
                Arguments.createMap().apply {
                    putBoolean("value", true)
                }
            }
        }
    }

    override fun cancelEngagedConnectionEvent() {
        // getAndSet(null) hands the pending timer to exactly one caller, so racing cancels cannot
        // both cancel it. When nothing is pending, this does nothing.
        scheduler.timer.getAndSet(null)?.cancel()
    }

    override fun invalidate() {
        // Cancels the pending timer first, then shuts the pool down. Already-queued batch posts
        // still finish, but later sendEventBatch calls hit the rejection branch.
        scheduler.timer.getAndSet(null)?.cancel()
        dispatchExecutor.shutdown()
        super.invalidate()
    }

    /**
     * Returns ConfigError for unparsable JSON or for any missing or empty required string.
     * optString turns an absent key into the empty default, so both cases fail the same check.
     */
    private fun configParse(config: String): ConfigOutcome {
        val json = try {
            JSONObject(config)
        } catch (e: Exception) {
            return ConfigError("Failed to parse config JSON: ${e.message}")
        }
        val baseUrl = json.optString("baseUrl", "")
        val endpointPath = json.optString("path", "")
        val authToken = json.optString("authToken", "")
        val eventPayload = json.optString("eventPayload", "")
        if (baseUrl.isEmpty() || endpointPath.isEmpty() || authToken.isEmpty() || eventPayload.isEmpty()) {
            return ConfigError("Config is missing required fields (baseUrl, path, authToken, eventPayload).")
        }
        // An absent or non-numeric delaySeconds falls back to 300 seconds.
        val delaySeconds = json.optInt("delaySeconds", 5 * 60) // default 5 min
        // Entries that are not JSON objects are dropped by mapNotNull. Empty strings become null,
        // so later code treats null as not configured. Nested prop values are kept as raw JSON
        // values.
        val analytics = json.optJSONArray("analytics")?.let { array ->
            (0 until array.length()).mapNotNull { index ->
                array.optJSONObject(index)?.let { entry ->
                    val props = entry.optJSONObject("props")?.let { nested ->
                        nested.keys()?.asSequence()?.map { it to nested.get(it) }?.toMap()
                    } ?: emptyMap()
                    DispatchAnalyticsEvent(
                        eventPayload = entry.optString("eventPayload", "").takeIf { it.isNotEmpty() },
                        firebaseEventName = entry.optString("firebaseEventName", "").takeIf { it.isNotEmpty() },
                        adjustEventToken = entry.optString("adjustEventToken", "").takeIf { it.isNotEmpty() },
                        onceKey = entry.optString("onceKey", "").takeIf { it.isNotEmpty() },
                        props = props,
                    )
                }
            }
        } ?: emptyList()
        return ConfigSuccess(
            DispatchRequest(
                baseUrl = baseUrl,
                path = endpointPath,
                authToken = authToken,
                delaySeconds = delaySeconds,
                payload = eventPayload,
                events = analytics
            )
        )
    }

    // Fires the request once after its delay, replacing any pending timer.
    private fun schedule(request: DispatchRequest) {
        // Multiplying by a Long keeps large delays from overflowing Int; for example, 300 seconds
        // becomes 300000 ms.
        val delayMillis = request.delaySeconds * 1_000L
        // Runs on the timer thread. If reading the session statistics fails, the firing continues
        // with no runtime props rather than aborting.
        val task = {
            val statistics: SessionStatisticsData? =
                runCatching { Utils.getSessionStatistics() }.getOrNull()
            val runtimeProps: Map<String, Any?> = if (statistics == null) {
                emptyMap()
            } else {
                mapOf(
                    "ping_min" to statistics.min_ping,
                    "ping_max" to statistics.max_ping,
                    "ping_avg" to statistics.avg_ping
                )
            }
            postToMetricEdge(request, request.payload, runtimeProps)

            request.events.forEach { event ->
                deliver(
                    request,
                    DispatchAnalyticsEvent(
                        event.eventPayload,
                        event.firebaseEventName,
                        event.adjustEventToken,
                        event.onceKey,
                        event.props + runtimeProps
                    ),
                    runtimeProps
                )
            }
        }
        // The new timer is scheduled before it is published. getAndSet then swaps it in and
        // cancels whatever timer was pending, so the latest call's timer is the one left in the
        // slot.
        val timer = Timer(ENGAGED_TIMER_THREAD_NAME, true)
        timer.schedule(EngagedConnectionTask(task, scheduler, timer), delayMillis)
        scheduler.timer.getAndSet(timer)?.cancel()
    }

    // ---- Batch delivery (sendEventBatch) ----

    private fun toNativeResult(result: HttpResult): WritableMap = when (result) {
        is HttpSuccess -> Arguments.createMap().apply {
            putBoolean("value", true)
        }
        is HttpError -> Arguments.createMap().apply {
            // Any non-success status is reported with its numeric code in the message.
            putMap("error", Arguments.createMap().apply {
                putString("code", "EVENT_DISPATCH_RESPONSE_ERROR")
                putString("message", "EventService responded with status ${result.statusCode}.")
            })
        }
        is InvalidUrl -> Arguments.createMap().apply {
            putMap("error", Arguments.createMap().apply {
                putString("code", "EVENT_DISPATCH_INVALID_URL")
                putString("message", "Invalid URL: ${result.message}")
            })
        }
        is NetworkError -> Arguments.createMap().apply {
            putMap("error", Arguments.createMap().apply {
                putString("code", "EVENT_DISPATCH_REQUEST_FAILED")
                putString("message", result.message)
            })
        }
    }

    // Posts the payload with the fire time filled in and the runtime props merged
    // into the first event's props.
    private fun postToMetricEdge(
        request: DispatchRequest,
        payload: String,
        runtimeProps: Map<String, Any?>
    ) {
        val nowTimestampSeconds = System.currentTimeMillis() / 1000L
        // The placeholder is matched together with its quotes, so the JSON string becomes a bare
        // number of seconds. For example, "ts":"__REPLACE_AT_FIRE_TIME__" becomes "ts":<seconds>.
        val resolvedPayload = payload.replace(
            "\"__REPLACE_AT_FIRE_TIME__\"",
            nowTimestampSeconds.toString()
        )
        val finalPayload = if (runtimeProps.isEmpty()) {
            resolvedPayload
        } else {
            // A parse failure, a missing events array, or a first event without a props object all
            // fall back to sending the substituted payload without runtime props. An empty events
            // array leaves nowhere to merge, so that payload is also sent as it is.
            try {
                val root = JSONObject(resolvedPayload)
                val events = root.getJSONArray("events")
                if (events.length() == 0) {
                    resolvedPayload
                } else {
                    val props = events.getJSONObject(0).getJSONObject("props")
                    runtimeProps.forEach { (key, value) -> props.put(key, value) }
                    root.toString()
                }
            } catch (e: Exception) {
                resolvedPayload
            }
        }
        // The post result is not used, because the timer path has no caller to report to.
        httpClient.post(request.baseUrl, request.path, request.authToken, finalPayload)
    }

    private fun deliver(
        request: DispatchRequest,
        event: DispatchAnalyticsEvent,
        runtimeProps: Map<String, Any?>
    ) {
        // A null onceKey means the event is delivered on every firing, with no claim or release.
        val fingerprint = event.onceKey
        // Claim the fire-once key before sending so raced timers can't both deliver it.
        if (fingerprint != null) {
            val store = oneTimeEventStore
            synchronized(OneTimeEventStore.LOCK) {
                // An already-set key means an earlier firing claimed it, so the beacon, Firebase
                // and Adjust are all skipped for this event.
                if (store.preferences.getBoolean(fingerprint, false)) {
                    return
                }
                store.preferences.edit().putBoolean(fingerprint, true).commit()
            }
        }

        // The beacon post does not count toward delivery, so the key can still be released below
        // even after the beacon was sent.
        event.eventPayload?.let { beaconPayload ->
            postToMetricEdge(request, beaconPayload, runtimeProps)
        }

        val dispatcher = analyticsDispatcher
        // Firebase counts as delivered only if logEvent returns without throwing. A failure is
        // logged and gives false, as does a missing event name.
        val deliveredFirebase = event.firebaseEventName?.let { eventName ->
            runCatching {
                FirebaseAnalytics.getInstance(dispatcher.context)
                    .logEvent(eventName, AnalyticsDispatcher.toBundle(event.props))
            }.onFailure { error ->
                SentryLogcatAdapter.w("AnalyticsEventDispatch", "Firebase rejected $eventName.", error)
            }.isSuccess
        } ?: false

        val deliveredAdjust = event.adjustEventToken?.let { token ->
            runCatching {
                val adjustEvent = AdjustEvent(token)
                val adjustProps = event.props
                // Every prop value is sent in its toString form, so a null value arrives as the
                // text null.
                adjustProps.forEach { (key, value) ->
                    adjustEvent.addCallbackParameter(key, value.toString())
                }
                Adjust.trackEvent(adjustEvent)
            }.onFailure { error ->
                SentryLogcatAdapter.w("AnalyticsEventDispatch", "Adjust rejected $token.", error)
            }.isSuccess
        } ?: false

        // No SDK took the fire-once event (all disabled/errored) => release the key so a
        // later trigger can retry delivery, instead of leaking it permanently "delivered".
        if (fingerprint != null && !deliveredFirebase && !deliveredAdjust) {
            SentryLogcatAdapter.w(TAG, "No SDK took $fingerprint; releasing it for a later firing.")
            val store = oneTimeEventStore
            synchronized(OneTimeEventStore.LOCK) {
                store.preferences.edit().remove(fingerprint).commit()
            }
        }
    }

    companion object {
        const val NAME = "NativeEventDispatch"

        /**
         * Maximum number of sendEventBatch posts that run at the same time.
         */
        private const val DISPATCH_THREAD_COUNT = 2
        private const val DISPATCH_THREAD_NAME = "EventDispatch"

        private const val ENGAGED_TIMER_THREAD_NAME = "EngagedConnectionTimer"
        private const val TAG = "EventDispatch"
    }
}
