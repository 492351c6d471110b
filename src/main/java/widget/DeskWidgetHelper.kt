package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.holders.MMKVWeatherRepository
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.deskwidget.BigNewsDeskWidget
import com.zaldatix.android.brivobex.deskwidget.DeskWidgetService
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import app.location.CityLocator
import app.startup2.NetworkUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object DeskWidgetHelper {



    /**
     * Builds the four-slot news widget, suspending until news, covers and weather are loaded; the
     * caller still has to push the result.
     */
    suspend fun bigNewsLayoutCoroutine(scope: CoroutineScope,context: Context, appWidgetId: Int): RemoteViews {
        val keyName = "last_up_desk_widget_time_"+BigNewsDeskWidget::class.java.name
        val currentTime = System.currentTimeMillis()
        try {
            // The last refresh time is stored per widget class; a storage failure is swallowed so
            // the widget still renders.
            MMKV.defaultMMKV().encode(keyName, currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        // 准备UI
        val remoteViews = RemoteViews(context.packageName, R.layout.view_big_news_desk_widget)
        // Every title starts as the loading text; slots with no matching news keep it, since only
        // non-null items overwrite their title.
        remoteViews.setTextViewText(R.id.tv_app_name, context.getString(R.string.App_Name))
        remoteViews.setTextViewText(R.id.tv_news_title_1, context.getString(R.string.App_Loading_News))
        remoteViews.setTextViewText(R.id.tv_news_title_2, context.getString(R.string.App_Loading_News))
        remoteViews.setTextViewText(R.id.tv_news_title_3, context.getString(R.string.App_Loading_News))
        remoteViews.setTextViewText(R.id.tv_news_title_4, context.getString(R.string.App_Loading_News))

        // 加载数据
        val newsList = loadDeskWidgetData(4)
        // With no news the content area is swapped for a no-data panel whose message depends on
        // connectivity, and tapping anywhere asks DeskWidgetService to refresh this widget.
        if (newsList.isEmpty()) {
            remoteViews.setViewVisibility(R.id.rl_content,View.GONE)
            remoteViews.setViewVisibility(R.id.ll_no_data,View.VISIBLE)
            if(NetworkUtils.isNetworkAvailable(context)){
                remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                remoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            }else{
                remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                remoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
            }
            val refreshIntent = Intent(context, DeskWidgetService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 3)
            }
            // Using the widget id as request code gives each widget instance its own refresh
            // PendingIntent, so FLAG_UPDATE_CURRENT on one widget never rewrites another widget's
            // id or type extras.
            val requestCode = appWidgetId
            val pendingIntent = PendingIntent.getService(
                context, requestCode, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)


            return remoteViews
        }
        remoteViews.setViewVisibility(R.id.rl_content,View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ll_no_data,View.GONE)
        // Fewer than four items leave the later slots null; the first item always exists because
        // the empty case returned above.
        val primaryNews = newsList[0]
        val secondaryNews = if (newsList.size > 1) newsList[1] else null
        val threeNews = if (newsList.size > 2) newsList[2] else null
        val fourNews = if (newsList.size > 3) newsList[3] else null
        // 加载图片


        val locationTaskCoroutine = scope.async(Dispatchers.IO){
            awaitWeatherTitles()
        }

        val utCoverDef = scope.async(Dispatchers.IO){
            awaitImageOne(context,primaryNews)
        }
        val secondCoverDef = scope.async (Dispatchers.IO){
            awaitImageTwo(secondaryNews,context)
        }
        val threeNewsCoverDef = scope.async(Dispatchers.IO){
            awaitImageThree(threeNews,context)
        }
        val fourNewsCoverDef = scope.async(Dispatchers.IO){
            awaitImageFour(fourNews,context)
        }
        val utCover = utCoverDef.await()
        val secondCover = secondCoverDef.await()
        val threeCover = threeNewsCoverDef.await()
        val fourCover = fourNewsCoverDef.await()
        // The city name and local weather below are read only after this task finishes, so the
        // weather step must stay ahead of them.
        locationTaskCoroutine.await()
        // 加载天气
        remoteViews.setTextViewText(R.id.tv_location,CityLocator.getDisplayCityName2())
        val city = CityLocator.getCurrentCity()
        val weatherInfo = MMKVWeatherRepository.getCurrentWeatherLocal(city)
        // With no cached weather for the city, the icon and temperature views keep what the layout
        // shows.
        if(weatherInfo != null){
            remoteViews.setImageViewResource(R.id.iv_weather,weatherInfo.resId)
            val main = weatherInfo.main
            if(main != null){
                remoteViews.setTextViewText(R.id.tv_tem_value,main.tempDes)
                remoteViews.setTextViewText(R.id.tv_tem_unit,WeatherConst.getUnit())
            }
        }
        // 设置数据
        remoteViews.setImageViewBitmap(R.id.iv_news_cover_1, utCover)
        remoteViews.setTextViewText(R.id.tv_news_title_1, primaryNews.getTitle())
        if(primaryNews.isVoiceNews()){
            remoteViews.setViewVisibility(R.id.iv_flg_1,View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_flg_1,R.drawable.ic_audio_frequency_list);
        }else if(primaryNews.isVideoNews()){
            remoteViews.setViewVisibility(R.id.iv_flg_1,View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_flg_1,R.drawable.icon_video);
        }else{
            remoteViews.setViewVisibility(R.id.iv_flg_1,View.GONE)
        }
        var pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = pendingIntentFlag or PendingIntent.FLAG_IMMUTABLE
        }
        var intent: Intent? =
            newsIntent(context, primaryNews.getId(), primaryNews.getNewsId());


        // Each news item takes a fresh request code, because PendingIntents whose intents differ
        // only in extras count as the same, and FLAG_UPDATE_CURRENT would then point every item at
        // the last news set.
        var pendingIntent = PendingIntent.getActivity(context, nextRequestCode(), intent, pendingIntentFlag)
        remoteViews.setOnClickPendingIntent(R.id.ll_news_1, pendingIntent)
        // The cover is set even when the slot has no news, using whatever the loader returned for
        // null.
        remoteViews.setImageViewBitmap(R.id.iv_news_cover_2, secondCover)
        secondaryNews?.let {
            remoteViews.setTextViewText(R.id.tv_news_title_2, it.title)
            if(it.isVoiceNews()){
                remoteViews.setViewVisibility(R.id.iv_flg_2,View.VISIBLE)
                remoteViews.setImageViewResource(R.id.iv_flg_2,R.drawable.ic_audio_frequency_list);
            }else if(it.isVideoNews()){
                remoteViews.setViewVisibility(R.id.iv_flg_2,View.VISIBLE)
                remoteViews.setImageViewResource(R.id.iv_flg_2,R.drawable.icon_video);
            }else{
                remoteViews.setViewVisibility(R.id.iv_flg_2,View.GONE)
            }
            var intent: Intent? =
                newsIntent(context, it.getId(), it.getNewsId());
            var pendingIntent = PendingIntent.getActivity(context, nextRequestCode(), intent,  pendingIntentFlag)
            remoteViews.setOnClickPendingIntent(R.id.ll_news_2, pendingIntent)
        }
        remoteViews.setImageViewBitmap(R.id.iv_news_cover_3, threeCover)
        threeNews?.let {
            remoteViews.setTextViewText(R.id.tv_news_title_3, it.title)
            if(it.isVoiceNews()){
                remoteViews.setViewVisibility(R.id.iv_flg_3,View.VISIBLE)
                remoteViews.setImageViewResource(R.id.iv_flg_3,R.drawable.ic_audio_frequency_list);
            }else if(it.isVideoNews()){
                remoteViews.setViewVisibility(R.id.iv_flg_3,View.VISIBLE)
                remoteViews.setImageViewResource(R.id.iv_flg_3,R.drawable.icon_video);
            }else{
                remoteViews.setViewVisibility(R.id.iv_flg_3,View.GONE)
            }
            var intent: Intent? =
                newsIntent(context, it.getId(), it.getNewsId());
            var pendingIntent = PendingIntent.getActivity(context, nextRequestCode(), intent,  pendingIntentFlag)
            remoteViews.setOnClickPendingIntent(R.id.ll_news_3, pendingIntent)
        }
        remoteViews.setImageViewBitmap(R.id.iv_news_cover_4, fourCover)
        fourNews?.let {
            remoteViews.setTextViewText(R.id.tv_news_title_4, it.title)
            if(it.isVoiceNews()){
                remoteViews.setViewVisibility(R.id.iv_flg_4,View.VISIBLE)
                remoteViews.setImageViewResource(R.id.iv_flg_4,R.drawable.ic_audio_frequency_list);
            }else if(it.isVideoNews()){
                remoteViews.setViewVisibility(R.id.iv_flg_4,View.VISIBLE)
                remoteViews.setImageViewResource(R.id.iv_flg_4,R.drawable.icon_video);
            }else{
                remoteViews.setViewVisibility(R.id.iv_flg_4,View.GONE)
            }
            var intent: Intent? =
                newsIntent(context, it.getId(), it.getNewsId());
            var pendingIntent = PendingIntent.getActivity(context, nextRequestCode(), intent,  pendingIntentFlag)
            remoteViews.setOnClickPendingIntent(R.id.ll_news_4, pendingIntent)
        }

        return remoteViews
    }


    suspend fun widgetUpdateCoroutine(appWidgetManager: AppWidgetManager,appWidgetId: Int,remoteViews: RemoteViews){
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }


}
