package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding

/**
 * The disabled message alone, full width and padded 16 dp, without the screen around it
 * (DispatchFunction2 mode 3 restarts it).
 */
object HolderSummary {
    @JvmStatic
    @Composable
    fun content(strings: StringMapHolder) {
        Column(modifier = GlanceModifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            WidgetTheme.DisabledMessage(strings)
        }
    }
}
