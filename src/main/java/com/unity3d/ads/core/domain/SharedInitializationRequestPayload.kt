/*
 * Provides an initialization request payload: build() suspends, while latest() returns one
 * synchronously.
 */
package com.unity3d.ads.core.domain

import unnamed.InitializationRequestPayload

interface SharedInitializationRequestPayload {
    suspend fun build(): InitializationRequestPayload

    fun latest(): InitializationRequestPayload
}
