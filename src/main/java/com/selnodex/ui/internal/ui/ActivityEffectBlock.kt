/*
 * Installs an ActivityProvider on the view model when the Compose effect starts. It returns a
 * FlowViewModelDisposable that clears the provider again when the effect is disposed.
 */
package com.selnodex.ui.internal.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class ActivityEffectBlock(
    private val viewModel: FlowViewModel,
    private val context: Context,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
            viewModel.activityProvider = ActivityProvider(context)
            return FlowViewModelDisposable(viewModel)
        }
}
