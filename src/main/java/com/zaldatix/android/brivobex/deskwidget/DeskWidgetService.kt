package com.zaldatix.android.brivobex.deskwidget

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.IBinder
import app.util.NewsCoroutines
import kotlinx.coroutines.launch

/**
 * Started by a tap on a widget's no-data panel ("REFRESH_WIDGET"): rebuilds that one widget and
 * stops itself.
 */
class DeskWidgetService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val appWidgetId = intent?.getIntExtra(EXTRA_KEY_APP_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val type = intent?.getIntExtra(EXTRA_KEY_WIDGET_TYPE, 0) ?: 0
        if (intent?.action != ACTION_REFRESH_WIDGET || appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        NewsCoroutines.mainScope.launch {
            try {
                val views = buildDeskWidget(applicationContext, type, appWidgetId)
                if (views != null) {
                    AppWidgetManager.getInstance(applicationContext).updateAppWidget(appWidgetId, views)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_REFRESH_WIDGET = "REFRESH_WIDGET"
        const val EXTRA_KEY_APP_WIDGET_ID = "EXTRA_KEY_APP_WIDGET_ID"
        const val EXTRA_KEY_WIDGET_TYPE = "EXTRA_KEY_WIDGET_TYPE"
    }
}
