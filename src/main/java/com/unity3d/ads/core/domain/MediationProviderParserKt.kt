package com.unity3d.ads.core.domain

import unnamed.MediationProvider

/**
 * Known providers map to fixed names; any other input is returned lowercased.
 */
fun MediationProviderParser.providerName(name: String): String =
    when (this(name)) {
        MediationProvider.MAX -> "max"
        MediationProvider.ADMOB -> "admob"
        MediationProvider.LEVELPLAY -> "levelplay"
        else -> name.lowercase()
    }
