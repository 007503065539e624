package com.unity3d.ads.core.domain.work

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.work.OverwritingInputMerger
import androidx.work.WorkerParameters
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.properties.ApplicationContextProvider
import unnamed.Invokable
import unnamed.WorkManagerHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Decides whether native WorkManager-backed work should be skipped, because WorkManager
 * is not usable in this process. Only checks when the session's feature flag is ON
 * ([isEnabled]).
 *
 * Reports a `native_workmanager_fallback` diagnostic event at most once, stamped with
 * the gameId, a reason and, when available, a debug string.
 */
class WorkManagerFallback(
    private val contextProvider: ApplicationContextProvider,
    private val sessionRepository: SessionRepository,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val findStrippedConstructor: Invokable = Companion::findStrippedConstructor,
    private val canGetWorkManager: (Context) -> Boolean = { context ->
        runCatching { WorkManagerHelper.getWorkManager(context) }.isSuccess
    },
) {
    companion object {
        const val REASON_CONSTRUCTOR_STRIPPED = "constructor_stripped"
        const val REASON_INITIALIZER_MISSING = "initializer_missing"
        const val REASON_WORKMANAGER_MISSING = "workmanager_missing"
        const val REASON_ENQUEUE_FAILED = "enqueue_failed"

        private const val STARTUP_PROVIDER = "androidx.startup.InitializationProvider"
        private const val INITIALIZER_META_DATA = "androidx.work.WorkManagerInitializer"
        private const val STARTUP_META_DATA_VALUE = "androidx.startup"
        private const val DEBUG_PROVIDER_MISSING = "provider_missing"
        private const val DEBUG_INITIALIZER_REMOVED = "initializer_removed"
        private const val DEBUG_INITIALIZER_VALUE = "initializer_value:"

        /** Returns the name of the first class whose expected constructor cannot be found. */
        internal fun findStrippedConstructor(
            constructors: List<Pair<Class<*>, Array<Class<*>>>> = reflectedConstructors(),
        ) = constructors.firstNotNullOfOrNull { (clazz, args) ->
            runCatching { clazz.getDeclaredConstructor(*args) }
                .exceptionOrNull()
                ?.let { clazz.name }
        }

        /**
         * Each entry pairs a class with the parameter types of the constructor it must keep. List
         * order decides which stripped class is reported when several are missing.
         */
        private fun reflectedConstructors(): List<Pair<Class<*>, Array<Class<*>>>> =
            listOf(
                OverwritingInputMerger::class.java to emptyArray(),
                OperativeEventJob::class.java to arrayOf(Context::class.java, WorkerParameters::class.java),
                DiagnosticEventJob::class.java to arrayOf(Context::class.java, WorkerParameters::class.java),
            )
    }

    // Result of the first failure detection, reused by later calls.
    private var detectedFailure: Pair<String, String?>? = null

    // The unlocked read in detectFailure relies on this volatile flag. detectedFailure is written
    // before the flag, so a reader that sees true also sees the stored result.
    @Volatile
    private var failureChecked = false

    private val failureCheckLock = Any()
    // One report per instance, shared by isEnabled and reportEnqueueFailure. Whichever reason
    // arrives first is sent and later ones are dropped.
    private val reported = AtomicBoolean(false)

    /**
     * true only when the feature flag is ON and a WorkManager failure is detected -- the
     * caller should skip the native work entirely. A detected failure also reports the
     * diagnostic event (at most once). Never checks WorkManager when the flag is off or
     * without a context.
     */
    fun isEnabled(): Boolean {
        val context = contextProvider.applicationContext
        // The flag is checked first, so no reflection or package manager lookup happens while it
        // is off.
        val failure = if (isFlagOn() && context != null) detectFailure(context) else null
        // This runs on every call that finds a failure, but report sends only once.
        failure?.let { (reason, reasonDebug) -> report(reason, reasonDebug) }
        return failure != null
    }

    fun isFlagOn(): Boolean = sessionRepository.featureFlags.workManagerFallbackEnabled

    /**
     * Reports REASON_ENQUEUE_FAILED when native work throws. Reported regardless of the
     * feature flag.
     */
    fun reportEnqueueFailure(throwable: Throwable) {
        // This skips the flag and detection entirely. It still counts against the single report.
        report(REASON_ENQUEUE_FAILED, describe(throwable))
    }

    private fun detectFailure(context: Context): Pair<String, String?>? {
        // Detection runs once per instance. A null result, meaning no failure, is cached too, so
        // later calls never re-check.
        if (failureChecked) return detectedFailure
        return synchronized(failureCheckLock) {
            if (!failureChecked) {
                detectedFailure = findFailure(context)
                failureChecked = true
            }
            detectedFailure
        }
    }

    private fun findFailure(context: Context): Pair<String, String?>? =
        try {
            // First look for worker and merger classes whose constructors were stripped.
            findStrippedConstructor()?.let { return@findFailure REASON_CONSTRUCTOR_STRIPPED to it }
            // Then check whether the AndroidX Startup provider still initializes WorkManager.
            val startupMetaData = runCatching { readStartupMetaData(context) }
            // A provider meta-data entry mapping the initializer key to "androidx.startup" means
            // WorkManager initializes itself, so canGetWorkManager is never called. A failed read
            // is kept in startupMetaData to describe the problem later.
            if (startupMetaData
                    .getOrNull()
                    ?.getString(INITIALIZER_META_DATA) == STARTUP_META_DATA_VALUE
            ) {
                return@findFailure null
            }
            // Otherwise WorkManager must still be obtainable.
            context.applicationContext
            if (!canGetWorkManager(context)) {
                REASON_INITIALIZER_MISSING to describeInitializerProblem(startupMetaData)
            } else {
                null
            }
        } catch (throwable: LinkageError) {
            // WorkManager classes are missing or fail to link; other throwables propagate.
            REASON_WORKMANAGER_MISSING to describe(throwable)
        }

    private fun readStartupMetaData(context: Context): Bundle? =
        @Suppress("DEPRECATION")
        context.packageManager
            .getProviderInfo(
                ComponentName(context.packageName, STARTUP_PROVIDER),
                PackageManager.GET_META_DATA,
            ).metaData

    // Examples: NameNotFoundException gives "provider_missing". An initializer key with another
    // value x gives "initializer_value:x". Otherwise the sorted keys whose value is
    // "androidx.startup" give e.g. "initializer_removed:a,b". With no such keys, or a null bundle,
    // the result is "initializer_removed". Any other exception gives null.
    private fun describeInitializerProblem(startupMetaData: Result<Bundle?>): String? =
        when (val exception = startupMetaData.exceptionOrNull()) {
            is PackageManager.NameNotFoundException -> DEBUG_PROVIDER_MISSING
            null ->
                startupMetaData.getOrNull()?.let { metaData ->
                    metaData.getString(INITIALIZER_META_DATA)?.let {
                        DEBUG_INITIALIZER_VALUE + it
                    } ?: metaData
                        .keySet()
                        .filter { metaData.getString(it) == STARTUP_META_DATA_VALUE }
                        .sorted()
                        .takeUnless { it.isEmpty() }
                        ?.joinToString(separator = ",")
                        ?.let { DEBUG_INITIALIZER_REMOVED + ":" + it }
                } ?: DEBUG_INITIALIZER_REMOVED
            else -> null
        }

    private fun report(
        reason: String,
        reasonDebug: String?,
    ) {
        // compareAndSet lets only one caller send, even when threads race.
        if (!reported.compareAndSet(false, true)) return
        sendDiagnosticEvent(
            type = "native_workmanager_fallback",
            additionalUnityAdsData =
                buildMap {
                    put("reason", reason)
                    reasonDebug?.let { put("reason_debug", it) }
                    // An unknown gameId is sent as an empty string, so the key is always present.
                    put("game_id", sessionRepository.gameId ?: "")
                },
        )
    }

    /** Class name and, when present, message, joined by ": ". */
    private fun describe(throwable: Throwable): String =
        listOfNotNull(throwable::class.java.name, throwable.message).joinToString(": ")
}
