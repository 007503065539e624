/*
 * Hosts the current navigation screen and swaps it when the navigator entry switches to a
 * different screen instance, either animating alongside the outgoing screen or switching
 * immediately. Remembered state holds the previous entry, the current entry and a transitioning
 * flag. A change of screenInstanceId moves the old current entry into previous and asks
 * shouldPlayTransition whether to animate. A LaunchedEffect keyed on the new instance id then
 * publishes WILL and DID lifecycle phases to the event dispatcher and dispatches any actions from
 * resolveScreenLifecycle. When animating, it waits out the animation between the two groups, and
 * clearing previousEntry drops the outgoing screen from rendering.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import com.selnodex.internal.utils.InternalSelnodexApi
import com.selnodex.ui.internal.store.Message
import com.selnodex.ui.internal.ui.LifecycleEvent
import com.selnodex.ui.internal.ui.LocalNavigatorConfig
import com.selnodex.ui.internal.ui.LocalNavigatorEntry
import com.selnodex.ui.internal.ui.LocalScreenBundle
import com.selnodex.ui.internal.ui.LocalScreenInstance
import com.selnodex.ui.internal.ui.NavigationEntry
import com.selnodex.ui.internal.ui.applyAnimations
import com.selnodex.ui.internal.ui.renderScreen
import com.selnodex.ui.internal.ui.resolveScreenLifecycle
import com.selnodex.ui.internal.ui.totalDurationMillis
import com.selnodex.ui.internal.ui.attributes.LocalContentAlignment
import com.selnodex.ui.internal.ui.event.LifecyclePhase
import com.selnodex.ui.internal.ui.event.LocalEventDispatcher
import com.selnodex.ui.internal.utils.getRtlAware
import kotlinx.coroutines.delay

@InternalSelnodexApi
public class ScreenHolderElement(
    override val baseProps: BaseProps,
) : UIElement {

    /**
     * The locals are re-read on every recomposition, while the remembered values persist, so
     * comparing the incoming entry with currentEntry is how a navigation is detected.
     */
    override fun toComposable(dispatch: Dispatch, modifier: Modifier): @Composable () -> Unit = {
        val entry = LocalNavigatorEntry.current
        val bundle = LocalScreenBundle.current
        val config = LocalNavigatorConfig.current
        val contentAlignment = LocalContentAlignment.current
        val dispatcher = LocalEventDispatcher.current
        var previousEntry by remember { mutableStateOf<NavigationEntry?>(null) }
        var currentEntry by remember { mutableStateOf(entry) }
        var isTransitioning by remember { mutableStateOf(false) }
        if (entry.screenInstanceId != currentEntry.screenInstanceId) {
            // This swap runs during composition itself, so the same pass that sees the new entry
            // already treats the old one as outgoing.
            previousEntry = currentEntry
            // This must run before currentEntry is overwritten, because it compares the old entry
            // with the new one.
            isTransitioning = shouldPlayTransition(currentEntry, entry, config)
            currentEntry = entry
        }
        val isRtl = androidx.compose.ui.platform.LocalLayoutDirection.current ==
                androidx.compose.ui.unit.LayoutDirection.Rtl
        val rtlAwareTransition = currentEntry.transitionId
            ?.let { config?.transitions?.let { t -> getRtlAware(t, it, isRtl) } }
        Box(
            modifier = modifier,
        ) {
            // Animation needs a requested transition, a transition resolved from config for the
            // incoming entry's transitionId, and an outgoing screen; if any is missing, the
            // immediate branch runs.
            if (isTransitioning && rtlAwareTransition != null && previousEntry != null) {
                // The wait covers whichever side runs longer; for example, outgoing 300 ms and
                // incoming 450 ms give 450.
                val totalDurationMs =
                    totalDurationMillis(rtlAwareTransition.outgoing)
                        .coerceAtLeast(totalDurationMillis(rtlAwareTransition.incoming))
                // previousEntry is state that this effect later nulls, so a local copy keeps the
                // coroutine working on the entry captured at launch.
                val capturedPrevEntry = previousEntry
                // Keyed on the new instance id, so a further navigation cancels this coroutine and
                // starts a new one before its DID phases run.
                LaunchedEffect(currentEntry.screenInstanceId) {
                    capturedPrevEntry?.let {
                        // WILL phases go out before any resolved actions, outgoing before
                        // incoming.
                        dispatcher.publishLifecycle(LifecyclePhase.WILL_DISAPPEAR, it.screenInstanceId, it.transitionId, it.epoch)
                    }
                    dispatcher.publishLifecycle(
                        LifecyclePhase.WILL_APPEAR,
                        currentEntry.screenInstanceId,
                        currentEntry.transitionId,
                        currentEntry.epoch,
                    )
                    // Without a navigator config, lifecycle phases are still published but no
                    // screen actions are resolved; null or empty action lists are not dispatched.
                    if (config != null) {
                        capturedPrevEntry?.let { prev ->
                            resolveScreenLifecycle(LifecycleEvent.WILL_DISAPPEAR, prev, bundle, config)
                                ?.takeIf { it.isNotEmpty() }?.let { dispatch(Message.ActionsRequested(it, prev)) }
                        }
                        resolveScreenLifecycle(LifecycleEvent.WILL_APPEAR, currentEntry, bundle, config)
                            ?.takeIf { it.isNotEmpty() }?.let { dispatch(Message.ActionsRequested(it, currentEntry)) }
                    }
                    // Wait for the transition animations to finish
                    if (totalDurationMs > 0) delay(totalDurationMs)
                    // DID phases follow the delay, so they fire roughly when the animations end.
                    capturedPrevEntry?.let {
                        dispatcher.publishLifecycle(LifecyclePhase.DID_DISAPPEAR, it.screenInstanceId, it.transitionId, it.epoch)
                    }
                    dispatcher.publishLifecycle(
                        LifecyclePhase.DID_APPEAR,
                        currentEntry.screenInstanceId,
                        currentEntry.transitionId,
                        currentEntry.epoch,
                    )
                    if (config != null) {
                        capturedPrevEntry?.let { prev ->
                            resolveScreenLifecycle(LifecycleEvent.DID_DISAPPEAR, prev, bundle, config)
                                ?.takeIf { it.isNotEmpty() }?.let { dispatch(Message.ActionsRequested(it, prev)) }
                        }
                        resolveScreenLifecycle(LifecycleEvent.DID_APPEAR, currentEntry, bundle, config)
                            ?.takeIf { it.isNotEmpty() }?.let { dispatch(Message.ActionsRequested(it, currentEntry)) }
                    }
                    // Resetting both makes isAnimating false on the next recomposition, so only
                    // currentEntry is rendered and the outgoing screen leaves composition.
                    isTransitioning = false
                    previousEntry = null
                }
            } else {
                // This is the immediate path: all phases fire in one go with no delay, and only
                // currentEntry is drawn.
                isTransitioning = false
                previousEntry?.let { prev ->
                    LaunchedEffect(currentEntry.screenInstanceId) {
                        // The entry's id, transition and epoch are read once into locals, so every
                        // publish in this coroutine uses the same values.
                        val prevForAnim = prev
                        val prevId = prevForAnim.screenInstanceId
                        val prevTransition = prevForAnim.transitionId
                        val prevEpoch = prevForAnim.epoch
                        val nextId = currentEntry.screenInstanceId
                        val nextTransition = currentEntry.transitionId
                        val nextEpoch = currentEntry.epoch
                        // Unlike the animated path, each entry's actions are dispatched right
                        // after the WILL phases, and the DID_DISAPPEAR publish and its actions
                        // precede DID_APPEAR.
                        dispatcher.publishLifecycle(LifecyclePhase.WILL_DISAPPEAR, prevId, prevTransition, prevEpoch)
                        dispatcher.publishLifecycle(LifecyclePhase.WILL_APPEAR, nextId, nextTransition, nextEpoch)
                        config?.let { resolveScreenLifecycle(LifecycleEvent.WILL_DISAPPEAR, prevForAnim, bundle, it) }
                            ?.takeIf { it.isNotEmpty() }?.let { dispatch(Message.ActionsRequested(it, prevForAnim)) }
                        config?.let { resolveScreenLifecycle(LifecycleEvent.WILL_APPEAR, currentEntry, bundle, it) }
                            ?.takeIf { it.isNotEmpty() }?.let { dispatch(Message.ActionsRequested(it, currentEntry)) }
                        dispatcher.publishLifecycle(LifecyclePhase.DID_DISAPPEAR, prevId, prevTransition, prevEpoch)
                        config?.let { resolveScreenLifecycle(LifecycleEvent.DID_DISAPPEAR, prevForAnim, bundle, it) }
                            ?.takeIf { it.isNotEmpty() }?.let { dispatch(Message.ActionsRequested(it, prevForAnim)) }
                        dispatcher.publishLifecycle(LifecyclePhase.DID_APPEAR, nextId, nextTransition, nextEpoch)
                        config?.let { resolveScreenLifecycle(LifecycleEvent.DID_APPEAR, currentEntry, bundle, it) }
                            ?.takeIf { it.isNotEmpty() }?.let { dispatch(Message.ActionsRequested(it, currentEntry)) }
                        // Once previousEntry is null, this let block is skipped on later
                        // recompositions, so the effect is not launched again.
                        previousEntry = null
                    }
                }
            }
            // Re-evaluated after the branches above, so it reflects any reset made during this
            // composition.
            val isAnimating = isTransitioning && rtlAwareTransition != null && previousEntry != null
            val screens = if (isAnimating) {
                // The screen drawn on top gets the higher z-index
                val outgoingStart = if (rtlAwareTransition!!.isIncomingOnTop) 0f else 1f
                val incomingStart = if (!rtlAwareTransition.isIncomingOnTop) 0f else 1f
                listOf(
                    previousEntry!! to Modifier.fillMaxSize().zIndex(outgoingStart).applyAnimations(rtlAwareTransition.outgoing),
                    currentEntry to Modifier.fillMaxSize().zIndex(incomingStart).applyAnimations(rtlAwareTransition.incoming),
                )
            } else {
                // With no transition, the screen gets a bare Modifier, with no fill size, z-index
                // or animation.
                listOf(currentEntry to Modifier)
            }
            screens.forEach {
                // Keying on both id and epoch gives each entry its own composition state, so a new
                // epoch of the same instance starts fresh, and the outgoing screen keeps its state
                // while animating.
                key(it.first.screenInstanceId, it.first.epoch) {
                    Box(
                        modifier = it.second,
                        contentAlignment = if (isAnimating) contentAlignment else Alignment.TopStart,
                    ) {
                        // Each rendered screen gets its own entry through LocalScreenInstance, so
                        // the outgoing screen reads its own entry rather than the navigator's
                        // current one.
                        CompositionLocalProvider(
                            LocalScreenInstance provides it.first,
                        ) { renderScreen(it.first.screenType, bundle, dispatch) }
                    }
                }
            }
        }
    }
}
