/*
 * Android widget receiver for the small Daily GG widget, drawn by DailyGGSource(1). After Glance
 * handles an update or deletion, it passes the affected widget ids to WidgetHelper under the kind
 * "daily_gg_small".
 */
package com.norrebex.gamebooster.widgets

import android.appwidget.AppWidgetManager
import android.content.Context

import unnamed.DailyGGSource
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import unnamed.WidgetHelper

class DailyGGSmallWidgetReceiver : GlanceAppWidgetReceiver() {
  /**
   * The getter is evaluated when called, so the field declared after it is already set by then.
   */
  override val glanceAppWidget: GlanceAppWidget get() = dailyGGSmallSource
  private val dailyGGSmallSource = DailyGGSource(1)

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    super.onDeleted(context, appWidgetIds)
    // The kind string must match the one in onUpdate.
    WidgetHelper.clear(context, "daily_gg_small", appWidgetIds)
  }

  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)
    WidgetHelper.update(context, "daily_gg_small", appWidgetIds)
  }
}
