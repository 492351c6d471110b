package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.holders.MMKVWeatherRepository
import app.startup2.NetworkUtils
import app.location.CityLocator
import display.ScreenUtil
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.deskwidget.DeskWidgetService
import com.zaldatix.android.brivobex.deskwidget.LongWeatherDeskWidget
import com.zaldatix.android.brivobex.deskwidget.MinNewsDeskWidget
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV

object DeskWidgetHelper {

    suspend fun longWeatherLayoutCoroutine(context: Context, appWidgetId: Int): RemoteViews {
        // On Android 12 (S) and later a PendingIntent must declare mutability, so IMMUTABLE is
        // added there; older versions get 0 and keep the default.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE
        // 保存更新时间
        val updateTimeKey = "last_up_desk_widget_time_${LongWeatherDeskWidget::class.java.name}"
        val currentTime = System.currentTimeMillis()
        // A failure here is caught so the layout is still built and returned.
        try {
            MMKV.defaultMMKV().encode(updateTimeKey, currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        val remoteView = RemoteViews(context.packageName, R.layout.view_long_weather_desk_widget)
        // The cast requires the repository to return an ArrayList; any other List implementation
        // throws ClassCastException here.
        val weatherDataList: ArrayList<WeatherInfo> =
            MMKVWeatherRepository.getTodayWeather(CityLocator.currentCity) as ArrayList<WeatherInfo>
        // 为widget设置标题
        remoteView.setTextViewText(R.id.tv_location, CityLocator.displayCityName2)
        // 需要维护一个当前天气
        val currentInfo = MMKVWeatherRepository.getCurrentWeatherLocal(CityLocator.currentCity)
        // Without a current weather record the no-data view is shown and the hourly list is
        // ignored, even if it has entries.
        if (currentInfo == null) {
            // 展示无数据界面
            remoteView.setViewVisibility(R.id.rl_content, View.GONE)
            remoteView.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            // The message depends on connectivity: online means the data is just absent, offline
            // shows the network-failure text.
            if (NetworkUtils.isNetworkAvailable(context)) {
                remoteView.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                remoteView.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            } else {
                remoteView.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                remoteView.setTextViewText(
                    R.id.tv_no_data,
                    context.getString(R.string.App_Comment_Failed_Network)
                )
            }
            val refreshIntent = Intent(context, DeskWidgetService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                // This widget sends type 5; minNewsLayoutCoroutine sends 1 to the same service
                // action.
                putExtra(
                    "EXTRA_KEY_WIDGET_TYPE",
                    5
                )
            }
            // PendingIntents match on the intent (extras excluded) plus request code, so distinct
            // codes stop FLAG_UPDATE_CURRENT on one widget overwriting another widget's id extra.
            val requestCode = appWidgetId // 使用唯一的 appWidgetId 作为 requestCode
            val refreshPendingIntent = PendingIntent.getService(
                context,
                requestCode,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlag
            )
            // Tapping the no-data view asks DeskWidgetService to refresh this widget instead of
            // opening the app.
            remoteView.setOnClickPendingIntent(R.id.rootView, refreshPendingIntent)
        } else {
            remoteView.setViewVisibility(R.id.rl_content, View.VISIBLE)
            remoteView.setViewVisibility(R.id.ll_no_data, View.GONE)
            remoteView.setImageViewBitmap(
                R.id.iv_weather,
                loadRoundedCover(
                    context,
                    currentInfo.bigResId,
                    ScreenUtil.dp2px(104f),
                    ScreenUtil.dp2px(105f),
                )
            )
            // If main is null, the temperature and range texts are not set by this call.
            currentInfo.main?.let {
                remoteView.setTextViewText(R.id.tv_cur_tem_value, it.tempDes)
                remoteView.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.getUnit())
                remoteView.setTextViewText(R.id.tv_tem_rang_value, it.rangTempDesOneUnit)
            }
            // An empty string is used when there is no weather description.
            remoteView.setTextViewText(
                R.id.tv_weather_desc,
                currentInfo.weather?.getMainDesc(context) ?: ""
            )
            // Seven slots are always bound; with 4 entries, slots 5 to 7 receive a null item.
            val datasNum = weatherDataList.size
            (0..6).forEach { index ->
                val itemInfo = if (index < datasNum) weatherDataList[index] else null
                when (index) {
                    0 -> {
                        bindHourlyWeather(
                            context,
                            remoteView,
                            index,
                            itemInfo,
                            R.id.ll_weather_1,
                            R.id.tv_time_1,
                            R.id.iv_weather_icon_1,
                            R.id.tv_tem_1,
                        )
                    }

                    1 -> {
                        bindHourlyWeather(
                            context,
                            remoteView,
                            index,
                            itemInfo,
                            R.id.ll_weather_2,
                            R.id.tv_time_2,
                            R.id.iv_weather_icon_2,
                            R.id.tv_tem_2,
                        )
                    }

                    2 -> {
                        bindHourlyWeather(
                            context,
                            remoteView,
                            index,
                            itemInfo,
                            R.id.ll_weather_3,
                            R.id.tv_time_3,
                            R.id.iv_weather_icon_3,
                            R.id.tv_tem_3,
                        )
                    }

                    3 -> {
                        bindHourlyWeather(
                            context,
                            remoteView,
                            index,
                            itemInfo,
                            R.id.ll_weather_4,
                            R.id.tv_time_4,
                            R.id.iv_weather_icon_4,
                            R.id.tv_tem_4,
                        )
                    }

                    4 -> {
                        bindHourlyWeather(
                            context,
                            remoteView,
                            index,
                            itemInfo,
                            R.id.ll_weather_5,
                            R.id.tv_time_5,
                            R.id.iv_weather_icon_5,
                            R.id.tv_tem_5,
                        )
                    }

                    5 -> {
                        bindHourlyWeather(
                            context,
                            remoteView,
                            index,
                            itemInfo,
                            R.id.ll_weather_6,
                            R.id.tv_time_6,
                            R.id.iv_weather_icon_6,
                            R.id.tv_tem_6,
                        )
                    }

                    6 -> {
                        bindHourlyWeather(
                            context,
                            remoteView,
                            index,
                            itemInfo,
                            R.id.ll_weather_7,
                            R.id.tv_time_7,
                            R.id.iv_weather_icon_7,
                            R.id.tv_tem_7,
                        )
                    }
                }
            }

            val intent = topNewsIntent(context)
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                nextRequestCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlag
            )
            remoteView.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        }

        return remoteView
    }

    suspend fun minNewsLayoutCoroutine(context: Context, appWidgetId: Int): RemoteViews {
        // 保存更新时间
        val updateTimeKey = "last_up_desk_widget_time_${MinNewsDeskWidget::class.java.name}"
        val currentTime = System.currentTimeMillis()
        // A failure here is caught so the layout is still built and returned.
        try {
            MMKV.defaultMMKV().encode(updateTimeKey, currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        val remoteView = RemoteViews(context.packageName, R.layout.view_min_news_desk_widget)
        // 展示loading
        remoteView.setTextViewText(R.id.tv_news_title, context.getString(R.string.App_Loading_News))
        // Only one item is requested, and only the first is displayed.
        val newsList = loadDeskWidgetData(1)
        if (newsList.isEmpty()) {
            remoteView.setViewVisibility(R.id.rl_content, View.GONE)
            remoteView.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            if (NetworkUtils.isNetworkAvailable(context)) {
                remoteView.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                remoteView.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            } else {
                remoteView.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                remoteView.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
            }

            val refreshIntent = Intent(context, DeskWidgetService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 1)
            }
            // Keyed by appWidgetId for the same reason as in longWeatherLayoutCoroutine:
            // per-widget codes keep each refresh intent's extras separate.
            val requestCode = appWidgetId // 使用唯一的 appWidgetId 作为 requestCode
            val refreshPendingIntent = PendingIntent.getService(
                context,
                requestCode,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            remoteView.setOnClickPendingIntent(R.id.rootView, refreshPendingIntent)
            // Returns early so the content branch never runs on an empty list.
            return remoteView
        } else {
            val news = newsList[0]
            val bitmap = loadNewsCover(
                context,
                news,
                ScreenUtil.dp2px(144f),
                ScreenUtil.dp2px(144f),
                ScreenUtil.dp2px(20f).toFloat()
            )
            remoteView.setViewVisibility(R.id.rl_content, View.VISIBLE)
            remoteView.setViewVisibility(R.id.ll_no_data, View.GONE)
            remoteView.setImageViewBitmap(R.id.iv_news_cover, bitmap)
            remoteView.setTextViewText(R.id.tv_news_title, news.title)
            // Voice takes precedence over video if both flags are set; otherwise the badge is
            // hidden.
            if (news.isVoiceNews) {
                remoteView.setViewVisibility(R.id.iv_flg, View.VISIBLE)
                remoteView.setImageViewResource(R.id.iv_flg, R.drawable.ic_audio_frequency_list)
            } else if (news.isVideoNews) {
                remoteView.setViewVisibility(R.id.iv_flg, View.VISIBLE)
                remoteView.setImageViewResource(R.id.iv_flg, R.drawable.icon_video)
            } else {
                remoteView.setViewVisibility(R.id.iv_flg, View.GONE)
            }

            // The tap opens this specific item, identified by both id and newsId.
            val intent = newsIntent(context, news.id, news.newsId)
            val pendingIntent =
                PendingIntent.getActivity(context, nextRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            remoteView.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        }
        return remoteView
    }

    /**
     * Replaces the widget's whole view with the given RemoteViews.
     */
    fun minWeatherWidgetUpdater(appWidgetManager: AppWidgetManager, appWidgetId: Int, views: RemoteViews) {
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Replaces the widget's whole view with the given RemoteViews.
     */
    fun minNewsWidgetUpdater(appWidgetManager: AppWidgetManager, appWidgetId: Int, views: RemoteViews) {
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
