/*
 * Gives app widget providers a shared onUpdate. It launches a coroutine on
 * NewsCoroutines.mainScope and calls the subclass's suspend updateWidget once per widget id, one
 * after another, so each update finishes before the next one starts.
 */
package widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import app.util.NewsCoroutines
import kotlinx.coroutines.launch

abstract class BaseWidgetProvider : AppWidgetProvider() {

    abstract suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int)

    /**
     * The launched coroutine is not awaited, so the widget work may still be running after
     * onUpdate returns.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null context or manager ends the update without a call, since updateWidget needs both
        // to be non-null.
        if (context == null || appWidgetManager == null) return
        NewsCoroutines.mainScope.launch {
            // Without explicit ids, update every widget bound to this provider class
            val widgetIds = appWidgetIds ?: appWidgetManager.getAppWidgetIds(ComponentName(context, this@BaseWidgetProvider.javaClass)) ?: return@launch
            // If one updateWidget call throws, the ids after it in the loop are not updated.
            for (appWidgetId in widgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    companion object {
    }

}
