package com.unity3d.ads.core.domain

import android.content.Intent

// URI permission grant flags, which are always masked out
private val GRANT_FLAGS =
    Intent.FLAG_GRANT_READ_URI_PERMISSION or
        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION

/**
 * Combined value of these flags without the URI grant flags.
 * Returns 0 for an empty list, and null when a flag needs a newer SDK than [sdkInt]
 * or when no flag remains after masking.
 */
internal fun List<LaunchFlag>.maskFor(sdkInt: Int):
    Int? =
    if (isEmpty()) {
        0
    } else {
        // One flag above sdkInt rejects the whole list. A list of only grant flags masks to 0 and
        // also yields null, unlike the empty list.
        if (all { it.minSdk <= sdkInt }) {
            (fold(0) { mask, flag ->
                mask or flag.value
            } and GRANT_FLAGS.inv())
                .takeIf { it != 0 }
        } else {
            null
        }
    }
