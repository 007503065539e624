/*
 * Builds the ordered list of navigators to show by pairing current and closing navigation entries,
 * read from two Compose State values, with their configs. Entries without a config are skipped,
 * each id appears only once, and the result sorts by ascending config order.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.State
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.store.ClosingNavigator

internal class VisibleNavigatorsProvider(
    private val navEntriesDelegate: State<Map<String, NavigationEntry>>,
    private val navigatorConfigs: Map<String, SelnodexUI.FlowConfiguration.NavigatorConfig>,
    private val closingEntriesDelegate: State<Map<String, ClosingNavigator>>,
) : Function0<List<VisibleNavigator>> {
    override fun invoke(): List<VisibleNavigator> {
        val regular = navEntriesDelegate.value
            .mapNotNull { (navId, entry) ->
                navigatorConfigs[navId]?.let {
                    // Regular entries are marked as not closing and carry no appearance key.
                    VisibleNavigator(navId, it, entry, false, null)
                }
            }
        val closing = closingEntriesDelegate.value
            .mapNotNull { (navId, closing) ->
                navigatorConfigs[navId]?.let {
                    // Closing entries use the entry stored in the ClosingNavigator and keep its
                    // appearance key.
                    VisibleNavigator(
                        navId, it, closing.entry, true,
                        closing.appearanceKey,
                    )
                }
            }
        // Closing navigators come first so they win over regular ones with the same id
        return (closing + regular)
            .distinctBy { it.navId }
            .sortedWith(NavigatorComparator())
    }
}
