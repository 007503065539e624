/*
 * Resolves the view model's StateAccessor inside composition each time it is invoked.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.Composable
import com.selnodex.ui.internal.script.StateAccessor

internal class ResolveAccessorLambda(
    private val viewModel: FlowViewModel,
) {
    @Composable
    operator fun invoke(): StateAccessor =
        viewModel.resolveState()
}
