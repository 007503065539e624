@file:JvmName("RadioIndicator")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The round mark beside an option: a ring in Colors.accent with a filled dot while [selected],
 * a ring in Colors.inactive without a dot otherwise. Sizes are chosen here.
 */
@Composable
fun radioIndicator(selected: Boolean) {
    val ringColor = Color((if (selected) Colors.accent else Colors.inactive).toULong())
    Box(Modifier.size(18.dp).border(2.dp, ringColor, CircleShape).padding(4.dp)) {
        if (selected) {
            Box(Modifier.fillMaxSize().background(Color(Colors.accent.toULong()), CircleShape))
        }
    }
}
