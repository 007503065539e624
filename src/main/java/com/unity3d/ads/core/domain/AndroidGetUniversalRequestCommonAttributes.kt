/*
 * Supplies the common-attributes bytes attached to universal requests. They come from the
 * coherence library manager, but only while the session's feature flag enables them.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.coherence.CoherenceLibraryManager
import unnamed.ByteStringValue

internal class AndroidGetUniversalRequestCommonAttributes(
    private val sessionRepository: SessionRepository,
    private val coherenceLibraryManager: CoherenceLibraryManager,
) : GetUniversalRequestCommonAttributes {

    /**
     * Gives null when the flag is off or the manager returns null; otherwise the returned byte
     * array is wrapped as a ByteStringValue.
     */
    override operator fun invoke(isInitializationRequest: Boolean): ByteStringValue? =
        if (sessionRepository.nativeConfiguration.featureFlags.commonAttributesEnabled) {
            // 0 for the initialization request, 1 for every other request
            val source = if (isInitializationRequest) {
                0
            } else {
                1
            }
            val bytes = coherenceLibraryManager.getCommonAttributes(source)
            bytes?.let { ByteStringValue.copyFrom(0, it, it.size) }
        } else {
            null
        }
}
