package com.norrebex.gamebooster.features.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.UiState

/**
 * The compact overlay that the panel auto-hides into: the ping pill and the session time, at the
 * top end of the screen. [compactState] holds the metrics (NetworkRepository's UiState), which
 * OverlayComposeCommandHandler keeps there; nothing is drawn until they arrive.
 */
@Composable
fun OverlayCompact(compactState: MutableState<Any?>) {
    val metrics = compactState.value as? UiState ?: return
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
        Row(
            modifier = Modifier
                .background(Color.Black.copy(alpha = COMPACT_OPACITY / 100f), RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The compact view has no panel state, so its pill uses the panel's initial size.
            MetricPill(metrics.connectionItem, opacity = 0, scale = 1f)
            BasicText(metrics.sessionTime, style = TextStyle(color = Color.White, fontSize = 12.sp))
        }
    }
}

/** The panel's initial pill opacity in percent (MultiHolder kind 27), used for the compact strip. */
private const val COMPACT_OPACITY = 25
