package com.norrebex.gamebooster.features.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.StateFlow
import unnamed.MultiHolder
import unnamed.OverlayUiState
import unnamed.OverlayVisibility

/**
 * Draws nothing: it carries out on [service] what the overlay state in [stateHolder] asks for.
 * It keeps service.compactState at the latest metrics of the service's NetworkRepository (the
 * panel and the compact view read them there), moves the panel window whenever the state's
 * position changes (clampPosition applies it, kept on screen), restarts the auto-hide countdown
 * whenever interaction or visibility changes, and calls [onExit] once the state turns HIDDEN.
 */
@Composable
fun OverlayComposeCommandHandler(service: OverlayService, stateHolder: MultiHolder, onExit: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val state by (stateHolder.secondary as StateFlow<OverlayUiState>).collectAsState()
    val currentOnExit by rememberUpdatedState(onExit)

    LaunchedEffect(service) {
        (service.metricsManager.stateHolder as StateFlow<*>).collect { service.compactState.value = it }
    }
    LaunchedEffect(state.positionX, state.positionY) {
        service.clampPosition()
    }
    // restartAutoHide schedules the countdown again only when the panel is neither compact, hidden
    // nor being worked, so a finished drag starts a fresh 3 s.
    LaunchedEffect(state.isInteracting, state.visibility) {
        service.restartAutoHide()
    }
    LaunchedEffect(state.visibility) {
        if (state.visibility == OverlayVisibility.HIDDEN) currentOnExit()
    }
}
