/*
 * Declares a synchronous call returning the gathered Capabilities message.
 */
package com.unity3d.ads.core.domain.capability

import unnamed.Capabilities

interface GatherQuickCapabilities {
    operator fun invoke(): Capabilities
}
