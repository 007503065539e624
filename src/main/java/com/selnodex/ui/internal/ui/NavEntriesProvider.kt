/*
 * Returns the view model's current navigation entries by id, or an empty map if absent.
 */
package com.selnodex.ui.internal.ui

internal class NavEntriesProvider(
    private val viewModel: FlowViewModel,
) : Function0<Map<String, NavigationEntry>> {
    override fun invoke(): Map<String, NavigationEntry> =
        viewModel.state?.navigation?.entries ?: emptyMap()
}
