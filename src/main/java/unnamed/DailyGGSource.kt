package unnamed

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Column
import androidx.glance.layout.padding

/**
 * The Daily GG streak widget. [variant] 0 is the medium widget (`daily_gg_medium`), 1 the small
 * one (`daily_gg_small`), as the receivers and `NativeWidgetModule.refreshAllWidgets` use them.
 * Both variants draw the same content; the tree holds no layout that tells them apart.
 */
class DailyGGSource(private val variant: Int) : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val data = WidgetHelper.loadData(context)
        provideContent {
            Column(modifier = WidgetComposablesKt.wineBackground().padding(16.dp)) {
                val holder = StringMapHolder(data?.strings ?: emptyMap<String, String>())
                // The same order of states as WidgetComposablesKt.GameGrid: disabled first, then
                // the empty state while nothing is stored or the user is logged out.
                if (data != null && !data.enabled) {
                    WidgetTheme.DisabledState(holder)
                } else if (data == null || !data.isLoggedIn) {
                    WidgetComposablesKt.EmptyState(holder, currentComposer, 0)
                } else {
                    // The week row, the "GG Days" label and the streak letters.
                    ComposeBlock3(2, holder, data).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
