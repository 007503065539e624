/*
 * Rebuilds the web-view ad player for an ad whose player scope is no longer active after its
 * render process died, but only when recovery is enabled in the native configuration and the
 * player is not embeddable. Inside one load timeout it creates a new scope, container, bridge and
 * player, attaches them to the AdObject, sets the exposed functions, reloads the stored URL and
 * waits for the first load event. Success sends a timing diagnostic. Any failure destroys what was
 * built, sends a failure reason, and puts the old player and scope back on the AdObject.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.EmbeddableAdPlayer
import com.unity3d.ads.adplayer.WebViewContainer
import com.unity3d.ads.adplayer.model.LoadEvent
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.CoroutineOpportunity
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.extensions.elapsedMillis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import unnamed.CreateAdPlayerScope
import kotlin.time.TimeMark
import kotlin.time.TimeSource

class AndroidRecoverAdPlayer(
    private val getWebViewContainerUseCase: GetWebViewContainerUseCase,
    private val getWebViewBridge: GetWebViewBridgeUseCase,
    private val getAdPlayer: GetAdPlayer,
    private val getHandleInvocationsFromAdViewer: HandleInvocationsFromAdViewer,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val sessionRepository: SessionRepository,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val createAdPlayerScope: CreateAdPlayerScope,
) : RecoverAdPlayer {

    /**
     * Held for the whole recovery, including the timeout wait, so concurrent invoke calls run one
     * after another and never swap the same AdObject's player at the same time.
     */
    private val mutex = Mutex()

    override suspend fun invoke(adObject: AdObject): RecoverAdPlayer.Result =
        mutex.withLock {
            val deadPlayer = adObject.adPlayer ?: return RecoverAdPlayer.Result.NotRecoverable
            // A still-active scope means the player did not die, so there is nothing to rebuild.
            if (deadPlayer.scope.isActive) return RecoverAdPlayer.Result.NotNeeded

            val nativeConfiguration = sessionRepository.getNativeConfiguration()

            val newRenderProcessGone = deadPlayer.isRenderProcessGone
            // All three conditions must hold. For example, recovery enabled and render process
            // gone, but the player is an EmbeddableAdPlayer, gives NotRecoverable.
            val shouldRecover = nativeConfiguration.recovery.isEnabled && newRenderProcessGone && deadPlayer !is EmbeddableAdPlayer

            if (!shouldRecover) return RecoverAdPlayer.Result.NotRecoverable

            val startTime = TimeSource.Monotonic.markNow()
            // Without stored load data there is no URL or ad data to replay, so it fails before
            // creating anything.
            val loadData = adObject.adViewerLoadData
                ?: return failed(adObject, startTime, "no_load_data", null)

            adObject.recovered = true
            // Saved so restore can reattach it if recovery does not finish.
            val deadScope = adObject.adScope
            val newScope = createAdPlayerScope()
            var newAdPlayer: AdPlayer? = null
            var newAdPlayerContainer: WebViewContainer? = null
            // Set only just before the Recovered return, so the finally block restores the old
            // state on every other exit.
            var recovered = false

            try {
                // The timeout covers building the player and waiting for its first load event.
                // Going over it throws TimeoutCancellationException, which is reported as
                // "timeout".
                val event = withTimeout(sessionRepository.getNativeConfiguration().timeouts.adViewerLoadMillis) {
                    adObject.adScope = newScope + CoroutineOpportunity(adObject.opportunityId)
                    val adPlayerContainer = getWebViewContainerUseCase(newScope, adObject).also {
                        // Stored in the outer variable so cleanup can still destroy the container
                        // if a later step throws.
                        newAdPlayerContainer = it
                    }
                    val bridge = getWebViewBridge(
                        adPlayerContainer,
                        newScope
                    )
                    val adPlayer = getAdPlayer(
                        bridge,
                        adPlayerContainer,
                        adObject,
                        adObject.adType
                    ).also {
                        newAdPlayer = it
                        adObject.adPlayer = it
                    }

                    bridge.setExposedFunctions(
                        getHandleInvocationsFromAdViewer(
                            loadData.adData,
                            loadData.adDataRefreshToken,
                            loadData.impressionConfiguration,
                            adObject
                        )
                    )

                    adPlayerContainer.loadUrl(loadData.webViewUrl)
                    // Suspends until the first load event, which becomes the value of withTimeout.
                    adPlayer.onLoadEvent.first()
                }
                // Only an Error event fails recovery. Any other first event counts as loaded.
                when (event) {
                    is LoadEvent.Error -> {
                        return cleanUpAndFail(
                            adObject,
                            startTime,
                            newAdPlayer,
                            newAdPlayerContainer,
                            newScope,
                            "ad_viewer_error",
                            event.message
                        )
                    }

                    else -> {}
                }

                val player = requireNotNull(newAdPlayer)
                // Launched in the new player's scope, so this collection ends when that scope is
                // cancelled.
                deviceInfoRepository.getAllowedPii()
                    .onEach { player.onAllowedPiiChange(it.toByteArray()) }
                    .launchIn(player.scope)

                val elapsedTime = startTime.elapsedMillis()
                sendDiagnosticEvent(
                    "native_ad_player_recovery_success_time",
                    elapsedTime,
                    adObject = adObject
                )

                recovered = true
                return RecoverAdPlayer.Result.Recovered
            } catch (e: TimeoutCancellationException) {
                return cleanUpAndFail(adObject, startTime, newAdPlayer, newAdPlayerContainer, newScope, "timeout", null)
            } catch (e: CancellationException) {
                // When the caller is cancelled, cleanup runs without being cancelled itself, then
                // the exception is rethrown so cancellation still propagates.
                withContext(NonCancellable) {
                    destroy(newAdPlayer, newAdPlayerContainer, newScope)
                }
                throw e
            } catch (e: Throwable) {
                return cleanUpAndFail(adObject, startTime, newAdPlayer, newAdPlayerContainer, newScope, "exception", e.message)
            } finally {
                // Also runs after the returns and the rethrow in the catch blocks.
                if (!recovered) {
                    restore(adObject, deadPlayer, deadScope)
                }
            }
        }

    /**
     * Destroys whatever new objects were created, then reports the failure with the given reason.
     */
    private suspend fun cleanUpAndFail(
        adObject: AdObject,
        startTime: TimeMark,
        newAdPlayer: AdPlayer?,
        newAdPlayerContainer: WebViewContainer?,
        newScope: CoroutineScope,
        reason: String,
        reasonDebug: String?
    ): RecoverAdPlayer.Result {
        // Tear down whatever was created, even if the caller is being cancelled
        withContext(NonCancellable) {
            destroy(newAdPlayer, newAdPlayerContainer, newScope)
        }
        return failed(adObject, startTime, reason, reasonDebug)
    }

    private fun restore(adObject: AdObject, deadPlayer: AdPlayer, deadScope: CoroutineScope) {
        adObject.adPlayer = deadPlayer
        adObject.adScope = deadScope
    }

    /**
     * Adds reason_debug only when it is non-null. A timeout sends {reason=timeout}, while a load
     * error also carries the event message.
     */
    private fun failed(adObject: AdObject, startTime: TimeMark, reason: String, reasonDebug: String?): RecoverAdPlayer.Result {
        val elapsedTime = startTime.elapsedMillis()
        val data = buildMap {
            put("reason", reason)
            if (reasonDebug != null) {
                put("reason_debug", reasonDebug)
            }
        }
        sendDiagnosticEvent(
            "native_ad_player_recovery_failure_time",
            elapsedTime,
            data,
            adObject = adObject
        )
        return RecoverAdPlayer.Result.Failed(reason)
    }

    /**
     * Tears down the furthest object that was created. If a player exists it is destroyed.
     * Otherwise a container is destroyed. With neither, only the new scope is cancelled. For
     * example, a timeout after the container was built but before getAdPlayer returned destroys
     * the container.
     */
    private suspend fun destroy(
        newAdPlayer: AdPlayer?,
        newAdPlayerContainer: WebViewContainer?,
        newScope: CoroutineScope
    ) {
        if (newAdPlayer != null) {
            newAdPlayer.destroy()
        } else if (newAdPlayerContainer == null) {
            newScope.cancel()
        } else {
            newAdPlayerContainer.destroy()
        }
    }
}
