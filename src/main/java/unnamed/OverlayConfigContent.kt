@file:JvmName("OverlayConfigContent")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.norrebex.gamebooster.R
import kotlin.math.roundToInt

/*
 * The bodies of the overlay settings' two collapsible cards (OverlayConfigScreenKt.OverlayConfigScreen).
 * The ComposableLambda classes OverlayPreviewContent and DisplayedInfoContent, which the screen hands
 * to AnimatedVisibility, call them. Colours, spacings and text styles are the design system's
 * (Colors, Spacing, the screen's TypographyStyles).
 */

/** Width of OverlayConfigScreenKt.OrientationSelector's menu, in dp. */
private const val ORIENTATION_MENU_WIDTH = 244

/**
 * The style card: a live preview of the overlay, the orientation row, and the opacity (0..100)
 * and size (80..200) sliders, the ranges the state holder clamps to. Each control sends its intent
 * through [onIntent]. Tapping the orientation row opens or closes [menuOpenState]'s orientation
 * menu (OverlayConfigScreenKt.SwitchOption), which drops down over the sliders below the row, end
 * aligned with it; the row's position and size, kept in [rowOffsetState] and [rowSizeState],
 * place it. Choosing an orientation sends SetOrientation and closes the menu.
 */
@Composable
fun StyleCardContent(
    title: String?,
    iconPath: String?,
    uiState: OverlayUiState,
    onIntent: (OverlayIntent) -> Unit,
    typography: TypographyStyles,
    rowOffsetState: MutableState<Offset>,
    rowSizeState: MutableState<IntSize>,
    menuOpenState: MutableState<Boolean>,
) {
    Box(Modifier.fillMaxWidth()) {
        Column(
            Modifier.fillMaxWidth().padding(bottom = Spacing.rowPadding.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.itemGap.dp),
        ) {
            OverlayConfigScreenKt.OverlayStylePreview(
                title, iconPath, uiState.opacityValue, uiState.overlapSizeValue, uiState.orientationState, currentComposer, 0,
            )
            Row(
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        rowOffsetState.value = it.positionInParent()
                        rowSizeState.value = it.size
                    }
                    .clickable { menuOpenState.value = !menuOpenState.value }
                    .padding(vertical = Spacing.rowPadding.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BasicText(
                    stringResource(R.string.overlay_config_orientation),
                    style = typography.labelText100.copy(color = Color(Colors.primaryText.toULong())),
                )
                BasicText(
                    stringResource(orientationLabel(uiState.orientationState)),
                    style = typography.labelText100.copy(color = Color(Colors.secondaryText.toULong())),
                )
            }
            OverlayConfigScreenKt.SliderSetting(
                Modifier, stringResource(R.string.overlay_config_opacity), uiState.opacityValue,
                { value: Int -> onIntent(SetOpacity(value)) }, 0..100, currentComposer, 0,
            )
            OverlayConfigScreenKt.SliderSetting(
                Modifier, stringResource(R.string.overlay_config_size), uiState.overlapSizeValue,
                { value: Int -> onIntent(SetPillSize(value)) }, 80..200, currentComposer, 0,
            )
        }
        OverlayConfigScreenKt.SwitchOption(
            Modifier.offset {
                val offset = rowOffsetState.value
                val size = rowSizeState.value
                IntOffset(
                    (offset.x + size.width - ORIENTATION_MENU_WIDTH.dp.toPx()).roundToInt().coerceAtLeast(0),
                    offset.y.roundToInt() + size.height,
                )
            },
            menuOpenState.value,
            typography,
            uiState.orientationState,
            { orientation: OrientationState ->
                onIntent(SetOrientation(orientation))
                menuOpenState.value = false
            },
            currentComposer,
            0,
        )
    }
}

/**
 * The displayed-info card: one switch per metric in [metrics] (the ones the overlay can show on
 * this device), on while the metric is among uiState.monitorTypes. Turning one on appends it to
 * the chosen metrics and turning it off removes it, through SetMonitorTypes. Once [enabledCount]
 * metrics reach [maxDisplayed], the switches that are off are disabled.
 */
@Composable
fun DisplayedInfoCardContent(
    enabledCount: Int,
    maxDisplayed: Int,
    metrics: List<MetricType>,
    uiState: OverlayUiState,
    onIntent: (OverlayIntent) -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(bottom = Spacing.rowPadding.dp),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap.dp),
    ) {
        for (metric in metrics) {
            key(metric) {
                val shown = metric in uiState.monitorTypes
                switchSetting(
                    Modifier,
                    stringResource(metricTitle(metric)),
                    stringResource(metricDescription(metric)),
                    shown,
                    shown || enabledCount < maxDisplayed,
                    { on: Boolean ->
                        onIntent(
                            SetMonitorTypes(
                                if (on) uiState.monitorTypes + metric else uiState.monitorTypes.filter { it != metric },
                            ),
                        )
                    },
                )
            }
        }
    }
}

/** The label of each orientation, as the orientation menu names them. */
private fun orientationLabel(orientation: OrientationState): Int = when (orientation) {
    OrientationState.PORTRAIT -> R.string.overlay_dropdown_orientation_vertical
    OrientationState.LANDSCAPE -> R.string.overlay_dropdown_orientation_horizontal
    OrientationState.AUTO -> R.string.overlay_config_orientation_auto
}

/** Titles of the metrics that OverlayConfigScreenKt.overlayMetrics admits. */
private fun metricTitle(metric: MetricType): Int = when (metric) {
    MetricType.PING -> R.string.overlay_config_metric_ping
    MetricType.CONNECTION_DISTANCE -> R.string.overlay_config_metric_distance
    MetricType.RAM -> R.string.overlay_config_metric_ram
    MetricType.TEMPERATURE -> R.string.overlay_config_metric_temperature
    MetricType.CPU -> R.string.overlay_config_metric_cpu
    MetricType.BATTERY -> R.string.overlay_config_metric_battery
    else -> throw IllegalArgumentException("No overlay setting for $metric")
}

private fun metricDescription(metric: MetricType): Int = when (metric) {
    MetricType.PING -> R.string.overlay_config_metric_ping_desc
    MetricType.CONNECTION_DISTANCE -> R.string.overlay_config_metric_distance_desc
    MetricType.RAM -> R.string.overlay_config_metric_ram_desc
    MetricType.TEMPERATURE -> R.string.overlay_config_metric_temperature_desc
    MetricType.CPU -> R.string.overlay_config_metric_cpu_desc
    MetricType.BATTERY -> R.string.overlay_config_metric_battery_desc
    else -> throw IllegalArgumentException("No overlay setting for $metric")
}
