/*
 * Turns a failed ad load into one serialized OperativeEvent payload and hands it to
 * getOperativeEventApi. errorTypeFor acts as the gate: with no error type, invoke returns before
 * reading the load context. Otherwise invoke fills the builder with the error type, a message, and
 * the optional error token, elapsed time and asset-cache figures, then sends it with the
 * opportunity id and tracking data. Cancellation is rethrown; any other exception from building or
 * sending is only logged.
 */
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.model.AssetCacheTracker
import com.unity3d.ads.core.data.model.LoadResult
import com.unity3d.ads.core.data.model.exception.GatewayException
import com.unity3d.ads.core.data.model.exception.UnityAdsNetworkException
import com.unity3d.ads.core.domain.LoadContext
import com.unity3d.ads.core.extensions.elapsedMillis
import com.unity3d.ads.core.log.Logger
import unnamed.ByteStringValue
import unnamed.OperativeEvent
import unnamed.OperativeEventDsl
import unnamed.OperativeEventErrorType
import unnamed.OperativeEventType
import unnamed.PayloadProto
import java.util.concurrent.CancellationException

/**
 * Sends a single operative_event(type=LOAD_ERROR) for a failed ad load. Failures whose
 * reason has no operative-event error type are not sent.
 */
class SendLoadErrorEvent(
    private val getOperativeEventApi: GetOperativeEventApi,
    private val logger: Logger,
) {
    /**
     * Kept in the companion so the mapping needs neither the api nor the logger and can be called
     * without an instance.
     */
    companion object {
        /**
         * Maps the failure's reason onto the operative-event error type. null means
         * no event should be sent.
         */
        fun errorTypeFor(failure: LoadResult.Failure): OperativeEventErrorType? {
            val throwable = failure.throwable
            // GatewayException is exempt, so it still reaches the reason mapping: a
            // GatewayException with reason "gateway" gives GATEWAY, while a plain
            // UnityAdsNetworkException with reason "timeout" gives null.
            if (throwable is UnityAdsNetworkException && throwable !is GatewayException) {
                // Network failures other than gateway errors are not reported.
                return null
            }
            // Matching is exact and case-sensitive, so "Timeout" or any unlisted reason falls to
            // else and no event is sent.
            return when (failure.reason) {
                "timeout", "timeout_initialization" ->
                    OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_TIMEOUT

                "adviewer" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_AD_VIEWER

                "gateway" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_GATEWAY

                "invalid_admarkup" ->
                    OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_INVALID_AD_MARKUP

                // Asset/webview-asset download failures and a missing webview entry point
                // all collapse to download_failed.
                "no_webview_entry_point",
                "invalid_url",
                "webview_assets_cache",
                "asset_cache",
                ->
                    OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED

                else -> null
            }
        }
    }

    /**
     * The throwable's message wins, then reasonDebug, then message; the final empty string means
     * setMessage is never passed null.
     */
    private fun messageFor(failure: LoadResult.Failure): String =
        failure.throwable?.message
            ?: failure.reasonDebug
            ?: failure.message
            ?: ""

    /**
     * Each field is copied only when the snapshot has it, so missing figures stay at the builder's
     * defaults. Numbers are converted with toLong or toInt to match the setters.
     */
    private fun setAssetCache(dsl: OperativeEventDsl, assetCache: AssetCacheTracker.Snapshot) {
        assetCache.cacheHit?.let(dsl.builder::setCacheHit)
        assetCache.cachedAssetSizeBytes?.let { dsl.builder.setCachedAssetSizeBytes(it.toLong()) }
        assetCache.cachingTimeMs?.let { dsl.builder.setCachingTimeMs(it.toLong()) }
        assetCache.mandatoryFilesRequested?.let { dsl.builder.setMandatoryFilesRequested(it.toInt()) }
        assetCache.mandatoryFilesCached?.let { dsl.builder.setMandatoryFilesCached(it.toInt()) }
    }

    suspend operator fun invoke(
        failure: LoadResult.Failure,
        opportunityId: ByteStringValue,
        loadContext: LoadContext?,
        isBanner: Boolean,
    ) {
        // An unmapped failure returns here, so nothing is built, sent or logged.
        val errorType = errorTypeFor(failure) ?: return
        val adObject = loadContext?.adObject
        try {
            val trackingToken = adObject?.trackingToken ?: ByteStringValue.EMPTY
            val builder = OperativeEvent.newBuilder()
            // The DSL wraps this same builder, so the writes made by setAssetCache end up in the
            // built payload.
            val dsl = OperativeEventDsl(builder)
            builder.setErrorType(errorType)
            builder.setMessage(messageFor(failure))
            failure.errorToken?.let { builder.setErrorToken(it) }
            // This field is left unset when there is no load context or start time.
            loadContext?.startTime?.let { builder.setElapsedMillis(it.elapsedMillis().toLong()) }
            adObject?.assetCacheTracker?.snapshot()?.let { setAssetCache(dsl, it) }
            // playerServerId is null without an ad object, and adFormat is only set for banners.
            getOperativeEventApi(
                eventType = OperativeEventType.OPERATIVE_EVENT_TYPE_LOAD_ERROR,
                opportunityId = opportunityId,
                trackingToken = trackingToken,
                payload = builder.build().toByteString(),
                playerServerId = adObject?.playerServerId,
                adFormat = if (isBanner) PayloadProto.AD_FORMAT_BANNER else null,
            )
        } catch (e: CancellationException) {
            // Rethrown so the coroutine cancellation propagates instead of being caught below and
            // logged as a send failure.
            throw e
        } catch (e: Exception) {
            // Sending failures are only logged.
            logger.error("Failed to send load_error operative event", e)
        }
    }
}
