/*
 * Declares a suspending call that opens a URL for an ad with launch flags.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdObject

interface OpenUrlWithFlags {
    suspend operator fun invoke(
        adObject: AdObject,
        url: String,
        flags: List<LaunchFlag>,
    ): Result<Unit>
}
