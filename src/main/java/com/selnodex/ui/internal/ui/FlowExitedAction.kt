/*
 * Dispatches Message.FlowExited to the view model each time it is invoked.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.ui.internal.store.Message
import kotlin.Unit

internal class FlowExitedAction(
    private val viewModel: FlowViewModel,
) : Function0<Unit> {
    override fun invoke() { viewModel.dispatch(Message.FlowExited) }
}
