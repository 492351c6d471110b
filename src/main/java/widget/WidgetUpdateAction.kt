/*
 * Pushes built RemoteViews to the app widget with the given id.
 */
package widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

fun updateWidgetAction(
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    views: RemoteViews
) {
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
