package widget

import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import app.holders.MMKVWeatherRepository
import app.startup2.NetworkUtils
import app.location.CityLocator

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.deskwidget.DeskWidgetService
import com.zaldatix.android.brivobex.deskwidget.LongNewsDeskWidget
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object DeskWidgetHelper {

    /**
     * Extension on CoroutineScope so the image and weather jobs run as children of the caller's
     * scope; returns only after all of them finish.
     */
    suspend fun CoroutineScope.longNewsWidgetUpdate(context: Context, widgetId: Int): RemoteViews {
        // The key is per widget class, so each widget kind keeps its own last-update time.
        val key = "last_up_desk_widget_time_" + LongNewsDeskWidget::class.java.name
        val value = System.currentTimeMillis()
        try {
            // A failed timestamp write is swallowed so the widget still renders.
            MMKV.defaultMMKV().encode(key, value)
        } catch (ex: Exception) {
            ex.toString()
        }
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.view_long_news_desk_widget
        )
        remoteViews.setTextViewText(
            R.id.tv_app_name,
            context.getString(R.string.App_Name)
        )
        remoteViews.setTextViewText(
            R.id.tv_news_title_1,
            context.getString(R.string.App_Loading_News)
        )
        remoteViews.setTextViewText(
            R.id.tv_news_title_2,
            context.getString(R.string.App_Loading_News)
        )
        // The same type goes to the loader and into the refresh extras, so a tap reloads the same
        // feed.
        val type = 2
        val newsList = loadDeskWidgetData(type)
        if (newsList.isEmpty()) {
            remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            // Only the empty state checks the network, to choose between a no-data and a
            // no-network message.
            if (NetworkUtils.isNetworkAvailable(context)) {
                remoteViews.setImageViewResource(
                    R.id.iv_no_data,
                    R.drawable.ic_newspaper
                )
                remoteViews.setTextViewText(
                    R.id.tv_no_data,
                    context.getString(R.string.App_NoData)
                )
            } else {
                remoteViews.setImageViewResource(
                    R.id.iv_no_data,
                    R.drawable.ic_no_network
                )
                remoteViews.setTextViewText(
                    R.id.tv_no_data,
                    context.getString(R.string.App_Comment_Failed_Network)
                )
            }

            // In the empty state the whole widget becomes a refresh button. The request code is
            // widgetId, so each widget keeps one PendingIntent, and FLAG_UPDATE_CURRENT replaces
            // its extras.
            Intent(context, DeskWidgetService::class.java).also {
                it.action = "REFRESH_WIDGET"
                it.putExtra("EXTRA_KEY_APP_WIDGET_ID", widgetId)
                it.putExtra("EXTRA_KEY_WIDGET_TYPE", type)
                remoteViews.setOnClickPendingIntent(
                    R.id.rootView, PendingIntent.getService(context, widgetId, it,
                        PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                    )
                )
            }
            return remoteViews
        }
        remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)
        val news1 = newsList[0]
        // news2 is null when the list has exactly one item.
        val news2 = when {
            newsList.size > 1 -> {
                newsList[1]
            }
            else -> {
                null
            }
        }

        // Refresh the cached weather for the current city while the cover images load
        val loadWeatherData = async(Dispatchers.IO) {
            MMKVWeatherRepository.getWeatherForCity2(
                city = CityLocator.getCurrentCity(),
                from = "Local"
            )
        }

        // Both covers and the weather refresh run concurrently on IO, so the wait is roughly the
        // slowest of the three.
        val loadImage1 = async(Dispatchers.IO) {
            longWidgetImage1Loader(context, news1)
        }
        val loadImage2 = async(Dispatchers.IO) {
            longWidgetImage2Loader(news2, context)
        }
        val bitmap1 = loadImage1.await()
        val bitmap2 = loadImage2.await()
        loadWeatherData.await()
        // The city is read again after the refresh is awaited, and weather comes from the local
        // cache. If that is null, the weather views keep their layout defaults.
        val currentCity = CityLocator.getCurrentCity()
        remoteViews.setTextViewText(R.id.tv_location, CityLocator.getDisplayCityName2())
        val weatherNow = MMKVWeatherRepository.getCurrentWeatherLocal(currentCity)
        if (weatherNow != null) {
            remoteViews.setImageViewResource(R.id.iv_weather, weatherNow.getResId())
            if (weatherNow.getMain() != null) {
                remoteViews.setTextViewText(
                    R.id.tv_tem_value,
                    weatherNow.getMain().tempDes
                )
                remoteViews.setTextViewText(R.id.tv_tem_unit, WeatherConst.getUnit())
            }
        }
        remoteViews.setImageViewBitmap(R.id.iv_news_cover_1, bitmap1)

        remoteViews.setTextViewText(R.id.tv_news_title_1, news1.title)
        if (news1.isVoiceNews) {
            remoteViews.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
            remoteViews.setImageViewResource(
                R.id.iv_flg_1,
                R.drawable.ic_audio_frequency_list
            )
        } else if (news1.isVideoNews) {
            remoteViews.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_flg_1, R.drawable.icon_video)
        } else {
            remoteViews.setViewVisibility(R.id.iv_flg_1, View.GONE)
        }
        val newsClick1: Intent = newsIntent(context, news1.id, news1.getNewsId())
        // A fresh request code per item matters because PendingIntent matching ignores extras, so
        // two items sharing one code under FLAG_UPDATE_CURRENT would open the same news.
        val request1 = nextRequestCode()
        remoteViews.setOnClickPendingIntent(
            R.id.ll_news_1,
            PendingIntent.getActivity(
                context,
                request1,
                newsClick1,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        )
        remoteViews.setImageViewBitmap(R.id.iv_news_cover_2, bitmap2)

        // With a single item, the second title keeps the loading placeholder and ll_news_2 gets no
        // click handler.
        if (news2 != null) {
            remoteViews.setTextViewText(R.id.tv_news_title_2, news2.title)
            if (news2.isVoiceNews) {
                remoteViews.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
                remoteViews.setImageViewResource(
                    R.id.iv_flg_2,
                    R.drawable.ic_audio_frequency_list
                )
            } else if (news2.isVideoNews) {
                remoteViews.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
                remoteViews.setImageViewResource(R.id.iv_flg_2, R.drawable.icon_video)
            } else {
                remoteViews.setViewVisibility(R.id.iv_flg_2, View.GONE)
            }
            val newsClick2: Intent = newsIntent(context, news2.id, news2.getNewsId())
            val request2 = nextRequestCode()
            remoteViews.setOnClickPendingIntent(
                R.id.ll_news_2,
                PendingIntent.getActivity(
                    context,
                    request2,
                    newsClick2,
                    PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                )
            )
        }
        return remoteViews
    }

    /**
     * Holds one prepared RemoteViews for a widget id and pushes it to the host when invoked.
     */
    class WidgetUpdate(private val manager: AppWidgetManager, private val appWidgetId: Int, private val views: RemoteViews) {
        suspend operator fun invoke() {
            manager.updateAppWidget(appWidgetId, views)
        }
    }

}
