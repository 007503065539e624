package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize

/**
 * The widgets' disabled screen (WidgetTheme.DisabledState; DispatchFunction2 mode 1 restarts it):
 * the whole widget, centred, holding DispatchFunction2's mode-0 sections (the message and the
 * empty bottom box).
 */
object HolderScreen {
    @JvmStatic
    @Composable
    fun content(strings: StringMapHolder) {
        Column(modifier = GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            DispatchFunction2(strings).invoke(currentComposer, 0)
        }
    }
}
