/*
 * Chooses the token fetch timeout and records which source supplied it. The mediation provider is
 * parsed from the given info's name when info is passed, otherwise it is read from the mediation
 * repository, and it decides whether the remote override applies.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.MediationInfo
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import unnamed.MediationProvider

/**
 * Resolves precedence:
 * 1. Remote token override (if enabled and timeout > 0, and mediation is ad_mob)
 * 2. Base config timeout (if > 0)
 * 3. Default hard-coded fallback
 */
class CommonGetTokenTimeout(
    private val sessionRepository: SessionRepository,
    private val mediationRepository: MediationRepository,
    private val mediationProviderParser: MediationProviderParser,
) : GetTokenTimeout {

    companion object {
        private const val BASE_DEFAULT_TIMEOUT_MS = 750
    }

    override fun invoke(mediationInfo: MediationInfo?): TokenTimeout {
        val configuration = sessionRepository.nativeConfiguration

        val resolvedMediationProvider = mediationInfo?.let {
            mediationProviderParser(it.name)
        } ?: mediationRepository.mediationProvider()

        val tokenOverride = configuration.overrides.tokens.tokenOverride
        val baseConfigTimeout = configuration.baseConfig.timeoutMs

        // Example: override enabled at 0 ms with base 2000 gives BASE 2000; override 500 for a
        // provider other than AdMob with base 0 gives DEFAULT 750.
        return when {
            tokenOverride.isEnabled &&
                tokenOverride.timeoutMs > 0 &&
                resolvedMediationProvider == MediationProvider.MEDIATION_PROVIDER_ADMOB ->
                TokenTimeout(tokenOverride.timeoutMs, TokenTimeoutSource.OVERRIDE)

            baseConfigTimeout > 0 ->
                TokenTimeout(baseConfigTimeout, TokenTimeoutSource.BASE)

            else ->
                TokenTimeout(BASE_DEFAULT_TIMEOUT_MS, TokenTimeoutSource.DEFAULT)
        }
    }
}
