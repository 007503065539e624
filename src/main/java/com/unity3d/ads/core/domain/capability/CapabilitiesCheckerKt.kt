/*
 * Checks class presence with Class.forName without running static initializers; any failure gives
 * false.
 */
package com.unity3d.ads.core.domain.capability

internal fun isClassResolvable(className: String): Boolean =
    runCatching {
        Class.forName(className, false, CapabilitiesChecker::class.java.classLoader)
    }.isSuccess
