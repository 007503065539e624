@file:JvmName("CompositionKeys")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A settings row: [title] over [description] on the left, a switch on the right showing
 * [checked]. Tapping anywhere on the row calls [onCheckedChange] with the opposite of [checked];
 * the row does not hold the value itself. A row that is not [enabled] ignores taps and is drawn
 * dimmed. The switch's sizes are chosen here; its track is Colors.accent when on and
 * Colors.inactive when off.
 */
@Composable
fun switchSetting(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    val typography = loadAppTypography(currentComposer)
    Row(
        modifier
            .fillMaxWidth()
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
            .alpha(if (enabled) 1f else 0.4f),
        horizontalArrangement = Arrangement.spacedBy(Spacing.rowPadding.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.smallGap.dp)) {
            text(title, color = Colors.primaryText, style = selectTextStyle(typography, TypographyToken.LabelText100))
            text(description, color = Colors.secondaryText, style = selectTextStyle(typography, TypographyToken.ParagraphText300))
        }
        val trackColor = Color((if (checked) Colors.accent else Colors.inactive).toULong())
        Box(Modifier.size(40.dp, 24.dp).background(trackColor, CircleShape).padding(3.dp)) {
            Box(
                Modifier
                    .align(if (checked) Alignment.CenterEnd else Alignment.CenterStart)
                    .size(18.dp)
                    .background(Color(Colors.thumb.toULong()), CircleShape)
            )
        }
    }
}
