/*
 * Pushes the given RemoteViews to one app widget id, replacing its whole layout.
 */
package widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

fun updateLayout(
    manager: AppWidgetManager,
    widgetId: Int,
    views: RemoteViews
) {
    manager.updateAppWidget(
        widgetId, views
    )
}
