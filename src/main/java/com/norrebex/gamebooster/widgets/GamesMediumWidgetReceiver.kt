/*
 * Android widget receiver for the medium Games widget, drawn by GamesSource(0). After Glance
 * handles an update or deletion, it passes the widget ids to WidgetHelper under the kind
 * "optimization_medium", not under a games-named kind.
 */
package com.norrebex.gamebooster.widgets

import android.appwidget.AppWidgetManager
import android.content.Context

import unnamed.GamesSource
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import unnamed.WidgetHelper

// ─── Games widgets ───────────────────────────────────────────────
class GamesMediumWidgetReceiver : GlanceAppWidgetReceiver() {
  /**
   * A getter is used here, not an initializer, so it reads the field below only when it is called,
   * after construction has set it.
   */
  override val glanceAppWidget: GlanceAppWidget get() = gamesMediumSource
  private val gamesMediumSource = GamesSource(0)

  override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    super.onDeleted(context, appWidgetIds)
    // The kind string must match the one in onUpdate so update and clear act on the same entries.
    WidgetHelper.clear(context, "optimization_medium", appWidgetIds)
  }

  override fun onUpdate(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
  ) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)
    WidgetHelper.update(context, "optimization_medium", appWidgetIds)
  }
}
