/*
 * Android widget receiver for the small Games widget, drawn by GamesSource(1). After Glance
 * handles an update or deletion, it passes the widget ids to WidgetHelper under the kind
 * "optimization_small".
 */
package com.norrebex.gamebooster.widgets

import android.appwidget.AppWidgetManager
import android.content.Context

import unnamed.GamesSource
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import unnamed.WidgetHelper

class GamesSmallWidgetReceiver : GlanceAppWidgetReceiver() {
  /**
   * The getter reads the field below only when it is called, after construction has set it.
   */
  override val glanceAppWidget: GlanceAppWidget get() = gamesSmallSource
  private val gamesSmallSource = GamesSource(1)

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    super.onDeleted(context, appWidgetIds)
    WidgetHelper.clear(context, "optimization_small", appWidgetIds)
  }

  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    // super runs first so Glance does its own update before WidgetHelper records these ids.
    super.onUpdate(context, appWidgetManager, appWidgetIds)
    WidgetHelper.update(context, "optimization_small", appWidgetIds)
  }
}
