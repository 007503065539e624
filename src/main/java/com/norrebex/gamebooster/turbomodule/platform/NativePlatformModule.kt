/*
 * Implements the Android side of a React Native bridge module: store availability checks, opening
 * system settings and store pages, launching other apps, clearing the cache, setting the language
 * and reloading React in place. The iOS-only entry points answer fixed negative or empty results.
 * Most calls report through a map holding either a boolean "value" or an "error" map with a code
 * and message, and most failures are caught and turned into that map instead of reaching
 * JavaScript. restartAppAndroid posts dispatchReactReload to the UI thread, which registers a
 * context listener, calls reload and hands the task to observeReactReload. That method runs
 * classifyReactReload on a background thread, reports any failure to Sentry and, on the first
 * attempt only, may post one retry. Play Store availability answers sit in a process-wide cache
 * until clearPlayStoreAvailabilityCacheAndroid empties it.
 */
package com.norrebex.gamebooster.turbomodule.platform

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import com.norrebex.gamebooster.turbomodule.NativePlatformSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.interfaces.TaskInterface
import com.facebook.react.runtime.ReactHostImpl
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.android.core.SentryLogcatAdapter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppReactHost
import unnamed.LanguageHelper
import unnamed.ModifierHelper
import unnamed.ReactContextListener
import unnamed.ReactHostProvider
import unnamed.ReloadFailure
import unnamed.UuidHelper

/**
 * reactApplicationContext, inherited from the spec base class, supplies the package manager, cache
 * directory, current activity and application context used by the methods below.
 */
class NativePlatformModule(reactContext: ReactApplicationContext) : NativePlatformSpec(reactContext) {

    companion object {
        const val NAME = "NativePlatform"
        private const val TAG = "NativePlatformModule"
        private const val REACT_RELOAD_REASON = "Acme global error boundary restart"
        private const val REACT_RELOAD_RETRY_REASON = "Acme global error boundary restart retry"
        private const val RESTART_OBSERVER_THREAD_NAME = "AcmeReactReloadObserver"
        /**
         * Bounds how long the observer thread blocks on the reload task before the reload counts
         * as timed out.
         */
        private const val RESTART_OBSERVER_TIMEOUT_SECONDS = 30L
        /**
         * The failure reasons below become the value of the restart_failure_reason Sentry tag and
         * of the reason field in the restart context.
         */
        private const val RESTART_FAILURE_REASON_OBSERVER_FAILED = "reload-observer-failed"
        private const val RESTART_FAILURE_REASON_OBSERVER_INTERRUPTED = "reload-observer-interrupted"
        private const val RESTART_FAILURE_REASON_OBSERVER_START_FAILED = "reload-observer-start-failed"
        private const val RESTART_FAILURE_REASON_RETRY_DISPATCH_FAILED = "reload-retry-dispatch-failed"
        private const val RESTART_FAILURE_REASON_RUNTIME_MISSING = "reload-completed-without-runtime"
        private const val RESTART_FAILURE_REASON_TASK_CANCELLED = "reload-task-cancelled"
        private const val RESTART_FAILURE_REASON_TASK_FAULTED = "reload-task-faulted"
        private const val RESTART_FAILURE_REASON_TASK_TIMEOUT = "reload-task-timeout"
        private const val SENTRY_ERROR_BOUNDARY_TAG = "error_boundary"
        private const val SENTRY_RESTART_FAILURE_ATTEMPT_TAG = "restart_failure_attempt"
        private const val SENTRY_RESTART_FAILURE_REASON_TAG = "restart_failure_reason"
        private const val SENTRY_RESTART_FAILURE_TAG_VALUE = "restart-failure"

        /**
         * Keyed by package name, it holds only results of HTTP probes that completed (true for a
         * 200 response), never errors, so a failed probe runs again on the next call. Because it
         * sits in the companion object, every module instance shares it for the life of the
         * process.
         */
        private val playStoreAvailabilityCache = ConcurrentHashMap<String, Boolean>()

        /**
         * Tags the Sentry scope for one captured restart failure: the error-boundary tag marks it
         * as a restart failure, and reason and attempt ("initial" or "retry") appear both as
         * searchable tags and in a "restart" context.
         */
        private fun configureRestartFailureScope(reason: String, attempt: String, scope: IScope) {
            scope.setTag(SENTRY_ERROR_BOUNDARY_TAG, SENTRY_RESTART_FAILURE_TAG_VALUE)
            scope.setTag(SENTRY_RESTART_FAILURE_REASON_TAG, reason)
            scope.setTag(SENTRY_RESTART_FAILURE_ATTEMPT_TAG, attempt)
            scope.setContexts(
                "restart",
                mapOf("platform" to "android", "reason" to reason, "attempt" to attempt),
            )
        }

        @JvmStatic
        fun startActivityWithBrandSafety(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.facebook.react")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startContextActivityWithBrandSafety(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.facebook.react")
            context.startActivity(intent)
        }
    }

    override fun isApkAutoUpdaterEnabledAndroid(): Boolean = true

    /**
     * Runs on the worker thread started by isAppAvailableInPlayStoreAndroid and resolves the
     * promise instead of rejecting it, in both the success and the failure path. Redirects are not
     * followed, so only an exact 200 counts as available. Example: a 302 or a 404 gives value
     * false, and that false is cached.
     */
    private fun checkPlayStoreAvailability(promise: Promise, appIdentifier: String) {
        try {
            // The store's address comes from the norrebex.playStore setting, play.google.com unless set.
            val store = System.getProperty("norrebex.playStore", "https://play.google.com")
            // The caller has already rejected blank names, so the id query parameter is never
            // blank.
            val url = URL("$store/store/apps/details?id=$appIdentifier")
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.instanceFollowRedirects = false
            // Each timeout is 5000 ms, so a stalled host fails after about 5 s to connect or 5 s
            // waiting for data and ends in the catch branch.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            // Reading responseCode sends the request. disconnect runs in finally so the connection
            // is released even when reading throws, and that exception still reaches the outer
            // catch.
            val responseCode = try {
                connection.responseCode
            } finally {
                connection.disconnect()
            }
            val isAvailable = responseCode == HttpURLConnection.HTTP_OK
            // Cached before resolving, so a later call for the same package answers from memory
            // without starting a thread.
            playStoreAvailabilityCache[appIdentifier] = isAvailable

            val result = Arguments.createMap()
            result.putBoolean("value", isAvailable)
            promise.resolve(result)
        } catch (cause: Throwable) {
            val message = cause.message ?: "Failed to check Play Store availability."
            val result = Arguments.createMap()
            result.putMap("error", Arguments.createMap().apply {
                putString("code", "PLATFORM_PLAY_STORE_AVAILABILITY_CHECK_FAILED")
                putString("message", message)
            })
            promise.resolve(result)
        }
    }

    /**
     * Logs to logcat first, so the failure is visible even if Sentry capture throws. A capture
     * failure is only logged, not rethrown, because callers run this on the observer thread or
     * inside their own catch blocks.
     */
    private fun captureNativeRestartFailure(reason: String, error: Throwable, isRetry: Boolean) {
        SentryLogcatAdapter.e(TAG, "restartAppAndroid \u2014 $reason", error)
        val attempt = if (isRetry) "retry" else "initial"
        try {
            Sentry.captureException(error, Hint()) { scope -> configureRestartFailureScope(reason, attempt, scope) }
        } catch (cause: Throwable) {
            SentryLogcatAdapter.e(TAG, "restartAppAndroid \u2014 failed to report reload failure", cause)
        }
    }

    // Waits for the reload task and decides whether the reload failed and may be retried.
    @Throws(InterruptedException::class)
    private fun classifyReactReload(
        reactHost: AppReactHost,
        previousReactContext: ReactContext?,
        didInitializeNewContext: AtomicBoolean,
        reloadTask: TaskInterface<Void>,
    ): ReloadFailure? {
        val task = reloadTask
        // Waits for up to 30 s for the task to finish. completed is false if it is still pending.
        val completed = task.waitForCompletion(RESTART_OBSERVER_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        // The cast requires a ReactHostImpl. Any other host type throws ClassCastException, which
        // observeReactReload records as an observer failure.
        val currentContext = (reactHost as ReactHostImpl).currentReactContext
        // hasNewContext requires a context that differs by identity from the one captured before
        // reload. didReplaceRuntime also needs the listener's flag to be set.
        val hasNewContext = currentContext != null && currentContext !== previousReactContext
        val didReplaceRuntime = hasNewContext && didInitializeNewContext.get()
        // Classification happens only if the context changed or none existed before, and then only
        // if the task finished or the runtime was not confirmed replaced. If the previous non-null
        // context is still current, null is returned even after a timeout or fault. Example: a
        // timeout with a new context and the flag set returns null; a timeout with a changed
        // context but the flag unset returns a timeout failure.
        if ((previousReactContext == null || currentContext !== previousReactContext) &&
            (completed || !didReplaceRuntime)
        ) {
            // The boolean decides retry: a timeout never retries, a cancel or fault retries only
            // when no context exists, and a finished reload without a new context always retries.
            if (!completed) {
                return ReloadFailure(
                    RESTART_FAILURE_REASON_TASK_TIMEOUT,
                    IllegalStateException("ReactHost reload task timed out."),
                    false,
                )
            }
            if (task.isCancelled) {
                return ReloadFailure(
                    RESTART_FAILURE_REASON_TASK_CANCELLED,
                    IllegalStateException("ReactHost reload task was cancelled."),
                    currentContext == null,
                )
            }
            if (task.isFaulted) {
                return ReloadFailure(
                    RESTART_FAILURE_REASON_TASK_FAULTED,
                    task.error ?: IllegalStateException("ReactHost reload task faulted without an error."),
                    currentContext == null,
                )
            }
            // An unchanged non-null context never enters this block, so a missing new context here
            // means currentReactContext is null after a clean, completed reload.
            if (!hasNewContext) {
                return ReloadFailure(
                    RESTART_FAILURE_REASON_RUNTIME_MISSING,
                    IllegalStateException("ReactHost reload completed without a new ReactContext."),
                    true,
                )
            }
        }
        // Null means the reload counts as successful, so the observer reports nothing.
        return null
    }

    /**
     * Runs on the UI thread, posted by restartAppAndroid or by the observer for a retry. The
     * listener is added before reload so that an initialization during the reload is seen. It is
     * removed on every path: here if reload or the thread start throws, otherwise by the observer
     * thread when classification ends.
     */
    private fun dispatchReactReload(reactHost: AppReactHost, isRetry: Boolean) {
        val host = reactHost as ReactHostImpl
        // Captured before reload so the classifier can compare context identity afterward.
        val previousReactContext = host.currentReactContext
        // Shared with the listener and later read on the observer thread, so an AtomicBoolean
        // gives visibility across threads.
        val didInitializeNewContext = AtomicBoolean(false)
        val listener = ReactContextListener(previousReactContext, didInitializeNewContext)
        host.addReactInstanceEventListener(listener)
        val reloadTask = try {
            host.reload(if (isRetry) REACT_RELOAD_RETRY_REASON else REACT_RELOAD_REASON)
        } catch (cause: Throwable) {
            host.removeReactInstanceEventListener(listener)
            // A failed first dispatch is only logged to logcat, not sent to Sentry and not
            // retried. A failed retry dispatch is captured.
            if (isRetry) {
                captureNativeRestartFailure(RESTART_FAILURE_REASON_RETRY_DISPATCH_FAILED, cause, isRetry)
            } else {
                SentryLogcatAdapter.e(TAG, "restartAppAndroid \u2014 reload dispatch failed on the UI thread", cause)
            }
            return
        }
        try {
            observeReactReload(reactHost, previousReactContext, didInitializeNewContext, listener, reloadTask, isRetry)
        } catch (cause: Throwable) {
            host.removeReactInstanceEventListener(listener)
            captureNativeRestartFailure(RESTART_FAILURE_REASON_OBSERVER_START_FAILED, cause, isRetry)
        }
    }

    private fun observeReactReload(
        reactHost: AppReactHost,
        previousReactContext: ReactContext?,
        didInitializeNewContext: AtomicBoolean,
        listener: ReactContextListener,
        reloadTask: TaskInterface<Void>,
        isRetry: Boolean,
    ) {
        // Classification blocks for up to the observer timeout, so it runs on its own named thread
        // instead of the UI thread that called here.
        Thread({
            val failure = try {
                classifyReactReload(reactHost, previousReactContext, didInitializeNewContext, reloadTask)
            } catch (cause: InterruptedException) {
                // Restores the interrupt flag that the InterruptedException cleared, then records
                // the interruption as a failure that is not retried.
                Thread.currentThread().interrupt()
                ReloadFailure(RESTART_FAILURE_REASON_OBSERVER_INTERRUPTED, cause, false)
            } catch (cause: Throwable) {
                ReloadFailure(RESTART_FAILURE_REASON_OBSERVER_FAILED, cause, false)
            } finally {
                (reactHost as ReactHostImpl).removeReactInstanceEventListener(listener)
            }
            if (failure != null) {
                captureNativeRestartFailure(failure.reason, failure.error, isRetry)
                // Allows at most one retry: the retry calls dispatchReactReload with isRetry true,
                // and its observer skips this branch.
                if (!isRetry && failure.shouldRetry) {
                    try {
                        // Posted back to the UI thread because dispatchReactReload calls reload
                        // and changes listeners there.
                        UiThreadUtil.runOnUiThread { dispatchReactReload(reactHost, true) }
                    } catch (cause: Throwable) {
                        captureNativeRestartFailure(RESTART_FAILURE_REASON_RETRY_DISPATCH_FAILED, cause, true)
                    }
                }
            }
        }, RESTART_OBSERVER_THREAD_NAME).start()
    }

    /**
     * The helper receives the application context, and any exception it throws becomes the error
     * map.
     */
    override fun openBatteryOptimizationsSettingsAndroid(): WritableMap {
        return try {
            ModifierHelper.openBatteryOptimizationsSettings(reactApplicationContext)
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (cause: Throwable) {
            Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_BATTERY_OPTIMIZATIONS_SETTINGS_OPEN_FAILED")
                    putString("message", cause.message ?: "Failed to open battery optimization settings.")
                })
            }
        }
    }

    override fun openBatterySummaryAndroid(): WritableMap {
        return try {
            // Started from the application context, hence NEW_TASK. If no activity handles this
            // action, startActivity throws and the error map is returned.
            val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startContextActivityWithBrandSafety(reactApplicationContext, intent)
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (cause: Throwable) {
            Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_BATTERY_SUMMARY_OPEN_FAILED")
                    putString("message", cause.message ?: "Failed to open battery summary settings.")
                })
            }
        }
    }

    /**
     * The iOS-only methods below exist on Android to satisfy the spec. Each returns a fixed answer
     * without doing any work: status 0, an empty array, or value false.
     */
    override fun requestTrackingPermissionIOS(promise: Promise) {
        promise.resolve(0)
    }

    override fun getTrackingPermissionStatusIOS(): Double = 0.0

    override fun getDeclaredURLSchemesIOS(): WritableArray = Arguments.createArray()

    override fun openAppStoreURLIOS(appStoreURL: String, promise: Promise) {
        val result = Arguments.createMap()
        result.putBoolean("value", false)
        promise.resolve(result)
    }

    override fun openAppStoreIOS(appStoreId: Double, promise: Promise) {
        val result = Arguments.createMap()
        result.putBoolean("value", false)
        promise.resolve(result)
    }

    override fun beginRefundRequestIOS(productId: String, promise: Promise) {
        val result = Arguments.createMap()
        result.putBoolean("value", false)
        promise.resolve(result)
    }

    override fun checkMultipleAppsInstalledIOS(appIdentifiers: ReadableArray, promise: Promise) {
        promise.resolve(Arguments.createArray())
    }

    override fun restartAppIOS() = Arguments.createMap().apply {
        putBoolean("value", false)
    }

    /**
     * getApplicationInfo serves only as a probe, and its result is discarded. Only
     * NameNotFoundException maps to false; on newer Android versions this also covers packages
     * hidden by package-visibility rules.
     */
    override fun isAppInstalled(appIdentifier: String, promise: Promise) {
        val installed = try {
            reactApplicationContext.packageManager.getApplicationInfo(appIdentifier, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        promise.resolve(installed)
    }

    override fun generateUuidV7(): String {
        return UuidHelper.generate().toString()
    }

    override fun clearAppCacheAndroid(): WritableMap {
        return try {
            val result = Arguments.createMap()
            // deleteRecursively removes the cache directory itself as well as its contents. It
            // returns false if any file could not be deleted, and a null cacheDir also gives
            // false. Files already removed stay removed after a partial failure.
            val cleared = reactApplicationContext.cacheDir?.deleteRecursively() == true
            result.putBoolean("value", cleared)
            result
        } catch (cause: Throwable) {
            val message = cause.message ?: "Failed to clear app cache."
            val result = Arguments.createMap()
            result.putMap("error", Arguments.createMap().apply {
                putString("code", "PLATFORM_APP_CACHE_CLEAR_FAILED")
                putString("message", message)
            })
            result
        }
    }

    override fun openAppDetailsSettingsAndroid(): WritableMap {
        return try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The settings page targets a fixed package name, not the running app's package
                // read from the context.
                data = Uri.fromParts("package", "com.norrebex.gamebooster", null)
            }
            startContextActivityWithBrandSafety(reactApplicationContext, intent)
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (cause: Throwable) {
            Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_APP_DETAILS_SETTINGS_OPEN_FAILED")
                    putString("message", cause.message ?: "Failed to open app details settings.")
                })
            }
        }
    }

    override fun setLanguageDataAndroid(languageId: String, data: String): WritableMap {
        return try {
            LanguageHelper.setLanguageData(languageId, data)
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (cause: Throwable) {
            Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_LANGUAGE_DATA_SET_FAILED")
                    putString("message", cause.message ?: "Failed to set language data.")
                })
            }
        }
    }

    override fun setUserLanguageAndroid(language: String): WritableMap {
        return try {
            // getCurrentActivity may return null, and that value is passed to LanguageHelper
            // unchanged.
            LanguageHelper.setUserLanguage(reactApplicationContext.getCurrentActivity(), language)
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (cause: Throwable) {
            Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_USER_LANGUAGE_SET_FAILED")
                    putString("message", cause.message ?: "Failed to set user language.")
                })
            }
        }
    }

    /**
     * Needs a live activity, both for its package manager and to start the intent.
     * getLaunchIntentForPackage returns null when the package is absent or has no launcher
     * activity, which resolves value false rather than an error.
     */
    override fun launchApp(appIdentifier: String, promise: Promise) {
        val activity = reactApplicationContext.getCurrentActivity()
        if (activity == null) {
            promise.resolve(Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_LAUNCH_ACTIVITY_UNAVAILABLE")
                    putString("message", "Cannot launch app because the current activity is unavailable.")
                })
            })
            return
        }

        val result = try {
            Arguments.createMap().apply {
                val intent = activity.packageManager.getLaunchIntentForPackage(appIdentifier)
                if (intent != null) {
                    startActivityWithBrandSafety(activity, intent)
                    putBoolean("value", true)
                } else {
                    putBoolean("value", false)
                }
            }
        } catch (cause: Throwable) {
            Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_LAUNCH_FAILED")
                    putString("message", cause.message ?: "Failed to launch app.")
                })
            }
        }
        promise.resolve(result)
    }

    /**
     * Returns value true as soon as the reload is posted. The reload's outcome reaches only logcat
     * and Sentry through the observer, not JavaScript. The application object must implement
     * ReactHostProvider, otherwise the safe cast yields null and the unavailable error is
     * returned.
     */
    override fun restartAppAndroid(): WritableMap {
        val reactHost = (reactApplicationContext.applicationContext as? ReactHostProvider)
            ?.createReactHost()
        if (reactHost == null) {
            return Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_RESTART_REACT_HOST_UNAVAILABLE")
                    putString("message", "Cannot restart the app because the ReactHost is unavailable.")
                })
            }
        }
        return try {
            UiThreadUtil.runOnUiThread { dispatchReactReload(reactHost, false) }
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (cause: Throwable) {
            Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_RESTART_FAILED")
                    putString("message", cause.message ?: "Failed to restart the app.")
                })
            }
        }
    }

    /**
     * Blank names are rejected before the cache lookup. A cached answer resolves at once.
     * Otherwise each call starts its own thread, so concurrent calls for the same uncached package
     * each send their own request.
     */
    override fun isAppAvailableInPlayStoreAndroid(packageName: String, promise: Promise) {
        if (packageName.isBlank()) {
            promise.resolve(Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_PLAY_STORE_INVALID_PACKAGE_NAME")
                    putString("message", "Package name cannot be empty.")
                })
            })
            return
        }

        playStoreAvailabilityCache[packageName]?.let { isAvailable ->
            promise.resolve(Arguments.createMap().apply { putBoolean("value", isAvailable) })
            return
        }

        // The network probe runs on its own thread, off the bridge thread.
        Thread { checkPlayStoreAvailability(promise, packageName) }.start()
    }

    /**
     * The activity serves only to query the package manager; the store is started from the
     * application context. A failure starting the native page returns its own error and does not
     * try the web page.
     */
    override fun openAppInPlayStoreAndroid(packageName: String): WritableMap {
        if (packageName.isBlank()) {
            return Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_PLAY_STORE_INVALID_PACKAGE_NAME")
                    putString("message", "Package name cannot be empty.")
                })
            }
        }

        val activity = reactApplicationContext.getCurrentActivity()
        if (activity == null) {
            return Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_PLAY_STORE_ACTIVITY_UNAVAILABLE")
                    putString(
                        "message",
                        "Cannot open Play Store because the current activity is unavailable."
                    )
                })
            }
        }

        val marketUri = Uri.parse("market://details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
        // On newer Android versions, queryIntentActivities sees only apps visible to this one, so
        // an empty list also leads to the web page.
        val activities = activity.packageManager.queryIntentActivities(marketIntent, 0)
        // Matching the store's package and setting the component explicitly keeps other apps that
        // handle market links, and any chooser, out of the way.
        val playStoreResolveInfo = activities.firstOrNull {
            it.activityInfo.applicationInfo.packageName == "com.android.vending"
        }

        if (playStoreResolveInfo != null) {
            val info = playStoreResolveInfo.activityInfo
            val componentName = ComponentName(info.applicationInfo.packageName, info.name)

            return try {
                marketIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                marketIntent.component = componentName
                startContextActivityWithBrandSafety(
                    reactApplicationContext,
                    marketIntent
                )
                Arguments.createMap().apply { putBoolean("value", true) }
            } catch (cause: Throwable) {
                Arguments.createMap().apply {
                    putMap("error", Arguments.createMap().apply {
                        putString("code", "PLATFORM_PLAY_STORE_NATIVE_OPEN_FAILED")
                        putString(
                            "message",
                            cause.message ?: "Failed to open the native Play Store page."
                        )
                    })
                }
            }
        }

        // Reached only when no Play Store activity handles the market link. The https page goes to
        // whatever app handles that link.
        val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val webIntent = Intent(Intent.ACTION_VIEW, webUri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        return try {
            startContextActivityWithBrandSafety(
                reactApplicationContext,
                webIntent
            )
            Arguments.createMap().apply { putBoolean("value", true) }
        } catch (cause: Throwable) {
            Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_PLAY_STORE_WEB_OPEN_FAILED")
                    putString(
                        "message",
                        cause.message ?: "Failed to open the Play Store web fallback page."
                    )
                })
            }
        }
    }

    override fun isWebPaywallEnabledAndroid(): Boolean = true

    /**
     * After clearing, the next availability request probes the network again. A probe already
     * running can still write its entry after the clear.
     */
    override fun clearPlayStoreAvailabilityCacheAndroid() {
        playStoreAvailabilityCache.clear()
    }

    /**
     * The promise is resolved by whichever listener fires, in both the success and failure cases,
     * and is never rejected.
     */
    override fun getUpdateInfoAndroid(promise: Promise) {
        val activity = reactApplicationContext.getCurrentActivity()
        if (activity == null) {
            promise.resolve(Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_UPDATE_INFO_CONTEXT_UNAVAILABLE")
                    putString(
                        "message",
                        "Cannot get update info because the current activity is unavailable."
                    )
                })
            })
            return
        }

        // AppUpdateManagerFactory builds its component once per process. The application context
        // is preferred over the activity, which is used only when there is none. With no Play Store
        // service connection the task fails at once with InstallException(-9), and no request is
        // sent.
        val task: Task<AppUpdateInfo> =
            AppUpdateManagerFactory.create(activity.applicationContext ?: activity).appUpdateInfo

        task.addOnSuccessListener { info ->
            promise.resolve(Arguments.createMap().apply {
                // Only UPDATE_AVAILABLE maps to true, so an update already in progress reports
                // false. versionCode is the store's available version code, sent whether or not an
                // update is offered.
                putBoolean("isUpdateAvailable", info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                putInt("versionCode", info.availableVersionCode())
            })
        }.addOnFailureListener { error ->
            promise.resolve(Arguments.createMap().apply {
                putMap("error", Arguments.createMap().apply {
                    putString("code", "PLATFORM_UPDATE_INFO_CHECK_FAILED")
                    putString("message", error.message ?: "Failed to get update info.")
                })
            })
        }
    }

}
