/*
 * Builds the initialization request payload and keeps the most recent one, so that other callers
 * can read it without building again.
 */
package com.unity3d.ads.core.domain

import java.util.concurrent.atomic.AtomicReference
import unnamed.InitializationRequestPayload

public class CommonSharedInitializationRequestPayload(
    private val getInitializationRequestPayload: GetInitializationRequestPayload,
) : SharedInitializationRequestPayload {
    private val latestPayload: AtomicReference<InitializationRequestPayload?> =
        AtomicReference(null)

    override suspend fun build(): InitializationRequestPayload {
        return getInitializationRequestPayload().also { payload ->
            latestPayload.set(payload)
        }
    }

    /**
     * Returns null until the first build completes, and afterwards the payload from the last
     * completed build.
     */
    override fun latest(): InitializationRequestPayload? {
        return latestPayload.get()
    }
}
