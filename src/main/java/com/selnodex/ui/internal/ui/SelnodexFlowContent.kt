/*
 * Root composable of a flow. It wires the view model to the host context, back presses and screen
 * lifecycle, then draws one layer per visible navigator. The listener and action handler are
 * handed to the view model on every recomposition, while locale, appearance mode and analytics are
 * pushed once per view model inside an effect. Visible navigators are derived from the view
 * model's nav entries and closing entries. Back presses take an event from the view model and map
 * its navigator's kind to a navigation event for dispatch.
 */
package com.selnodex.ui.internal.ui

import android.annotation.SuppressLint
import android.content.ContextWrapper

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.listeners.ContextAwareEventListener

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
internal fun SelnodexFlowContent(
    viewModel: FlowViewModel,
    dispatch: (Any) -> Unit,
    userArgs: UserArgs,
    viewConfig: SelnodexUI.FlowConfiguration,
) {
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    // Keyed on viewModel, so the listener is rebuilt only for a new view model. Its context
    // supplier unwraps a ContextWrapper to its base context and yields null for any other context.
    val contextAwareEventListener = remember(viewModel) {
        ContextAwareEventListener(userArgs.eventListener) {
            when(context) {
                is ContextWrapper -> context.baseContext
                else -> null
            }
        }
    }
    // Runs on every recomposition and re-registers the same remembered listener while the view
    // model is unchanged.
    viewModel.setContextAwareListener(contextAwareEventListener)
    LaunchedEffect(viewModel) {
        // Only the first locale in the configuration's list is used, in its string form.
        viewModel.setLocaleId(context.resources.configuration.locales.get(0).toString())
        viewModel.setAppearanceMode(context.appearanceMode())
        // Analytics is set only if a current screen id exists when the effect runs.
        viewModel.currentScreenId.value?.let { viewModel.setAnalyticsEnabled(it, tag(context)) }
    }
    ForceAdjustResize()
    viewModel.createActionHandler(dispatch)

    val navigators = viewConfig.navigators
    // These derived states recompute only when the states they read change, and they survive
    // recomposition.
    val navEntries = remember { derivedStateOf(NavEntriesProvider(viewModel)) }
    val closingEntries = remember { derivedStateOf(ClosingEntriesProvider(viewModel)) }
    val visibleNavigators: List<VisibleNavigator> by remember {
        derivedStateOf(VisibleNavigatorsProvider(navEntries, navigators, closingEntries))
    }

    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on both dispatcher and view model, so a change to either removes the old callback and
    // registers a new one.
    DisposableEffect(onBackPressedDispatcher, viewModel) {
        // Created enabled, so it can receive back presses as soon as it is added.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val event = viewModel.discardEvent()
                // An event whose navId has no configured navigator does nothing.
                val navigatorConfig = navigators[event.navId] ?: return
                // Toggle and splash-screen navigators map to null, so nothing is dispatched. A
                // Screen navigator reopens the target screen in the foreground only if its id
                // resolves to a node. Sheets and dialogs emit a close event for their navigator.
                when (navigatorConfig) {
                    is NavigatorConfig.Toggle -> null
                    is NavigatorConfig.Screen -> {
                        val screenNodeId = findScreenNodeId(viewConfig.screens, event.toScreenId)
                        if (screenNodeId != null) {
                            ForegroundOpenScreenNavigationEvent(screenNodeId, navigatorConfig.navId)
                        } else null
                    }
                    is NavigatorConfig.Sheet -> CloseScreenNavEvent(navigatorConfig.navId)
                    is NavigatorConfig.Dialog ->CloseScreenNavEvent(navigatorConfig.navId)
                    is NavigatorConfig.SplashScreen -> null
                }?.let(dispatch)
            }
        }
        // With no dispatcher owner in composition, the callback is not registered.
        onBackPressedDispatcher?.addCallback(callback)
        onDispose { callback.remove() }
    }

        // Keying by navId keeps each layer's composition state attached to its navigator when the
        // list reorders or shrinks.
        visibleNavigators.forEach { visibleNavigator ->
            key(visibleNavigator.navId) {
                NavigatorLayer(
                    visibleNavigator,
                    dispatch,
                    viewConfig.screens,
                )
            }
        }

    // The Unit argument never changes between recompositions.
    OnScreenLifecycle(
        Unit,
        onEnter = { viewModel.onScreenEnter() },
        onExit = { viewModel.onScreenExit() }
    )
}
