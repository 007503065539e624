package com.norrebex.gamebooster.features.overlay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrebex.gamebooster.R
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.roundToInt
import unnamed.CollapseIntent
import unnamed.ConnectionItem
import unnamed.ExpandIntent
import unnamed.MetricType
import unnamed.MoveByIntent
import unnamed.MultiHolder
import unnamed.OverlayConfigScreenKt.OverlayConfigScreen
import unnamed.OverlayIntent
import unnamed.OverlayUiState
import unnamed.OverlayVisibility
import unnamed.ToggleActiveIntent
import unnamed.ToggleLockIntent
import unnamed.UiState

/**
 * The overlay panel. It shows one pill per metric that the user chose and this device can show,
 * with the state's pill opacity and size, at the state's alpha. Dragging moves the panel
 * (MoveByIntent, between ExpandIntent and CollapseIntent so no auto-hide fires mid-drag). A tap
 * toggles ACTIVE, which adds the controls: the position lock and the overlay's settings screen
 * (OverlayConfigScreen, headed by [gameName] and the state's game image).
 * The metrics come from [compactState], which OverlayComposeCommandHandler keeps at the service's
 * latest NetworkRepository UiState. [onRequestHideOverlay] runs after hide has been dispatched.
 */
@Composable
fun OverlayComposeRoot(stateHolder: MultiHolder, compactState: MutableState<Any?>, onRequestHideOverlay: () -> Unit, gameName: String) {
    @Suppress("UNCHECKED_CAST")
    val state by (stateHolder.secondary as StateFlow<OverlayUiState>).collectAsState()
    val metrics = compactState.value as? UiState
    val scale = state.overlapSizeValue / 100f
    Column(
        modifier = Modifier
            .alpha(state.alpha)
            .pointerInput(stateHolder) {
                detectDragGestures(
                    onDragStart = { stateHolder.dispatchIntent(ExpandIntent) },
                    onDragEnd = { stateHolder.dispatchIntent(CollapseIntent) },
                    onDragCancel = { stateHolder.dispatchIntent(CollapseIntent) },
                ) { change, dragAmount ->
                    change.consume()
                    stateHolder.dispatchIntent(MoveByIntent(dragAmount.x.roundToInt(), dragAmount.y.roundToInt()))
                }
            }
            .pointerInput(stateHolder) {
                detectTapGestures(onTap = { stateHolder.dispatchIntent(ToggleActiveIntent) })
            }
            .padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy((4 * scale).dp)) {
            if (metrics != null) {
                for (type in state.enabledMonitorTypes()) {
                    val item = pillOf(metrics, type) ?: continue
                    MetricPill(item, state.opacityValue, scale)
                }
            }
        }
        if (state.visibility == OverlayVisibility.ACTIVE) {
            PanelButton(stringResource(if (state.positionLocked) R.string.overlay_panel_unlock else R.string.overlay_panel_lock)) {
                stateHolder.dispatchIntent(ToggleLockIntent)
            }
            OverlayConfigScreen(
                Modifier, state, { intent: Any? -> stateHolder.dispatchIntent(intent as OverlayIntent) }, onRequestHideOverlay,
                gameName, state.gameImage, currentComposer, 0,
            )
        }
    }
}

/**
 * The pill that shows [type], as TickCollector stores them; PACKET_LOSS and GPU have none. An
 * item without a value (nothing measured yet) gives null.
 */
internal fun pillOf(metrics: UiState, type: MetricType): ConnectionItem? {
    val item = when (type) {
        MetricType.CONNECTION_HEALTH -> metrics.connectionHealth
        MetricType.CONNECTION_DISTANCE -> metrics.connectionDistance
        MetricType.PING -> metrics.connectionItem
        MetricType.RAM -> metrics.ram
        MetricType.BATTERY -> metrics.battery
        MetricType.CPU -> metrics.cpu
        MetricType.TEMPERATURE -> metrics.temperature
        MetricType.PACKET_LOSS, MetricType.GPU -> null
    }
    return item?.takeIf { it.value != null }
}

/**
 * One metric pill: the item's icon in its tint, then prefix, value and suffix in the item's
 * colour, on black at [opacity] percent, scaled by [scale].
 */
@Composable
internal fun MetricPill(item: ConnectionItem, opacity: Int, scale: Float) {
    val textColor = item.color?.let { colorResource(it) } ?: Color.White
    Row(
        modifier = Modifier
            .background(Color.Black.copy(alpha = opacity / 100f), RoundedCornerShape(50))
            .padding(horizontal = (8 * scale).dp, vertical = (4 * scale).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        item.icon?.let { icon ->
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size((10 * scale).dp),
                colorFilter = item.iconTint?.let { ColorFilter.tint(colorResource(it)) },
            )
            Spacer(Modifier.width((4 * scale).dp))
        }
        BasicText(
            text = (item.prefix ?: "") + (item.value ?: "") + (item.suffix ?: ""),
            style = TextStyle(color = textColor, fontSize = (12 * scale).sp),
        )
    }
}

@Composable
private fun PanelButton(label: String, onClick: () -> Unit) {
    BasicText(
        text = label,
        style = TextStyle(color = Color.White, fontSize = 12.sp),
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(50))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
    )
}
