/*
 * Builds a BackPressedCallback from the view model, the configs and the dispatch function, and
 * registers it with the back dispatcher. It returns a BackCallbackDisposable, so the callback is
 * removed when the effect ends.
 */
package com.selnodex.ui.internal.ui

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.selnodex.ui.SelnodexUI

internal class BackCallbackEffect(
    private val backDispatcher: OnBackPressedDispatcher?,
    private val viewModel: FlowViewModel,
    private val viewConfig: SelnodexUI.FlowConfiguration,
    private val navigatorConfigs: Map<String, SelnodexUI.FlowConfiguration.NavigatorConfig>,
    private val dispatch: (Any) -> Unit,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
            val callback = BackPressedCallback(viewModel, backDispatcher, viewConfig, navigatorConfigs, dispatch)
            // With a null dispatcher the callback is built but never registered.
            backDispatcher?.addCallback(callback)
            return BackCallbackDisposable(callback)
        }
}
