/*
 * Android widget receiver for the medium Daily GG widget, drawn by DailyGGSource(0). When
 * instances are deleted or updated, it first lets Glance handle the event, then passes the widget
 * ids to WidgetHelper under the kind "daily_gg_medium".
 */
package com.norrebex.gamebooster.widgets

import android.appwidget.AppWidgetManager
import android.content.Context

import unnamed.DailyGGSource
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import unnamed.WidgetHelper

// ─── Daily GG widgets ────────────────────────────────────────────
class DailyGGMediumWidgetReceiver : GlanceAppWidgetReceiver() {
  /**
   * A getter is used here, not an initializer, so it reads the field below only when it is called,
   * after construction has set it.
   */
  override val glanceAppWidget: GlanceAppWidget get() = dailyGGMediumSource
  private val dailyGGMediumSource = DailyGGSource(0)

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    // super runs first so Glance finishes its own cleanup before WidgetHelper clears the data for
    // these ids.
    super.onDeleted(context, appWidgetIds)
    WidgetHelper.clear(context, "daily_gg_medium", appWidgetIds)
  }

  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)
    // The kind string must match the one in onDeleted so update and clear act on the same entries.
    WidgetHelper.update(context, "daily_gg_medium", appWidgetIds)
  }
}
