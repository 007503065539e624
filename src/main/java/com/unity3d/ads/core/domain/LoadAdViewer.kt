/*
 * Builds and loads a web-based ad player for one ad object, recording how long each stage takes as
 * a diagnostic event. invoke first creates a container. It then makes a bridge and a player,
 * stores the encoded ad data on the ad object, exposes handlers on the bridge, forwards
 * allowed-PII updates to the player, loads the URL and waits for the player's first load event. If
 * anything fails after the container exists, the player made in this call is destroyed, or the
 * container is destroyed if no player was made, and the exception is rethrown.
 */
package com.unity3d.ads.core.domain

import android.util.Base64
import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.WebViewContainer
import com.unity3d.ads.adplayer.model.LoadEvent
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.AdViewerLoadData
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.extensions.elapsedMillis
import com.unity3d.ads.core.extensions.toBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import unnamed.AdResponse
import unnamed.AdType
import unnamed.DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_CREATE_AD_OBJECT_FAILURE_TIME
import unnamed.DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_CREATE_AD_OBJECT_SUCCESS_TIME
import unnamed.DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_FILE_FAILURE_TIME
import unnamed.DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_FILE_SUCCESS_TIME
import unnamed.DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_STARTED_AD_VIEWER
import unnamed.DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_WEBVIEW_FAILURE_TIME
import unnamed.DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_WEBVIEW_SUCCESS_TIME
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

internal class LoadAdViewer(
    private val getWebViewContainer: GetWebViewContainerUseCase,
    private val getWebViewBridge: GetWebViewBridgeUseCase,
    private val getAdPlayer: GetAdPlayer,
    private val getHandleInvocationsFromAdViewer: HandleInvocationsFromAdViewer,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
) {

    /**
     * Cancellation is rethrown at once, so no diagnostic is sent for cancelled work. Other
     * failures are held so a failure-time event goes out before getOrThrow rethrows them.
     */
    private suspend fun createContainer(adObject: AdObject): WebViewContainer {
        val startTime = TimeSource.Monotonic.markNow()
        val result = try {
            Result.success(getWebViewContainer(adObject.adScope, adObject))
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
        val duration = startTime.elapsedNow()
        sendDiagnosticEvent(
            eventType = if (result.isSuccess) DIAGNOSTIC_EVENT_TYPE_NATIVE_WEBVIEW_SUCCESS_TIME
            else DIAGNOSTIC_EVENT_TYPE_NATIVE_WEBVIEW_FAILURE_TIME,
            value = duration.toDouble(DurationUnit.MILLISECONDS),
            ad = adObject
        )
        return result.getOrThrow()
    }

    /**
     * Follows the same pattern as createContainer: it times the load, reports success or failure,
     * and then rethrows any non-cancellation error.
     */
    private suspend fun loadUrl(adObject: AdObject, webViewUrl: String, container: WebViewContainer) {
        val startTime = TimeSource.Monotonic.markNow()
        val result = try {
            container.loadUrl(webViewUrl)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
        val duration = startTime.elapsedNow()
        sendDiagnosticEvent(
            eventType = if (result.isSuccess) DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_FILE_SUCCESS_TIME
            else DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_FILE_FAILURE_TIME,
            value = duration.toDouble(DurationUnit.MILLISECONDS),
            ad = adObject
        )
        return result.getOrThrow()
    }

    /**
     * By default onCreated stores the new player on adObject.adPlayer before loading starts, so
     * callers can reach it while the load is still pending.
     */
    suspend operator fun invoke(
        adObject: AdObject,
        response: AdResponse,
        webViewUrl: String,
        adType: AdType,
        onCreated: (AdPlayer) -> Unit = { adObject.adPlayer = it }
    ): AdPlayer {

        val container = createContainer(adObject)
        // Tracks only the player built by this call, so cleanup never touches a player created
        // elsewhere.
        var createdThisCall: AdPlayer? = null

        return try {
            // The mark is taken after the container exists, so the create-ad-object durations
            // leave out container creation time.
            val startMark = TimeSource.Monotonic.markNow()
            sendDiagnosticEvent(DIAGNOSTIC_EVENT_TYPE_NATIVE_LOAD_STARTED_AD_VIEWER, ad = adObject)

            val bridge = getWebViewBridge(container, adObject.adScope)
            val player = getAdPlayer(bridge, container, adObject, adType)

            // This is set before onCreated runs, so the player is still destroyed if onCreated
            // throws.
            createdThisCall = player
            onCreated(player)

            val adDataEncoded = response.adData.toBase64()
            val impressionConfigurationEncoded =
                Base64.encodeToString(response.impressionConfiguration.toByteArray(), Base64.NO_WRAP)
            val refreshToken = response.adDataRefreshToken.toBase64()
            val loadData = AdViewerLoadData(
                webViewUrl = webViewUrl,
                adData = adDataEncoded,
                impressionConfiguration = impressionConfigurationEncoded,
                adDataRefreshToken = refreshToken
            )
            adObject.adViewerLoadData = loadData

            bridge.setExposedFunctions(
                getHandleInvocationsFromAdViewer(
                    adData = loadData.adData,
                    adDataRefreshToken = loadData.adDataRefreshToken,
                    impressionConfiguration = loadData.impressionConfiguration,
                    ad = adObject
                )
            )

            // The collection runs in player.scope, so it keeps going for as long as that scope
            // stays active.
            deviceInfoRepository.getAllowedPii().onEach {
                player.onAllowedPiiChange(it.toByteArray())
            }.launchIn(player.scope)

            loadUrl(adObject, webViewUrl, container)

            // Only the first load event decides the outcome, and later events are ignored here.
            val result = player.onLoadEvent.first()
            val duration = startMark.elapsedMillis()
            if (result is LoadEvent.Error) {
                sendDiagnosticEvent(
                    eventType = DIAGNOSTIC_EVENT_TYPE_NATIVE_CREATE_AD_OBJECT_FAILURE_TIME,
                    value = duration,
                    ad = adObject
                )
                throw AdViewerLoadException(result.message)
            }

            sendDiagnosticEvent(
                eventType = DIAGNOSTIC_EVENT_TYPE_NATIVE_CREATE_AD_OBJECT_SUCCESS_TIME,
                value = duration,
                ad = adObject
            )
            return player
        } catch (t: Throwable) {
            // The identity check clears the reference only if it still points to this call's
            // player. A player stored by another path is left in place.
            if (adObject.adPlayer === createdThisCall) adObject.adPlayer = null
            // NonCancellable lets cleanup finish even when the failure is itself a cancellation.
            withContext(NonCancellable) {
                // If no player was created, the container is destroyed directly.
                createdThisCall?.destroy() ?: container.destroy()
            }
            throw t
        }
    }
}
