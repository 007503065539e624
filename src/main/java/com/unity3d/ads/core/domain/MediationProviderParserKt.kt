/*
 * Turns a mediation name into a short label: known providers get fixed lowercase names, others the
 * input lowercased.
 */
package com.unity3d.ads.core.domain

import unnamed.MediationProvider

fun MediationProviderParser.providerName(name: String): String =
    when (this(name)) {
        MediationProvider.MEDIATION_PROVIDER_MAX -> "max"
        MediationProvider.MEDIATION_PROVIDER_ADMOB -> "admob"
        MediationProvider.MEDIATION_PROVIDER_LEVELPLAY -> "levelplay"
        else -> name.lowercase()
    }
