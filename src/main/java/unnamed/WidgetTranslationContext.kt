package unnamed

import androidx.compose.ui.unit.DpSize

/**
 * Where a widget view is being translated: the app widget, the size of the layout, and whether
 * the view sits inside a lazy collection (and which one).
 */
data class WidgetTranslationContext(
    val appWidgetId: Int,
    val layoutSize: DpSize,
    val isLazyCollectionDescendant: Boolean,
    val lazyCollectionId: Int,
)
