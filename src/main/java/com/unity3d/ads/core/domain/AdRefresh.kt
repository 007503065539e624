/*
 * Schedules and applies background refreshes of ad data for ads whose player is a
 * DeferredAdPlayer. startRequestObserver listens to broadcast strings and, on each "AD_REFRESH"
 * event, launches refreshAd for every stored ad that has no refresh already running. refreshAd
 * waits the campaign's refresh delay, then asks refresh for new data. applyRefresh caches the new
 * assets and swaps them into the player. Every outcome is written to adObject.adRefreshState and
 * sent as a diagnostic event. The refreshing set and the isRunning flag are shared between the
 * observer and the coroutines it launches.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.DeferredAdPlayer
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.AdRefreshState
import com.unity3d.ads.core.data.repository.AdRepository
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ByteStringValue
import unnamed.ErrorCode

class AdRefresh(
    private val scope: CoroutineScope,
    private val adRepository: AdRepository,
    private val cacheAssets: CacheAssets,
    private val refresh: Refresh,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val broadcastEvents: Flow<String> = AdPlayer.broadcastEventChannel
) {

    /**
     * Ensures only one collector runs at a time; it is reset when the collection job completes, so
     * the observer can be started again.
     */
    private val isRunning = AtomicBoolean(false)
    /**
     * Holds the opportunity ids with a refresh in flight, so repeated AD_REFRESH events cannot
     * launch a second refresh for the same ad; entries are removed whenever the job completes,
     * cancelled or not.
     */
    private val refreshing: MutableSet<ByteStringValue> = Collections.newSetFromMap(
        java.util.concurrent.ConcurrentHashMap()
    )

    /**
     * Returns without reporting anything when the player is not deferred, there is no current ad,
     * the refresh token is empty or the delay is not positive; a refreshDelay of 30000 waits 30
     * seconds.
     */
    suspend fun refreshAd(adObject: AdObject) {
        val player = adObject.adPlayer as? DeferredAdPlayer ?: return
        val currentAd = player.currentAd
        val ttl = currentAd?.campaignMetadata?.refreshDelay ?: 0
        if (currentAd == null || currentAd.adDataRefreshToken.isEmpty() || ttl <= 0) return

        // Wait for the campaign's refresh delay before asking for new ad data
        delay(ttl.toDuration(DurationUnit.MILLISECONDS))

        // An ad already committed to show after the wait keeps its data, and REUSE_DURING_RELOAD
        // is reported without any request.
        if (player.isCommittedToShow) {
            report(adObject, AdRefreshState.REUSE_DURING_RELOAD)
            return
        }

        // Sets a provisional state while the request runs; a state left by an earlier attempt
        // stays until report overwrites it.
        if (adObject.adRefreshState == null) {
            adObject.adRefreshState = AdRefreshState.REUSE_DURING_RELOAD
        }

        // The token comes from the ad seen before the delay; it is not read again from the player.
        val refreshToken = currentAd.adDataRefreshToken
        try {
            applyRefresh(adObject, player, refreshToken)
        } catch (t: Throwable) {
            // Cancellation is rethrown so the job ends cancelled; any other failure is recorded as
            // REUSE_ERROR.
            if (t is CancellationException) throw t
            report(adObject, AdRefreshState.REUSE_ERROR)
        }
    }

    private suspend fun applyRefresh(
        adObject: AdObject,
        player: DeferredAdPlayer,
        token: ByteStringValue
    ) {
        val refreshResponse = refresh.invoke(adObject.opportunityId, token)

        // The order of checks matters: assets are cached only after the response has passed
        // validation, and a null outcome means the response is ready to be swapped in.
        val outcome: AdRefreshState? = when {
            refreshResponse.hasError() ->
                if (refreshResponse.error.errorCode == ErrorCode.PUBLIC_ERROR_CODE_LOAD_NO_FILL)
                    AdRefreshState.REUSE_NO_FILL
                else
                    AdRefreshState.REUSE_ERROR

            refreshResponse.adData.isEmpty() ||
                !refreshResponse.hasCampaignMetadata() ||
                refreshResponse.campaignMetadata.assetsToCacheList.isEmpty() ->
                AdRefreshState.REUSE_NO_FILL

            !cacheAssets.invoke(adObject, refreshResponse.campaignMetadata.assetsToCacheList) ->
                AdRefreshState.REUSE_ERROR

            else -> null
        }

        // When there is no earlier outcome, a true result from tryRefresh gives REUSE_RELOADED and
        // a false result gives REUSE_DURING_RELOAD.
        report(
            adObject,
            outcome ?: if (player.tryRefresh { storedAd ->
                    // Replace the stored ad data with the refreshed response
                    storedAd.toBuilder()
                        .apply {
                            setAdData(refreshResponse.adData)
                            setAdDataRefreshToken(refreshResponse.adDataRefreshToken)
                            setTrackingToken(refreshResponse.trackingToken)
                            setCampaignMetadata(refreshResponse.campaignMetadata)
                        }
                        .build()
                }
            ) {
                AdRefreshState.REUSE_RELOADED
            } else {
                AdRefreshState.REUSE_DURING_RELOAD
            }
        )
    }

    /**
     * Each path that reaches a result after the early returns ends here; the diagnostic tag
     * carries the enum name, such as "REUSE_NO_FILL".
     */
    private fun report(adObject: AdObject, outcome: AdRefreshState) {
        adObject.adRefreshState = outcome
        sendDiagnosticEvent(
            "native_ad_refresh_outcome",
            tags = mapOf("reason" to outcome.name),
            adObject = adObject
        )
    }

    /**
     * Calls made while a collector is active return at once. Broadcasts that are not valid JSON
     * fail inside runCatching and are dropped by the filter.
     */
    fun startRequestObserver() {
        if (!isRunning.compareAndSet(false, true)) return
        broadcastEvents
            .filter {
                runCatching { JSONObject(it).optString("eventType") }.getOrNull() == "AD_REFRESH"
            }
            .onEach {
                for (adObject in adRepository.allAds.values) {
                    if (adObject.adPlayer is DeferredAdPlayer &&
                        refreshing.add(adObject.opportunityId)
                    ) {
                        // Launched in the ad's own scope, so cancelling that scope also cancels
                        // its pending delay and refresh.
                        adObject.adScope.launch { refreshAd(adObject) }
                            .invokeOnCompletion { refreshing.remove(adObject.opportunityId) }
                    }
                }
            }
            .launchIn(scope)
            .invokeOnCompletion { isRunning.set(false) }
    }
}
