/*
 * Caches an ad's assets and waits only for the required ones. Required assets are cached
 * concurrently and awaited together, and the outcome is reduced to a reason string that is null
 * only on success. On success a timing event is sent and optional assets are started in the ad's
 * scope without waiting for them; otherwise a failure event carries the reason. The returned
 * Boolean reflects the required assets alone.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.CacheResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.Asset
import unnamed.Clock
import unnamed.elapsedTime

class CacheAssets(
    private val cacheFile: CacheFile,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
) {
    /**
     * expectedHash is always null here; the retry count and required flag come from the asset
     * itself.
     */
    private suspend fun cache(asset: Asset, adObject: AdObject): CacheResult {
        return cacheFile.invoke(
            url = asset.url,
            adObject = adObject,
            expectedHash = null,
            retryCount = asset.retryCount,
            isRequired = asset.isRequired
        )
    }

    suspend operator fun invoke(adObject: AdObject, assets: List<Asset>): Boolean {
        val startTime = Clock.now()

        val (requiredAssets, optionalAssets) = assets.partition { asset ->
            asset.isRequired
        }

        // Cancellation is rethrown, any other failure is captured in the result
        val requiredAssetsCacheResult = try {
            Result.success(
                coroutineScope {
                    // Inside coroutineScope, a throw from any cache call cancels its siblings and
                    // reaches the catch below as a failed Result; an empty required list yields an
                    // empty list and so counts as success.
                    val asyncOperationList = requiredAssets.map { asset ->
                        async {
                            cache(
                                asset = asset,
                                adObject = adObject
                            )
                        }
                    }

                    asyncOperationList.awaitAll()
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // Example: results [Success, Failure with error E] give E's name, and a thrown exception
        // with a null message gives its class simple name such as "IOException".
        val reasonDebug = requiredAssetsCacheResult.fold(
            onSuccess = { cacheResults ->
                cacheResults.firstOrNull { cacheResult ->
                    cacheResult is CacheResult.Failure
                }?.let { failure ->
                    (failure as CacheResult.Failure).error?.name
                }
            },
            onFailure = { exception ->
                exception.message ?: exception.javaClass.simpleName
            }
        )

        val isCacheSuccessful = (reasonDebug == null)

        if (isCacheSuccessful) {
            sendDiagnosticEvent.invoke(
                "native_asset_cache_success_time",
                startTime.elapsedTime(),
                adObject = adObject
            )

            // These jobs belong to adScope and can outlive this call; their results never affect
            // the return value or the events sent.
            optionalAssets.forEach { asset ->
                adObject.adScope.launch {
                    try {
                        cache(asset = asset, adObject = adObject)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // Failures of optional assets are ignored
                    }
                }
            }
        } else {
            sendDiagnosticEvent.invoke(
                "native_asset_cache_failure_time",
                startTime.elapsedTime(),
                mapOf("reason_debug" to reasonDebug),
                adObject = adObject
            )
        }

        return isCacheSuccessful
    }
}
