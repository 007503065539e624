/*
 * Unregisters a BackPressedCallback when its Compose effect is disposed.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.DisposableEffectResult

class BackCallbackDisposable(
    private val callback: BackPressedCallback,
) : DisposableEffectResult {
    override fun dispose() = callback.remove()
}
