/*
 * Builds the RemoteViews for the big weather desk widget from locally cached weather for the
 * current city. It first records a refresh timestamp in MMKV, then reads the hourly list, the
 * future daily list and the current conditions from MMKVWeatherRepository. Without current
 * conditions it shows a no-data panel, and tapping it asks DeskWidgetService to refresh this
 * widget. Otherwise it fills the current, seven hourly and four daily slots through
 * DeskWidgetHelper, and tapping opens the topNewsIntent activity. The views are only returned, so
 * the caller must still push them, for example with updateWidgetAction.
 */
package widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.deskwidget.BigWeatherDeskWidget
import com.zaldatix.android.brivobex.deskwidget.DeskWidgetService
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.location.CityLocator
import app.startup2.NetworkUtils
import app.holders.MMKVWeatherRepository
import display.ScreenUtil
import kotlin.math.roundToInt

suspend fun buildBigWeatherLayout(
    context: Context,
    appWidgetId: Int
): RemoteViews {
    //更新刷新时间戳
    try {
        // The key includes the widget class name, so each widget type keeps its own last-update
        // time. Any exception here is caught, and the layout is still built.
        MMKV.defaultMMKV().encode("last_up_desk_widget_time_${BigWeatherDeskWidget::class.java.name}", System.currentTimeMillis())
    } catch (e: Exception) {
        e.toString()
    }

    val remoteViews =
        RemoteViews(context.packageName, R.layout.view_big_weather_desk_widget)

    // These casts require the repository to return ArrayList instances; any other List type throws
    // ClassCastException here. The future list must also be mutable, because it is reversed in
    // place below.
    val currentWeatherData: ArrayList<WeatherInfo> = MMKVWeatherRepository.getTodayWeather(CityLocator.getCurrentCity()) as ArrayList<WeatherInfo>
    val futureWeatherData: ArrayList<WeatherInfo> = MMKVWeatherRepository.getNextWeather(CityLocator.getCurrentCity()) as ArrayList<WeatherInfo>
    remoteViews.setTextViewText(R.id.tv_location, CityLocator.getDisplayCityName2())

    val weatherInfo = MMKVWeatherRepository.getCurrentWeatherLocal(CityLocator.getCurrentCity())
    // A null current weather selects the empty state. The hourly and daily lists are then not
    // bound, even when they hold entries.
    if (weatherInfo == null) {
        remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
        // The message depends on connectivity: with a network the generic no-data text is shown,
        // and without one the network-failure text.
        if (NetworkUtils.isNetworkAvailable(context)) {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            remoteViews.setTextViewText(
                R.id.tv_no_data,
                context.getString(R.string.App_NoData)
            )
        } else {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            remoteViews.setTextViewText(
                R.id.tv_no_data,
                context.getString(R.string.App_Comment_Failed_Network)
            )
        }
        // The service learns which widget to refresh from the widget id extra. Using appWidgetId
        // as the request code keeps one pending intent per widget, and FLAG_UPDATE_CURRENT
        // replaces its extras. From Android 12 (S) on, a mutability flag is required, so
        // FLAG_IMMUTABLE is added there.
        val intent = Intent(context, DeskWidgetService::class.java).apply {
            action = "REFRESH_WIDGET"
            putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
            putExtra(
                "EXTRA_KEY_WIDGET_TYPE",
                6
            )
        }

        //设置点击事件
        remoteViews.setOnClickPendingIntent(
            R.id.rootView, PendingIntent.getService(
                context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        )
    } else {
        remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)

        // 当前天气图标
        remoteViews.setImageViewBitmap(
            R.id.iv_weather,
            DeskWidgetHelper.getBitmapFromRes(context, weatherInfo.bigResId, ScreenUtil.dp2px(104f), ScreenUtil.dp2px(105f))
        )

        // 当前天气信息（仅在有数据时设置）
        weatherInfo.main?.let {
            // When main is null, these three texts are not set and the layout's defaults stay.
            remoteViews.setTextViewText(R.id.tv_cur_tem_value, it.tempDes)
            remoteViews.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.getUnit())
            remoteViews.setTextViewText(R.id.tv_tem_rang_value, it.rangTempDesOneUnit)
        }
        // A missing weather part gives an empty description, so the text view is still set.
        val weatherDesc = weatherInfo.weather?.getMainDesc(context) ?: ""
        remoteViews.setTextViewText(R.id.tv_weather_desc, weatherDesc)

        // 动态逐时天气（最多 7 条）
        val hourlySize = currentWeatherData.size
        // All seven slots are bound even when the list is shorter. For example, with 5 hourly
        // entries, slots 6 and 7 receive null info.
        for (i in 0 until 7) {
            val info = if (i < hourlySize) currentWeatherData[i] else null
            when (i) {
                // Each branch maps an index to one slot's view ids. Adding a slot needs both a new
                // branch and a higher loop bound.
                0 -> DeskWidgetHelper.bindHourlyWeather(
                    context,
                    remoteViews,
                    i,
                    info,
                    R.id.ll_weather_1,
                    R.id.tv_time_1,
                    R.id.iv_weather_icon_1,
                    R.id.tv_tem_1
                )
                1 -> DeskWidgetHelper.bindHourlyWeather(
                    context,
                    remoteViews,
                    i,
                    info,
                    R.id.ll_weather_2,
                    R.id.tv_time_2,
                    R.id.iv_weather_icon_2,
                    R.id.tv_tem_2
                )
                2 -> DeskWidgetHelper.bindHourlyWeather(
                    context,
                    remoteViews,
                    i,
                    info,
                    R.id.ll_weather_3,
                    R.id.tv_time_3,
                    R.id.iv_weather_icon_3,
                    R.id.tv_tem_3
                )
                3 -> DeskWidgetHelper.bindHourlyWeather(
                    context,
                    remoteViews,
                    i,
                    info,
                    R.id.ll_weather_4,
                    R.id.tv_time_4,
                    R.id.iv_weather_icon_4,
                    R.id.tv_tem_4
                )
                4 -> DeskWidgetHelper.bindHourlyWeather(
                    context,
                    remoteViews,
                    i,
                    info,
                    R.id.ll_weather_5,
                    R.id.tv_time_5,
                    R.id.iv_weather_icon_5,
                    R.id.tv_tem_5
                )
                5 -> DeskWidgetHelper.bindHourlyWeather(
                    context,
                    remoteViews,
                    i,
                    info,
                    R.id.ll_weather_6,
                    R.id.tv_time_6,
                    R.id.iv_weather_icon_6,
                    R.id.tv_tem_6
                )
                6 -> DeskWidgetHelper.bindHourlyWeather(
                    context,
                    remoteViews,
                    i,
                    info,
                    R.id.ll_weather_7,
                    R.id.tv_time_7,
                    R.id.iv_weather_icon_7,
                    R.id.tv_tem_7
                )
            }
        }

        // 动态未来天气（最多 4 条）
        // 超过 4 条时先反转列表
        val showDate = futureWeatherData.size <= 4
        // With more than four entries, the list is reversed in place and showDate is false. For
        // six entries d1 to d6, the slots show d6, d5, d4 and d3. With four or fewer entries, the
        // order is kept and showDate is true.
        if (!showDate) {
            futureWeatherData.reverse()
        }
        val futureSize = futureWeatherData.size
        // maxTempMax starts at 0, so it stays 0 when every shown maximum is negative. For example,
        // maxima of -3 and -1 give 0. minTempMin is seeded from entry 0, so minima of -8 and -5
        // give -8. A missing main or temperature counts as 0.
        var maxTempMax = 0
        var minTempMin = 0
        // Only the first four entries after any reversal are scanned, which are exactly the days
        // that get displayed.
        for (i in 0 until 4) {
            if (i < futureSize) {
                val info = futureWeatherData[i]
                val min = info.main?.tempMin?.let { it.roundToInt() } ?: 0
                val max = info.main?.tempMax?.let { it.roundToInt() } ?: 0
                if (max > maxTempMax) {
                    maxTempMax = max
                }
                if (i == 0 || min < minTempMin) {
                    minTempMin = min
                }
            }
        }
        // Every slot receives the same maxTempMax, minTempMin and showDate. Slots beyond the list
        // size get null info.
        for (i in 0 until 4) {
            val info = if (i < futureSize) futureWeatherData[i] else null
            when (i) {
                0 -> DeskWidgetHelper.bindWeatherChart(
                    context, remoteViews, i, showDate, info, maxTempMax, minTempMin,
                    R.id.tv_day_time_1, R.id.iv_day_weather_icon_1, R.id.tv_day_tem_min_1, R.id.iv_day_tem_1, R.id.tv_day_tem_max_1
                )
                1 -> DeskWidgetHelper.bindWeatherChart(
                    context, remoteViews, i, showDate, info, maxTempMax, minTempMin,
                    R.id.tv_day_time_2, R.id.iv_day_weather_icon_2, R.id.tv_day_tem_min_2, R.id.iv_day_tem_2, R.id.tv_day_tem_max_2
                )
                2 -> DeskWidgetHelper.bindWeatherChart(
                    context, remoteViews, i, showDate, info, maxTempMax, minTempMin,
                    R.id.tv_day_time_3, R.id.iv_day_weather_icon_3, R.id.tv_day_tem_min_3, R.id.iv_day_tem_3, R.id.tv_day_tem_max_3
                )
                3 -> DeskWidgetHelper.bindWeatherChart(
                    context, remoteViews, i, showDate, info, maxTempMax, minTempMin,
                    R.id.tv_day_time_4, R.id.iv_day_weather_icon_4, R.id.tv_day_tem_min_4, R.id.iv_day_tem_4, R.id.tv_day_tem_max_4
                )
            }
        }

        // When data exists, the tap opens the activity from topNewsIntent. Its request code comes
        // from nextRequestCode rather than from the widget id.
        val intent = DeskWidgetHelper.topNewsIntent(context)
        // 设置跳转
        remoteViews.setOnClickPendingIntent(
            R.id.rootView, PendingIntent.getActivity(
                context, DeskWidgetHelper.nextRequestCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        )
    }


    return remoteViews
}
