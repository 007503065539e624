package com.unity3d.ads.core.domain

/** A timeout in milliseconds and where its value came from. */
data class TokenTimeout(
    val ms: Int,
    val source: TokenTimeoutSource,
)
