/*
 * Reverses ActivityEffectBlock on dispose by clearing the view model's activity provider and its
 * context-aware listener.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.DisposableEffectResult

class FlowViewModelDisposable(
    private val viewModel: FlowViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.activityProvider = null
        viewModel.setContextAwareListener(null)
    }
}
