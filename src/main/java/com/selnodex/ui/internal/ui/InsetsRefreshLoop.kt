/*
 * Waits one frame, then recomputes bar-or-cutout insets from the view. It logs and writes the
 * shared fallback state only when the new value differs from the stored one.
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

private suspend fun insetsRefreshLoop(
    view: View,
    layoutDirection: LayoutDirection,
    insetsFallback: MutableState<SelnodexFlowInsets?>,
) {
    withFrameNanos(InsetFrameWaiter)
    val fallback = fallbackBarOrCutoutInsets(view, layoutDirection)
    // An equal value returns early, so no log line is written and the state is not touched.
    if (fallback == insetsFallback.value) return
    log(SelnodexLogLevel.VERBOSE, RefreshedInsetsMessage(fallback))
    insetsFallback.value = fallback
}
