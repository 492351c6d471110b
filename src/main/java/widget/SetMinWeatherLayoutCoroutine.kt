/*
 * Builds the RemoteViews for the small weather widget on the Default dispatcher. It first saves
 * the update time in MMKV and sets the city name, then reads the cached local weather for the
 * current city. If there is weather data, it shows the artwork, temperature, range and
 * description, and a tap starts the activity from DeskWidgetHelper.topNewsIntent. If there is
 * none, it shows a no-data panel whose message depends on the network. In that case a tap sends a
 * REFRESH_WIDGET intent to DeskWidgetService carrying this widget id.
 */
package widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.deskwidget.DeskWidgetService
import com.zaldatix.android.brivobex.deskwidget.MinWeatherDeskWidget
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import display.ScreenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.startup2.NetworkUtils
import app.holders.MMKVWeatherRepository

suspend fun setMinWeatherLayoutCoroutine(
    appContext: Context,
    appWidgetId: Int
): RemoteViews = withContext(Dispatchers.Default) {

    // The key includes the widget class name, so each widget type keeps its own last-update time.
    // A failed write is ignored and the layout is still built.
    val lastUpTimeKey = "last_up_desk_widget_time_${MinWeatherDeskWidget::class.java.name}"
    val now = System.currentTimeMillis()
    try {
        MMKV.defaultMMKV().encode(lastUpTimeKey, now)
    } catch (e: Exception) {
        e.toString()
    }

    val remoteViews = RemoteViews(appContext.packageName, R.layout.view_min_weather_desk_widget)

    val city = CityLocator.getCurrentCity()
    // The return value is not used. The weather shown below comes from getCurrentWeatherLocal,
    // called with the city read again.
    MMKVWeatherRepository.getWeatherForCity2(city, "Local")

    remoteViews.setTextViewText(
        R.id.tv_location,
        CityLocator.getDisplayCityName2()
    )

    val currentCity = CityLocator.getCurrentCity()
    val currentWeatherLocal = MMKVWeatherRepository.getCurrentWeatherLocal(currentCity)

    if (currentWeatherLocal == null) {

        remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)

        // The icon and text tell a connected device that simply has no data apart from one that is
        // offline.
        if (NetworkUtils.isNetworkConnected(appContext)) {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            remoteViews.setTextViewText(R.id.tv_no_data,
                appContext.getString(R.string.App_NoData)
            )
        } else {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            remoteViews.setTextViewText(R.id.tv_no_data,
                appContext.getString(R.string.App_Comment_Failed_Network)
            )
        }
        val intent = Intent(appContext, DeskWidgetService::class.java)
        intent.action = "REFRESH_WIDGET"
        intent.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
        intent.putExtra(
            "EXTRA_KEY_WIDGET_TYPE",
            4
        )

        // Using appWidgetId as the request code keeps one service PendingIntent per widget, so
        // FLAG_UPDATE_CURRENT only replaces that widget's extras. From Android 12 (S) a mutability
        // flag is required, hence FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getService(
            appContext, appWidgetId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        )

        remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)

    } else {

        remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)

        // Both sizes are turned from dp into pixels before the rounded weather bitmap is built.
        val resId = currentWeatherLocal.bigResId
        val bitmap = DeskWidgetHelper.loadRoundedCover(
            appContext, resId,
            ScreenUtil.dp(81f),
            ScreenUtil.dp(95f)
        )
        remoteViews.setImageViewBitmap(R.id.iv_weather, bitmap)

        // If main is null, the three temperature views are not set here, and the description below
        // falls back to an empty string.
        currentWeatherLocal.main?.let { mainComm ->
            remoteViews.setTextViewText(R.id.tv_cur_tem_value, mainComm.tempDes)
            remoteViews.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.getUnit())
            remoteViews.setTextViewText(R.id.tv_tem_rang_value, mainComm.rangTempDesOneUnit)
        }

        val weatherDescText = currentWeatherLocal.weather?.getMainDesc(appContext) ?: ""
        remoteViews.setTextViewText(R.id.tv_weather_desc, weatherDescText)


        val intent = DeskWidgetHelper.topNewsIntent(appContext)
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            DeskWidgetHelper.nextRequestCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        )
        remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)
    }

    return@withContext remoteViews
}
