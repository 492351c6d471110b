package com.zaldatix.android.brivobex.deskwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.coroutineScope
import widget.BaseWidgetProvider
import widget.DeskWidgetHelper
import widget.DeskWidgetHelper.longNewsWidgetUpdate
import widget.buildBigWeatherLayout
import widget.setMinWeatherLayoutCoroutine

/**
 * Widget kinds as sent in DeskWidgetService's EXTRA_KEY_WIDGET_TYPE: 1 min news, 2 long news,
 * 3 big news, 4 min weather, 5 long weather, 6 big weather.
 */
internal suspend fun buildDeskWidget(context: Context, type: Int, appWidgetId: Int) = when (type) {
    1 -> DeskWidgetHelper.minNewsLayoutCoroutine(context, appWidgetId)
    2 -> coroutineScope { longNewsWidgetUpdate(context, appWidgetId) }
    3 -> coroutineScope { DeskWidgetHelper.bigNewsLayoutCoroutine(this, context, appWidgetId) }
    4 -> setMinWeatherLayoutCoroutine(context, appWidgetId)
    5 -> DeskWidgetHelper.longWeatherLayoutCoroutine(context, appWidgetId)
    6 -> buildBigWeatherLayout(context, appWidgetId)
    else -> null
}

/** Background of a widget instance: chosen once per widget id and kept. */
internal fun widgetGradient(kind: String, appWidgetId: Int): Int {
    val gradients = intArrayOf(R.drawable.bg_desk_widget_gradient_1, R.drawable.bg_desk_widget_gradient_2)
    val key = "desk_widget_gradient_${kind}_$appWidgetId"
    val mmkv = MMKV.defaultMMKV()
    var index = mmkv.decodeInt(key, -1)
    if (index !in gradients.indices) {
        index = gradients.indices.random()
        mmkv.encode(key, index)
    }
    return gradients[index]
}

/** Opens the app's top news from a widget, tagged with the widget id. */
internal fun widgetIntent(context: Context, appWidgetId: Int): Intent =
    DeskWidgetHelper.topNewsIntent(context).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

abstract class DeskWidgetProvider(private val type: Int) : BaseWidgetProvider() {
    override suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = buildDeskWidget(context, type, appWidgetId) ?: return
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}

class MinNewsDeskWidget : DeskWidgetProvider(1) {
    companion object {
        fun intent(context: Context, appWidgetId: Int) = widgetIntent(context, appWidgetId)
        fun getMinNewsGradient(appWidgetId: Int) = widgetGradient("min_news", appWidgetId)
    }
}

class LongNewsDeskWidget : DeskWidgetProvider(2) {
    companion object {
        fun intent(context: Context, appWidgetId: Int) = widgetIntent(context, appWidgetId)
        fun getLongNewsGradient(appWidgetId: Int) = widgetGradient("long_news", appWidgetId)
    }
}

class BigNewsDeskWidget : DeskWidgetProvider(3) {
    companion object {
        fun intent(context: Context, appWidgetId: Int, gradient: Int) =
            widgetIntent(context, appWidgetId).putExtra("widget_gradient", gradient)
        fun getBigNewsGradient(appWidgetId: Int) = widgetGradient("big_news", appWidgetId)
    }
}

class MinWeatherDeskWidget : DeskWidgetProvider(4) {
    companion object {
        fun intent(context: Context, appWidgetId: Int) = widgetIntent(context, appWidgetId)
        fun getMinWeatherGradient(appWidgetId: Int) = widgetGradient("min_weather", appWidgetId)
    }
}

class LongWeatherDeskWidget : DeskWidgetProvider(5) {
    companion object {
        fun intent(context: Context, appWidgetId: Int) = widgetIntent(context, appWidgetId)
        fun getLongWeatherGradient(appWidgetId: Int) = widgetGradient("long_weather", appWidgetId)
    }
}

class BigWeatherDeskWidget : DeskWidgetProvider(6) {
    companion object {
        fun intent(context: Context, appWidgetId: Int) = widgetIntent(context, appWidgetId)
        fun getBigWeatherGradient(appWidgetId: Int) = widgetGradient("big_weather", appWidgetId)
    }
}
