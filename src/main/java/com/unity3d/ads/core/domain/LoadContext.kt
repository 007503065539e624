/*
 * Holds a load's start time and its ad object, once assigned.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdObject
import unnamed.StartTime

class LoadContext(
    val startTime: StartTime,
) {
    @Volatile
    var adObject: AdObject? = null
}
