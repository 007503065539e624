/*
 * Reports a capability for each optional library whose marker class can be resolved, using a fixed
 * table of capability-to-class-name pairs. The presence test is a constructor parameter that
 * defaults to isClassResolvable, so a caller can substitute its own lookup.
 */
package com.unity3d.ads.core.domain.capability

import unnamed.Capability

/**
 * Returns available capabilities based on which optional classes can be loaded.
 */
internal class ClassPresenceCapabilitiesChecker(
    private val isClassPresent: (String) -> Boolean = ::isClassResolvable,
) : CapabilitiesChecker {
    companion object {
        /**
         * The order of this list sets the order of the returned capabilities, and each invoke does
         * one class lookup per entry.
         */
        val PROBES = listOf(
            Capability.CAPABILITY_CRONET to "org.chromium.net.CronetEngine",
            Capability.CAPABILITY_CRONET_FALLBACK_PROVIDER to "org.chromium.net.impl.JavaCronetProvider", // fallback Cronet implementation
            Capability.CAPABILITY_OKHTTP3 to "okhttp3.OkHttpClient",
            Capability.CAPABILITY_PLAY_SERVICES_BASE to "com.google.android.gms.common.GoogleApiAvailability",
            Capability.CAPABILITY_OMID to "com.iab.omid.library.unity3d.Omid",
            Capability.CAPABILITY_INSTALL_REFERRER to "com.android.installreferrer.api.InstallReferrerClient",
            Capability.CAPABILITY_APP_SET_ID to "com.google.android.gms.appset.AppSet",
            Capability.CAPABILITY_FIREBASE_INSTALLATIONS to "com.google.firebase.installations.FirebaseInstallations",
            Capability.CAPABILITY_BILLING_CLIENT to "com.android.billingclient.api.BillingClient",
            Capability.CAPABILITY_AD_QUALITY to "com.ironsource.adqualitysdk.sdk.IronSourceAdQuality",
        )
    }

    /**
     * For example, if only okhttp3.OkHttpClient resolves, the result is [CAPABILITY_OKHTTP3]; if
     * none resolve, the result is an empty list.
     */
    override fun invoke(): List<Capability> =
        PROBES
            .filter { (_, className) ->
                isClassPresent(className)
            }.map { (capability, _) ->
                capability
            }
}
