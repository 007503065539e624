/*
 * Decides what a system back press does for a flow. During close notification it forwards the
 * press. Otherwise it runs the onSystemBack actions of the top visible navigator's screen or
 * navigator. If neither is set, it asks the view model's context-aware listener and forwards the
 * press only if the listener declines.
 */
package com.selnodex.ui.internal.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import com.selnodex.ui.SelnodexUI

class BackPressedCallback(
    private val viewModel: FlowViewModel,
    private val backDispatcher: OnBackPressedDispatcher?,
    private val viewConfig: SelnodexUI.FlowConfiguration,
    private val navigatorConfigs: Map<String, SelnodexUI.FlowConfiguration.NavigatorConfig>,
    private val dispatch: (Any) -> Unit,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
            // While close is being notified, pass the back press on to the next handler
            if (viewModel.isNotifyingClose) {
                // Disabling this callback first stops the dispatcher from calling it again, so the
                // press goes to the next enabled callback or the dispatcher's fallback.
                isEnabled = false
                backDispatcher?.onBackPressed()
                isEnabled = true
                return
            }
            // Only navigators that have a config take part, and entries without one are dropped.
            val visibleNavs = viewModel.state?.navigation?.entries
                ?.mapNotNull { (navId, entry) ->
                    navigatorConfigs[navId]?.let { Triple(navId, it, entry) }
                }
            // The navigator with the highest order handles the system back
            val topNav = visibleNavs?.maxByOrNull { it.second.order }
            if (topNav != null) {
                val (navId, navConfig, entry) = topNav
                val screenConfig = viewConfig.screens.screens[entry.screenType]
                // A screen-level onSystemBack overrides the navigator-level one; when both are
                // null, handling falls through to the listener.
                val systemBackActions = screenConfig?.onSystemBack ?: navConfig.onSystemBack
                if (systemBackActions != null) {
                    isEnabled = false
                    // Each action is turned into a message tagged with this navigator's id and
                    // dispatched in list order.
                    systemBackActions.forEach { action ->
                        dispatch(action.backActionToMessage(navId))
                    }
                    isEnabled = true
                    return
                }
            }
            val listener = viewModel.contextAwareListener
            // The press is forwarded only when a listener exists and returns false; with no
            // listener the press is consumed here.
            if (listener != null && !listener.onBackPressed(listener.context)) {
                isEnabled = false
                backDispatcher?.onBackPressed()
                isEnabled = true
            }
        }
}
