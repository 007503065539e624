/*
 * Lists the three origins a TokenTimeout value can have.
 */
package com.unity3d.ads.core.domain

enum class TokenTimeoutSource {
    OVERRIDE,

    BASE,

    DEFAULT,
}
