/*
 * Asks the view to dispatch window insets again and waits three frames. It then computes
 * bar-or-cutout insets from the view and logs them before publishing them into the shared fallback
 * state.
 */
package com.selnodex.ui.internal.ui

import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.LayoutDirection

import com.selnodex.ui.SelnodexFlowInsets
import com.selnodex.ui.internal.utils.fallbackBarOrCutoutInsets
import com.selnodex.ui.internal.utils.log
import com.selnodex.utils.SelnodexLogLevel

private suspend fun insetsFallbackLoop(
    view: View,
    layoutDirection: LayoutDirection,
    insetsFallback: MutableState<SelnodexFlowInsets?>,
) {
    view.requestApplyInsets()
    // Waiting three frames gives the requested insets dispatch time to run before the fallback is
    // read.
    repeat(3) {
        withFrameNanos(InsetFrameCollector)
    }
    val fallback = fallbackBarOrCutoutInsets(view, layoutDirection)
    log(SelnodexLogLevel.VERBOSE, FallbackInsetsMessage(fallback))
    // Overwrites the state without comparing it to the previous value, unlike insetsRefreshLoop.
    insetsFallback.value = fallback
}
