package unnamed

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Box

/**
 * The "recently optimized games" widget. [variant] 0 is the medium widget (three columns,
 * `optimization_medium`), 1 the small one (two columns, `optimization_small`), as the receivers and
 * `NativeWidgetModule.refreshAllWidgets` use them.
 */
class GamesSource(private val variant: Int) : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Read once per session: the stored snapshot and the logos already downloaded for it.
        val data = WidgetHelper.loadData(context)
        val bitmaps = WidgetComposablesKt.loadBitmaps(context, data)
        // The widget type goes into the tap deeplinks (`widget_type=`).
        val widgetType = if (variant == 0) "optimization_medium" else "optimization_small"
        provideContent {
            Box(modifier = WidgetComposablesKt.wineBackground()) {
                WidgetComposablesKt.GameGrid(data, bitmaps, variant == 0, widgetType, currentComposer, 0)
            }
        }
    }
}
