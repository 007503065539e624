package com.unity3d.ads.core.domain.capability

import unnamed.Capability

/**
 * Checker that returns the capabilities it detects.
 */
internal interface CapabilitiesChecker {
    /**
     * AndroidGatherQuickCapabilities concatenates all checker results as they are, so duplicates
     * are kept.
     */
    operator fun invoke(): List<Capability>
}
