/*
 * Builds and pushes the home-screen views for the news and weather widgets, and decides when each
 * provider is rebuilt. The *Coroutine and longNewsWidgetUpdate builders fill a RemoteViews from
 * local news, cover bitmaps and cached weather, and only return it. The set*Layout methods build
 * list-style or tap-only layouts on IO and push them on Main. Refresh control runs from
 * checkForUpDeskWidget to sendUpDeskWidget, which compares an MMKV timestamp per provider class
 * with an interval, and then to upDataDeskWidget, which rebuilds every placed instance. Shared
 * state lives in the object: the PendingIntent request-code counter, the lazily loaded cache info
 * persisted as JSON in MMKV, and per-launch flags.
 */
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
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import com.zaldatix.android.brivobex.deskwidget.LongNewsDeskWidget
import display.ScreenUtil
import com.zaldatix.android.brivobex.deskwidget.LongWeatherDeskWidget
import com.zaldatix.android.brivobex.deskwidget.MinNewsDeskWidget
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.zaldatix.android.brivobex.BuildConfig
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.deskwidget.BigWeatherDeskWidget
import com.zaldatix.android.brivobex.deskwidget.MinWeatherDeskWidget
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.receiver.AppWidgetConfiguredReceiver
import com.zaldatix.android.brivobex.ui.deskwidget.DeskWidgetGuidActivity
import com.zaldatix.android.brivobex.ui.deskwidget.DeskWidgetQuickAddActivity
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import kotlinx.coroutines.withContext
import app.util.BlockUserHelper
import app.util.AppScopes
import app.util.dp
import app.repository.offline.NewsRepository
import app.net.errors.RetryStateHolder
import java.util.LinkedHashSet
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A singleton, so the request-code counter, the launch flags and the cache info are shared by
 * every caller in the process.
 */
object DeskWidgetHelper {



    /**
     * Builds the four-slot news widget. It records the build time, loads up to four items, and
     * falls back to a no-data view whose tap starts DeskWidgetService for this widget id.
     * Otherwise it fetches the weather and the cover images in parallel inside scope on IO, then
     * sets the titles, badges, covers and a tap intent for each item. The views are only returned,
     * so the caller must push them.
     */
    suspend fun bigNewsLayoutCoroutine(scope: CoroutineScope,context: Context, appWidgetId: Int): RemoteViews {
        // The prefix plus the provider class name must match the key read in sendUpDeskWidget, or
        // the interval check never sees this build.
        val keyName = "last_up_desk_widget_time_"+BigNewsDeskWidget::class.java.name
        val currentTime = System.currentTimeMillis()
        try {
            // A failed write is ignored so that the layout still builds; the interval check then
            // sees the previous time.
            MMKV.defaultMMKV().encode(keyName, currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        // 准备UI
        val remoteViews = RemoteViews(context.packageName, R.layout.view_big_news_desk_widget)
        // Every title starts as the loading text. A slot with no matching item keeps that text, so
        // with two items, titles 3 and 4 still show it when the views are pushed.
        remoteViews.setTextViewText(R.id.tv_app_name, context.getString(R.string.App_Name))
        remoteViews.setTextViewText(R.id.tv_news_title_1, context.getString(R.string.App_Loading_News))
        remoteViews.setTextViewText(R.id.tv_news_title_2, context.getString(R.string.App_Loading_News))
        remoteViews.setTextViewText(R.id.tv_news_title_3, context.getString(R.string.App_Loading_News))
        remoteViews.setTextViewText(R.id.tv_news_title_4, context.getString(R.string.App_Loading_News))

        // 加载数据
        val newsList = loadDeskWidgetData(4)
        if (newsList.isEmpty()) {
            remoteViews.setViewVisibility(R.id.rl_content,View.GONE)
            remoteViews.setViewVisibility(R.id.ll_no_data,View.VISIBLE)
            // The empty state tells a connectivity problem apart from an empty result by the
            // network state at this moment.
            if(NetworkUtils.isNetworkAvailable(context)){
                remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                remoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            }else{
                remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                remoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
            }
            // Tapping the empty widget starts the service with this widget's id and the type value
            // 3, so this exact widget can be rebuilt.
            val refreshIntent = Intent(context, DeskWidgetService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 3)
            }
            // Using the widget id as the request code gives each placed widget its own refresh
            // PendingIntent, instead of one widget overwriting another's extras under
            // FLAG_UPDATE_CURRENT.
            val requestCode = appWidgetId
            // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
            // only on those versions.
            val pendingIntent = PendingIntent.getService(
                context, requestCode, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)


            return remoteViews
        }
        remoteViews.setViewVisibility(R.id.rl_content,View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ll_no_data,View.GONE)
        val primaryNews = newsList[0]
        // Slots 2 to 4 become null when the list is shorter. Their image tasks still run with
        // null, and their title, badge and tap setup below is skipped.
        val secondaryNews = if (newsList.size > 1) newsList[1] else null
        val threeNews = if (newsList.size > 2) newsList[2] else null
        val fourNews = if (newsList.size > 3) newsList[3] else null
        // 加载图片


        val locationTaskCoroutine = scope.async(Dispatchers.IO){
            awaitWeather()
        }

        val utCoverDef = scope.async(Dispatchers.IO){
            awaitImageOne(primaryNews, context)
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
        // The weather task is awaited before the cache reads below, so those reads run only after
        // it has finished.
        locationTaskCoroutine.await()
        // 加载天气
        remoteViews.setTextViewText(R.id.tv_location,CityLocator.getDisplayCityName2())
        val city = CityLocator.getCurrentCity()
        val weatherInfo = MMKVWeatherRepository.getCurrentWeatherLocal(city)
        // When no weather is cached for the city, the icon and temperature views keep their layout
        // defaults. Only the location text is set in every case.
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
        remoteViews.setTextViewText(R.id.tv_news_title_1, primaryNews.title)
        // Voice is checked before video, so an item that passes both shows the audio badge.
        // Neither type leaves the badge hidden.
        if(primaryNews.isVoiceNews()){
            remoteViews.setViewVisibility(R.id.iv_flg_1,View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_flg_1,R.drawable.ic_audio_frequency_list);
        }else if(primaryNews.isVideoNews()){
            remoteViews.setViewVisibility(R.id.iv_flg_1,View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_flg_1,R.drawable.icon_video);
        }else{
            remoteViews.setViewVisibility(R.id.iv_flg_1,View.GONE)
        }
        // The flags are computed once and reused for all four item intents.
        var pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = pendingIntentFlag or PendingIntent.FLAG_IMMUTABLE
        }
        // All item intents target the same activity and differ only in their extras. Intent
        // matching for PendingIntents ignores extras, so the fresh code from nextRequestCode keeps
        // the items from collapsing into one PendingIntent.
        var intent: Intent? =
            newsIntent(context, primaryNews.id, primaryNews.newsId);


        var pendingIntent = PendingIntent.getActivity(context, nextRequestCode(), intent, pendingIntentFlag)
        remoteViews.setOnClickPendingIntent(R.id.ll_news_1, pendingIntent)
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
                newsIntent(context, it.id, it.newsId);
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
                newsIntent(context, it.id, it.newsId);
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
                newsIntent(context, it.id, it.newsId);
            var pendingIntent = PendingIntent.getActivity(context, nextRequestCode(), intent,  pendingIntentFlag)
            remoteViews.setOnClickPendingIntent(R.id.ll_news_4, pendingIntent)
        }

        return remoteViews
    }


    /**
     * Makes one updateAppWidget call for the given id with views that were already built.
     */
    suspend fun widgetUpdateCoroutine(appWidgetManager: AppWidgetManager,appWidgetId: Int,remoteViews: RemoteViews){
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }





    /**
     * Two-slot version of the news builder. Because it is an extension on CoroutineScope, its
     * async blocks become children of the receiver scope. It keeps the same flow: it records the
     * time, handles the empty state with a refresh tap, loads the weather and two covers in
     * parallel, and then fills both rows.
     */
    suspend fun CoroutineScope.longNewsWidgetUpdate(context: Context, widgetId: Int): RemoteViews {
        val key = "last_up_desk_widget_time_" + LongNewsDeskWidget::class.java.name
        val value = System.currentTimeMillis()
        try {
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
        // The value 2 is both the number of items requested and the widget type put into the
        // refresh intent.
        val type = 2
        val newsList = loadDeskWidgetData(type)
        if (newsList.isEmpty()) {
            remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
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

            // The intent is built only to be wrapped into the refresh PendingIntent. As in the big
            // builder, the widget id serves as the request code.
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
                place = "Local"
            )
        }

        // The two loaders take their arguments in a different order. The second loader receives
        // null when only one item was loaded.
        val loadImage1 = async(Dispatchers.IO) {
            loadLongWidgetImage1(context, news1)
        }
        val loadImage2 = async(Dispatchers.IO) {
            loadLongWidgetImage2(news2, context)
        }
        val bitmap1 = loadImage1.await()
        val bitmap2 = loadImage2.await()
        // Weather is awaited after both images, so the getCurrentWeatherLocal read below runs
        // after the getWeatherForCity2 call has finished.
        loadWeatherData.await()
        val currentCity = CityLocator.getCurrentCity()
        remoteViews.setTextViewText(R.id.tv_location, CityLocator.getDisplayCityName2())
        val weatherNow = MMKVWeatherRepository.getCurrentWeatherLocal(currentCity)
        if (weatherNow != null) {
            remoteViews.setImageViewResource(R.id.iv_weather, weatherNow.resId)
            if (weatherNow.main != null) {
                remoteViews.setTextViewText(
                    R.id.tv_tem_value,
                    weatherNow.main.tempDes
                )
                remoteViews.setTextViewText(R.id.tv_tem_unit, WeatherConst.getUnit())
            }
        }
        remoteViews.setImageViewBitmap(R.id.iv_news_cover_1, bitmap1)

        remoteViews.setTextViewText(R.id.tv_news_title_1, news1.title)
        if (news1.isVoiceNews()) {
            remoteViews.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
            remoteViews.setImageViewResource(
                R.id.iv_flg_1,
                R.drawable.ic_audio_frequency_list
            )
        } else if (news1.isVideoNews()) {
            remoteViews.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_flg_1, R.drawable.icon_video)
        } else {
            remoteViews.setViewVisibility(R.id.iv_flg_1, View.GONE)
        }
        // Each row takes a new request code, so the two rows never resolve to the same
        // PendingIntent.
        val newsClick1: Intent = newsIntent(context, news1.id, news1.newsId)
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

        if (news2 != null) {
            remoteViews.setTextViewText(R.id.tv_news_title_2, news2.title)
            if (news2.isVoiceNews()) {
                remoteViews.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
                remoteViews.setImageViewResource(
                    R.id.iv_flg_2,
                    R.drawable.ic_audio_frequency_list
                )
            } else if (news2.isVideoNews()) {
                remoteViews.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
                remoteViews.setImageViewResource(R.id.iv_flg_2, R.drawable.icon_video)
            } else {
                remoteViews.setViewVisibility(R.id.iv_flg_2, View.GONE)
            }
            val newsClick2: Intent = newsIntent(context, news2.id, news2.newsId)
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
     * A callable wrapper that captures a manager, a widget id and the views, so the push can be
     * deferred and run as a call. Each invoke repeats the same update.
     */
    class WidgetUpdate(private val manager: AppWidgetManager, private val appWidgetId: Int, private val views: RemoteViews) {
        suspend operator fun invoke() {
            manager.updateAppWidget(appWidgetId, views)
        }
    }




    /**
     * Builds the weather widget from the local weather cache: the current conditions plus seven
     * hourly slots. Nothing is fetched here. The no-data view appears only when no current weather
     * is cached for the city, even if hourly entries exist. The main tap opens the general
     * top-news intent, not a single item.
     */
    suspend fun longWeatherLayoutCoroutine(context: Context, appWidgetId: Int): RemoteViews {
        // Holds only the mutability bit. Each getService or getActivity call below ORs in
        // FLAG_UPDATE_CURRENT.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE
        // 保存更新时间
        val updateTimeKey = "last_up_desk_widget_time_${LongWeatherDeskWidget::class.java.name}"
        val currentTime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode(updateTimeKey, currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        val remoteView = RemoteViews(context.packageName, R.layout.view_long_weather_desk_widget)
        // The cast requires getTodayWeather to return an actual ArrayList of WeatherInfo.
        val weatherDataList: ArrayList<WeatherInfo> =
            MMKVWeatherRepository.getTodayWeather(CityLocator.currentCity) as ArrayList<WeatherInfo>
        // 为widget设置标题
        remoteView.setTextViewText(R.id.tv_location, CityLocator.displayCityName2)
        // 需要维护一个当前天气
        val currentInfo = MMKVWeatherRepository.getCurrentWeatherLocal(CityLocator.currentCity)
        if (currentInfo == null) {
            // 展示无数据界面
            remoteView.setViewVisibility(R.id.rl_content, View.GONE)
            remoteView.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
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
                // This refresh intent carries type 5, where the news builders use 1, 2 or 3.
                putExtra(
                    "EXTRA_KEY_WIDGET_TYPE",
                    5
                )
            }
            val requestCode = appWidgetId // 使用唯一的 appWidgetId 作为 requestCode
            val refreshPendingIntent = PendingIntent.getService(
                context,
                requestCode,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlag
            )
            remoteView.setOnClickPendingIntent(R.id.rootView, refreshPendingIntent)
        } else {
            remoteView.setViewVisibility(R.id.rl_content, View.VISIBLE)
            remoteView.setViewVisibility(R.id.ll_no_data, View.GONE)
            // The large icon goes through loadRoundedCover at 104 by 105 dp, which rounds only its
            // bottom-right corner. A null result from a decode failure goes straight to the view.
            remoteView.setImageViewBitmap(
                R.id.iv_weather,
                loadRoundedCover(
                    context,
                    currentInfo.bigResId,
                    ScreenUtil.dp2px(104f),
                    ScreenUtil.dp2px(105f),
                )
            )
            // Without main, the current temperature, unit and range texts all keep their layout
            // defaults.
            currentInfo.main?.let {
                remoteView.setTextViewText(R.id.tv_cur_tem_value, it.tempDes)
                remoteView.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.getUnit())
                remoteView.setTextViewText(R.id.tv_tem_rang_value, it.rangTempDesOneUnit)
            }
            remoteView.setTextViewText(
                R.id.tv_weather_desc,
                currentInfo.weather?.getMainDesc(context) ?: ""
            )
            // Indices 0 to 6 feed the seven hourly slots, and an index past the list end passes
            // null, which hides that slot. For example, with four hourly entries, slots 5, 6 and 7
            // are hidden.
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

            // topNewsIntent carries no item ids, so every tap on this widget opens the same entry.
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

    /**
     * Builds the single-item news widget: one square cover with rounded corners, a title, a badge,
     * and a tap on the whole widget that opens that item. The empty branch returns early with a
     * refresh tap carrying type 1, which matches the single item requested.
     */
    suspend fun minNewsLayoutCoroutine(context: Context, appWidgetId: Int): RemoteViews {
        // 保存更新时间
        val updateTimeKey = "last_up_desk_widget_time_${MinNewsDeskWidget::class.java.name}"
        val currentTime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode(updateTimeKey, currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        val remoteView = RemoteViews(context.packageName, R.layout.view_min_news_desk_widget)
        // 展示loading
        remoteView.setTextViewText(R.id.tv_news_title, context.getString(R.string.App_Loading_News))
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
            val requestCode = appWidgetId // 使用唯一的 appWidgetId 作为 requestCode
            val refreshPendingIntent = PendingIntent.getService(
                context,
                requestCode,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            remoteView.setOnClickPendingIntent(R.id.rootView, refreshPendingIntent)
            return remoteView
        } else {
            val news = newsList[0]
            // The cover load runs in sequence on IO through loadNewsCover, because only one image
            // is needed. Its size is 144 dp square with a 20 dp corner radius.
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
            if (news.isVoiceNews()) {
                remoteView.setViewVisibility(R.id.iv_flg, View.VISIBLE)
                remoteView.setImageViewResource(R.id.iv_flg, R.drawable.ic_audio_frequency_list)
            } else if (news.isVideoNews()) {
                remoteView.setViewVisibility(R.id.iv_flg, View.VISIBLE)
                remoteView.setImageViewResource(R.id.iv_flg, R.drawable.icon_video)
            } else {
                remoteView.setViewVisibility(R.id.iv_flg, View.GONE)
            }

            val intent = newsIntent(context, news.id, news.newsId)
            val pendingIntent =
                PendingIntent.getActivity(context, nextRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            // The tap is bound to the root view, so any part of the widget opens the item.
            remoteView.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        }
        return remoteView
    }

    /**
     * Pushes the views at once on the calling thread, with the same single call as
     * widgetUpdateCoroutine.
     */
    fun minWeatherWidgetUpdater(appWidgetManager: AppWidgetManager, appWidgetId: Int, views: RemoteViews) {
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * The same immediate push as minWeatherWidgetUpdater, kept under the news widget's name.
     */
    fun minNewsWidgetUpdater(appWidgetManager: AppWidgetManager, appWidgetId: Int, views: RemoteViews) {
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }


    /**
     * Created on first access. syncTopNews inserts the fetched top items through it.
     */
    val newsLoader by lazy { NewsRepository() }

    var updatePending = false

    /**
     * Runs getNewsCover on IO and turns any failure into null, so a bad image never aborts a
     * widget build. Callers must accept a null bitmap.
     */
    suspend fun loadNewsCover(context: Context, news: News, width: Int, height: Int, radius: Float) =
        withContext(Dispatchers.IO) {
            var bmp: Bitmap? = null
            runCatching {
               bmp =  getNewsCover(news, context, width, height, radius)
            }.onFailure {
                bmp = null
            }
            bmp
        }

    /**
     * 新闻意图
     */
    fun newsIntent(context: Context, autoId: Long, newsId: Long): Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("intent_param_from", 100017)
        intent.putExtra("news_auto_id", autoId)
        intent.putExtra("news_id", newsId)
        return intent
    }

    /**
     * 新闻意图
     */
    fun topNewsIntent(context: Context): Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("intent_param_from", KTConstants.FROM_DESKTOP_NEWS)
        return intent
    }

    /**
     * Advances the shared counter and returns the new value, so the first call gives 101. At
     * Int.MAX_VALUE it restarts at 101 instead of overflowing to a negative number. The counter is
     * not persisted, so each process starts again from 101.
     */
    fun nextRequestCode() = run {
        if (requestCode == Int.MAX_VALUE) {
            requestCode = 101
        } else {
            requestCode++
        }
        requestCode
    }

    /**
     * The last code issued. In this file only nextRequestCode reads or changes it.
     */
    var requestCode = 100

    /**
     * Runs showNewsList on IO and returns its list. count is how many items the calling layout can
     * show.
     */
    suspend fun loadDeskWidgetData(count: Int) =
        withContext(Dispatchers.IO) {
            val newsList = showNewsList(count)
            newsList
        }

    /**
     * 请求并缓存通天塔新闻
     */
    suspend fun syncTopNews(): Boolean {
        val ret = RetryStateHolder.instance.executeWithRetry {
            loadTopListRet(it)
        }
        val data = ret.data
        if (ret.exception != null || data == null) return false

        var top = data.data?.list
        val info = getCacheInfo()
        // A missing token is stored as an empty string rather than kept from the previous fetch.
        info.lastToken = data.data?.token ?: ""
        info.lastGetNetNewsTime = System.currentTimeMillis()
        info.saveToCache()

        if (null == top || top.isEmpty()) {
            return true
        }
        // Blocked items are dropped before insertion, so their ids never reach topNewsIds.
        top = top.filter { !BlockUserHelper.isNewsBlocked(it) }

        val topIds = mutableSetOf<Long>()
        // Each kept item is tagged with type "top" and with its media id as a string, then
        // inserted. Ids are collected in a local set first so the shared set is touched once.
        newsLoader.run {
            top.forEach {
                it.newsType = it.mediaId.toString()
                it.type = "top"
                topIds.add(it.newsId)
                insertNews(it, false, false)
            }
        }

        // The shared set is changed under the same lock that saveToCache takes, so a save running
        // at the same time never serializes it halfway. Saving then takes the lock again after it
        // is released.
        getCacheInfo().run {
            synchronized(lock) {
                topNewsIds.addAll(topIds)
            }
            saveToCache()
        }
        return true
    }


    /**
     * 请求小组件并更新
     */
    suspend fun checkForUpDeskWidget(refresh: Boolean) {
        sendUpDeskWidget(MinNewsDeskWidget::class.java, refresh, false)
        sendUpDeskWidget(LongNewsDeskWidget::class.java, refresh, false)
        sendUpDeskWidget(BigNewsDeskWidget::class.java, refresh, false)
        sendUpDeskWidget(MinWeatherDeskWidget::class.java, refresh, true)
        sendUpDeskWidget(LongWeatherDeskWidget::class.java, refresh, true)
        sendUpDeskWidget(BigWeatherDeskWidget::class.java, refresh, true)
    }

    /** The push run's widget refresh (刷新桌面组件): checkForUpDeskWidget. */
    suspend fun refreshDeskWidgets(refresh: Boolean) = checkForUpDeskWidget(refresh)

    /**
     * @param refresh 为 true 时忽略刷新间隔，直接更新
     */
    suspend fun <T : BaseWidgetProvider> sendUpDeskWidget(clazz: Class<T>, refresh: Boolean, isWeather: Boolean) {
        fun getTime(): Long {
            val lastTime = try {
                MMKV.defaultMMKV().decodeLong("last_up_desk_widget_time_${clazz.name}")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            return lastTime
        }
        runCatching {
            val currentTime = System.currentTimeMillis()
            // News providers use 1,800,000 ms, which is 30 minutes. Weather providers draw a new
            // random threshold between 30 and 60 minutes on each call, so the same elapsed time
            // can pass on one check and fail on the next.
            val refreshInterval = if (isWeather)
                1800000L + (0L..1800000L).random()
            else
                1800000L
            // Example: last build at 1,000,000 and now 2,500,000 gives 1,500,000, which is below
            // 1,800,000. A news provider is then skipped unless refresh is true.
            if (refresh || (currentTime - getTime() > refreshInterval)) {
                upDataDeskWidget(clazz)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Decodes a drawable resource, scales it to cover width by height, and paints it through a
     * shader into a new ARGB_8888 bitmap with only the bottom-right corner rounded by 20 dp. Any
     * Throwable, out-of-memory included, is printed and gives null.
     */
    fun loadRoundedCover(context: Context, resId: Int, width: Int, height: Int): Bitmap? {
        return try {
            val resources = context.resources
            val options = BitmapFactory.Options().apply {
                // These are integer divisions. For 100 by 120 px, 360/100 and 360/120 both give 3,
                // so the sample size is 3. A side over 360 px makes its quotient 0, and max keeps
                // the sample size at 1. A zero width or height throws and ends in null.
                inSampleSize = max(1, min(360 / width, 360 / height))
            }
            val tempBitmap = BitmapFactory.decodeResource(resources, resId, options)
            // Taking the larger ratio makes the scaled image cover both sides. A 50 by 100 image
            // for a 100 by 100 target gets scale 2 and becomes 100 by 200.
            val scale = max(width / tempBitmap.width.toFloat(), height / tempBitmap.height.toFloat())
            val scaleWidth = (tempBitmap.width.toFloat() * scale).toInt()
            val scaleHeight = (tempBitmap.height.toFloat() * scale).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, scaleWidth, scaleHeight, false)
            val dst: Rect = Rect(0, (scaleHeight - height), 0 + width, scaleHeight - height + height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint().apply {
                // CLAMP repeats the edge pixels wherever the path reaches past the scaled image.
                shader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            val r = 20f.dp
            // addRoundRect reads the radii as x,y pairs clockwise from the top-left corner, so
            // only the bottom-right pair is r.
            val ovals = floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
            val path = Path()
            val rectF = RectF(dst)
            path.addRoundRect(rectF, ovals, Path.Direction.CW)
            canvas.drawPath(path, paint)
            bitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 新闻小组件
     */
    suspend fun setBigNewsDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val remoteViews = withContext(Dispatchers.IO + AppScopes.exceptionHandler) {
            // The same drawable id is passed both into the adapter intent and as the background
            // image.
            val random = BigNewsDeskWidget.getBigNewsGradient(appWidgetId)
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_big_news).apply {
                setRemoteAdapter(appWidgetId, R.id.id_svDeskWidgetContent, BigNewsDeskWidget.intent(context, appWidgetId, random))
                setViewVisibility(R.id.id_svDeskWidgetContent, View.VISIBLE)
                setViewVisibility(R.id.id_lvApiDeskWidgetContent, View.GONE)
                setEmptyView(R.id.id_svDeskWidgetContent, R.id.id_tvTempEmpty)
                setImageViewResource(R.id.widgetBackImageView, random)

                val loginResId = R.drawable.ic_desk_widget_news_empty
                // A fresh request code keeps this empty-state tap apart from the other top-news
                // PendingIntents built from the same intent.
                nextRequestCode().let { requestCode ->
                    val pi = PendingIntent.getActivity(context, requestCode,
                            topNewsIntent(context),
                            PendingIntent.FLAG_UPDATE_CURRENT.checkFlag)
                    setOnClickPendingIntent(R.id.id_llEmpty, pi)
                    setImageViewResource(R.id.id_ivDeskWidgetNewsEmpty, loginResId)
                    setTextViewText(R.id.id_tvTempEmpty, context.getString(R.string.WidgetNews_FailText))
                }

                // The title comes from preferences and is an empty string when it is unset.
                val title = com.zaldatix.android.brivobex.bll.NewsController.getPref().getString(AppIntentConstant.NEWS_WIDGET_TITLE, "")
                setTextViewText(R.id.id_tvDeskWidgetTitle, title)
            }
            // The template uses request code 0. On a click, each row's fill-in intent is merged
            // into this template.
            remoteViews.setPendingIntentTemplate(R.id.id_svDeskWidgetContent, PendingIntent.getActivity(
                    context, 0,
                    Intent(context, SplashActivity::class.java)
                            .putExtra(AppIntentConstant.EXTRA_FROM, KTConstants.FROM_DESKTOP_NEWS),
                    PendingIntent.FLAG_UPDATE_CURRENT.checkFlag))

            // appWidgetId + 20 gives the refresh button a code apart from the template's 0 and
            // from the refresh buttons of other widget ids. The extra flag marks the launch as a
            // refresh request.
            remoteViews.setOnClickPendingIntent(R.id.id_ivDeskWidgetRefresh, PendingIntent.getActivity(context,
                    appWidgetId + 20, Intent(context, SplashActivity::class.java)
                    .putExtra(AppIntentConstant.EXTRA_FROM, KTConstants.FROM_DESKTOP_NEWS)
                    .putExtra(AppIntentConstant.WIDGET_PARAM_EXTRA_OPEN_REFRESH, true),
                    PendingIntent.FLAG_UPDATE_CURRENT.checkFlag))
            remoteViews
        }
        // Only the updateAppWidget call runs on the main dispatcher.
        withContext(Dispatchers.Main + AppScopes.exceptionHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * Follows the big layout's flow: build on IO, push on Main. Here the adapter is set through
     * NameAndSpotsProvider, and the empty-state image depends on the edition returned by
     * newsConfig().
     */
    suspend fun setLongNewsDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes.exceptionHandler) {
            val remoteViews = NameAndSpotsProvider().setRemoteAdapter(context, R.layout.widget_long_news, appWidgetId, LongNewsDeskWidget.intent(context, appWidgetId))
            remoteViews.setPendingIntentTemplate(R.id.id_svDeskWidgetContent, PendingIntent.getActivity(
                    context, 0,
                    Intent(context, SplashActivity::class.java)
                            .putExtra(AppIntentConstant.EXTRA_FROM, KTConstants.FROM_DESKTOP_NEWS),
                    PendingIntent.FLAG_UPDATE_CURRENT.checkFlag))

            val title = com.zaldatix.android.brivobex.bll.NewsController.getPref().getString(AppIntentConstant.NEWS_WIDGET_TITLE, "")

            val loginResId = if (newsConfig().isUsEdition) {
                R.drawable.ic_desk_widget_news_login_us
            } else {
                R.drawable.ic_desk_widget_news_login
            }
            remoteViews.setImageViewResource(R.id.id_ivDeskWidgetNewsEmpty, loginResId)
            remoteViews.setTextViewText(R.id.id_tvTempEmpty, context.getString(R.string.WidgetNews_FailText))

            // This empty-state tap takes a fresh request code for the same reason as in the big
            // layout.
            val pi = PendingIntent.getActivity(
                    context, nextRequestCode(),
                    topNewsIntent(context),
                    PendingIntent.FLAG_UPDATE_CURRENT.checkFlag
            )

            remoteViews.setOnClickPendingIntent(R.id.id_llEmpty, pi)
            remoteViews.setImageViewResource(R.id.widgetBackImageView, LongNewsDeskWidget.getLongNewsGradient(appWidgetId))
            remoteViews.setTextViewText(R.id.id_tvDeskWidgetTitle, title)
            remoteViews
        }
        withContext(Dispatchers.Main + AppScopes.exceptionHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * This layout has no list. The background image carries the only tap, built from
     * MinNewsDeskWidget.intent.
     */
    suspend fun setMinNewsDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes.exceptionHandler) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_min_news)
            val intent = MinNewsDeskWidget.intent(context, appWidgetId)
            remoteViews.setOnClickPendingIntent(R.id.widgetBackImageView, intent.toPendingIntent(context))
            remoteViews.setImageViewResource(R.id.widgetBackImageView, MinNewsDeskWidget.getMinNewsGradient(appWidgetId))
            remoteViews
        }
        withContext(Dispatchers.Main + AppScopes.exceptionHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Rebuilds every placed instance of the given provider, using the application context. A null
     * id array returns early, and a class not matched by the when is ignored. Instances are
     * rebuilt one after another, so the time taken grows with the number of placed widgets.
     */
    suspend fun <T : BaseWidgetProvider> upDataDeskWidget(clazz: Class<T>) {
        val context = NewsApplication.getApplication()
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val names = appWidgetManager.getAppWidgetIds(ComponentName(context, clazz)) ?: return
        for (appWidgetId in names) {
            when (clazz) {
                MinNewsDeskWidget::class.java -> setMinNewsDeskWidgetLayout(context, appWidgetManager, appWidgetId)
                LongNewsDeskWidget::class.java -> setLongNewsDeskWidgetLayout(context, appWidgetManager, appWidgetId)
                BigNewsDeskWidget::class.java -> setBigNewsDeskWidgetLayout(context, appWidgetManager, appWidgetId)
                MinWeatherDeskWidget::class.java -> setMinWeatherDeskWidgetLayout(context, appWidgetManager, appWidgetId)
                LongWeatherDeskWidget::class.java -> setLongWeatherDeskWidgetLayout(context, appWidgetManager, appWidgetId)
                BigWeatherDeskWidget::class.java -> setBigWeatherDeskWidgetLayout(context, appWidgetManager, appWidgetId)
            }
        }
    }

    /**
     * 检测是否有新闻小组件
     */
    fun hasNewsDeskWidget(): Boolean {
        val context = NewsApplication.getApplication()
        val manager = AppWidgetManager.getInstance(context)
        val clazz = arrayOf(
                MinNewsDeskWidget::class.java,
                LongNewsDeskWidget::class.java,
                BigNewsDeskWidget::class.java,
        )
        val hasDeskWidget = clazz.any {
            manager.getAppWidgetIds(ComponentName(context, it)).any()
        }
        return hasDeskWidget
    }

    /**
     * 检测是否有天气小组件
     */
    fun hasWeatherDeskWidget(): Boolean {
        val context = NewsApplication.getApplication()
        val manager = AppWidgetManager.getInstance(context)
        val clazz = arrayOf(
                MinWeatherDeskWidget::class.java,
                LongWeatherDeskWidget::class.java,
                BigWeatherDeskWidget::class.java,
        )
        val hasDeskWidget = clazz.any {
            manager.getAppWidgetIds(ComponentName(context, it)).any()
        }
        return hasDeskWidget
    }

    /**
     * Places that can ask to add a widget. Each label equals the constant name, except the two
     * popup entries, which contain an underscore.
     */
    enum class DeskWidgetSource(val label: String) {
        Me("Me"),
        Task("Task"),
        NewsDetail("NewsDetail"),
        Weather("Weather"),
        WidgetPopNews("WidgetPop_News"),
        WidgetPopWeather("WidgetPop_Weather"),
    }

    /**
     * The weather layouts set only a tap target and a background here. readCacheWeather is called
     * on IO while the views are built.
     */
    suspend fun setBigWeatherDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes.exceptionHandler) {
            val views = RemoteViews(context.packageName, R.layout.widget_big_weather)
            views.setOnClickPendingIntent(R.id.id_llContent, BigWeatherDeskWidget.intent(context, appWidgetId).toPendingIntent(context))
            views.setImageViewResource(R.id.widgetBackImageView, BigWeatherDeskWidget.getBigWeatherGradient(appWidgetId))
            WeatherWidgetCache.readCacheWeather()
            views
        }
        withContext(Dispatchers.Main + AppScopes.exceptionHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setLongWeatherDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes.exceptionHandler) {
            val views = RemoteViews(context.packageName, R.layout.widget_long_weather)
            views.setOnClickPendingIntent(R.id.id_llContent, LongWeatherDeskWidget.intent(context, appWidgetId).toPendingIntent(context))
            views.setImageViewResource(R.id.widgetBackImageView, LongWeatherDeskWidget.getLongWeatherGradient(appWidgetId))
            WeatherWidgetCache.readCacheWeather()
            views
        }
        withContext(Dispatchers.Main + AppScopes.exceptionHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setMinWeatherDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes.exceptionHandler) {
            val views = RemoteViews(context.packageName, R.layout.widget_min_weather)
            views.setOnClickPendingIntent(R.id.id_llContent, MinWeatherDeskWidget.intent(context, appWidgetId).toPendingIntent(context))
            views.setImageViewResource(R.id.widgetBackImageView, MinWeatherDeskWidget.getMinWeatherGradient(appWidgetId))
            WeatherWidgetCache.readCacheWeather()
            views
        }
        withContext(Dispatchers.Main + AppScopes.exceptionHandler) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * The first call loads or creates the cache info. Later calls return that same instance, so
     * changes made through it are shared, and saveToCache persists them.
     */
    fun getCacheInfo() = cacheInfoHolder.value
    private val cacheInfoHolder = lazy { // 初始化的时候从缓存加载信息，如果不存在，则构造新的并缓存到文件
        var cacheInfo: NewsDeskWidgetCacheInfo? = null
        // Gson returns null for the empty default string, so a first run falls back to a new
        // instance. A parse error is printed only in debug builds and also falls back.
        runCatching {
            GsonProvider.gson.fromJson(MMKV.defaultMMKV().decodeString("key_news_desk_widget_cache_info", ""), NewsDeskWidgetCacheInfo::class.java)
        }.onSuccess {
            cacheInfo = it
        }.onFailure {
            if (BuildConfig.DEBUG) it.printStackTrace()
        }
        if (null == cacheInfo) {
            cacheInfo = NewsDeskWidgetCacheInfo()
        }
        cacheInfo!!
    }

    /**
     * Persisted as a single JSON string in MMKV. Constructing an instance saves it right away
     * through init, so the fallback in cacheInfoHolder writes a fresh record. hasShowNewsIds keeps
     * its ids in insertion order.
     */
    data class NewsDeskWidgetCacheInfo(val appVersionCode: Int = 10106000,
                                       var lastToken: String = "",
                                       var lastGetNetNewsTime: Long = System.currentTimeMillis(),
                                       val topNewsIds: MutableSet<Long> = mutableSetOf(),
                                       val hasShowNewsIds: LinkedHashSet<Long> = LinkedHashSet(),
    ) {
        /**
         * Declared in the body rather than the constructor, so it takes no part in equals,
         * hashCode, toString or copy.
         */
        val lock: Any = Any()

        init {
            saveToCache()
        }

        /**
         * 保存缓存
         */
        fun saveToCache() {
            // The JSON is built under the lock so that topNewsIds updates guarded by the same lock
            // are never captured halfway. Write errors are ignored, and serialization errors are
            // printed.
            kotlin.runCatching {
                synchronized(lock) {
                    val json = GsonProvider.gson.toJson(this)
                    try {
                        MMKV.defaultMMKV().encode("key_news_desk_widget_cache_info", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    Unit
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Fills one daily slot of a chart. As used here, blueChartResId gets the day label,
     * redChartResId the icon, minText the low-temperature text, maxText the bar image, and
     * blockWidth the high-temperature text. A null day shows "--" texts, clears the icon and hides
     * the bar.
     */
    suspend fun bindWeatherChart(context: Context, remoteViews: RemoteViews, index: Int, startFromToday: Boolean, weatherInfo: WeatherInfo?, maxTemp: Int, minTemp: Int, blueChartResId: Int, redChartResId: Int, minText: Int, maxText: Int, blockWidth: Int) {
        if (weatherInfo == null) {
            remoteViews.setTextViewText(blueChartResId, "--")
            remoteViews.setImageViewResource(redChartResId, 0)
            remoteViews.setTextViewText(minText, "--")
            remoteViews.setViewVisibility(maxText, View.GONE)
            remoteViews.setTextViewText(blockWidth, "--")
        } else {
            // With startFromToday, index 0 reads today and index 1 reads tomorrow. Without it,
            // index 0 reads tomorrow. Every other case uses the day's weekday name.
            val weekDay = when (index) {
                0 -> {
                    if (startFromToday) context.getString(R.string.App_Date_Today) else context.getString(R.string.App_Date_Tomorrow)
                }
                1 -> {
                    if (startFromToday) context.getString(R.string.App_Date_Tomorrow) else context.getString(weatherInfo.showWeekDayResId)
                }
                else -> {
                    context.getString(weatherInfo.showWeekDayResId)
                }
            }
            // Temperatures are rounded to whole degrees, and a missing value counts as 0.
            val min = weatherInfo.main?.tempMin?.roundToInt() ?: 0
            val max = weatherInfo.main?.tempMax?.roundToInt() ?: 0
            remoteViews.setTextViewText(blueChartResId, weekDay)
            remoteViews.setImageViewResource(redChartResId, weatherInfo.resId)
            remoteViews.setTextViewText(minText, weatherInfo.minDeskWidgetTempStr)
            remoteViews.setViewVisibility(maxText, View.VISIBLE)

            // A height of 80 dp spans maxTemp minus minTemp. For 30 and 10 that is 4 dp per
            // degree, so a day from 15 to 25 gets an offset of 20 dp and a length of 40 dp as the
            // two bar arguments.
            val totalHeight = 80f.dp * 1.0f
            val scale = totalHeight / (maxTemp - minTemp)

            val bmp = withContext(Dispatchers.IO) {
                dayBarBitmap((min - minTemp) * scale, (max - min) * scale)
            }

            remoteViews.setImageViewBitmap(maxText, bmp)
            remoteViews.setTextViewText(blockWidth, weatherInfo.maxDeskWidgetTempStr)
        }
    }

    /**
     * Fills one hourly slot. As used here, reverseViewIfNeeded is the slot container,
     * blueChartResId the time text, redChartResId the icon, and minText the temperature. A null
     * entry hides the container, and index 0 shows the "now" label instead of its hour.
     */
    fun bindHourlyWeather(context: Context, remoteViews: RemoteViews, index: Int,
                          todayWeatherInfo: WeatherInfo?, reverseViewIfNeeded: Int, blueChartResId: Int, redChartResId: Int, minText: Int) {
        if (todayWeatherInfo == null) {
            remoteViews.setViewVisibility(reverseViewIfNeeded, View.GONE)
        } else {
            val weekDay = if (index == 0) context.getString(R.string.App_Date_Now) else todayWeatherInfo.hourForPush

            remoteViews.setViewVisibility(reverseViewIfNeeded, View.VISIBLE)
            remoteViews.setTextViewText(blueChartResId, weekDay)
            remoteViews.setImageViewResource(redChartResId, todayWeatherInfo.resId)
            remoteViews.setTextViewText(minText, todayWeatherInfo.tempDeskWidget)
        }
    }

    /**
     * When isPinWidgetSupported allows it, asks the launcher to pin the provider. The launcher
     * sends the broadcast to AppWidgetConfiguredReceiver, carrying the class name, once the widget
     * is pinned. Otherwise it opens the guide screen for the given source.
     */
    fun <T : BaseWidgetProvider> requestPinWidget(context: Context, clazz: Class<T>, from: DeskWidgetSource) {
        if (isPinWidgetSupported(context)) {
            val intent = Intent(context, AppWidgetConfiguredReceiver::class.java).apply {
                action = AppWidgetConfiguredReceiver.actionName
                putExtra(AppWidgetConfiguredReceiver.extraClassName, clazz.name)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means every pin request shares one
            // PendingIntent, and its class-name extra is replaced by the latest request.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT)
            AppWidgetManager.getInstance(context).requestPinAppWidget(ComponentName(context, clazz), null, pendingIntent)
            return
        } else {
            context.startActivity(DeskWidgetGuidActivity.createIntent(context, from))
        }
    }

    /**
     * Opens the quick-add screen where pin requests are allowed and the guide screen otherwise,
     * passing the source to both.
     */
    fun openWidgetGuide(context: Context, from: DeskWidgetSource) {
        if (isPinWidgetSupported(context)) {
            context.startActivity(DeskWidgetQuickAddActivity.createIntent(context, from))
            return
        }
        context.startActivity(DeskWidgetGuidActivity.createIntent(context, from))
    }

    /**
     * Returns true only when the launcher accepts pin requests and the current DeviceRom name
     * matches none of the four listed entries.
     */
    fun isPinWidgetSupported(context: Context): Boolean {
        return AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
                && !u6.DeviceRom.huawei[0].equals(u6.DeviceRom.current().name)
                && !u6.DeviceRom.xiaomi[0].equals(u6.DeviceRom.current().name)
                && !u6.DeviceRom.vivo[0].equals(u6.DeviceRom.current().name)
                && !u6.DeviceRom.oppo[0].equals(u6.DeviceRom.current().name)
    }

    /** Whether the widgets were refreshed in this launch; the splash clears it at each start. */
    @Volatile
    var isUpdated = false

    /** Whether the add-widget tip was shown in this process. */
    var hasWidgetTipShown = false

    /**
     * Refreshes the widgets once a launch; needUpdateTime refreshes them again and ignores their
     * refresh intervals.
     */
    suspend fun refreshWidgets(needUpdateTime: Boolean = false) {
        if (isUpdated && !needUpdateTime) return
        // The flag is set before the suspending call, so a second call without needUpdateTime
        // returns early even while the first refresh is still running.
        isUpdated = true
        checkForUpDeskWidget(needUpdateTime)
    }

    /**
     * The context argument is not read; the check uses the application context.
     */
    fun hasDeskWidget(context: Context): Boolean = isWidgetAdded()

    /** Whether any news or weather widget of the app is on the home screen. */
    fun isWidgetAdded(): Boolean = hasNewsDeskWidget() || hasWeatherDeskWidget()

    /**
     * Same answer as isWidgetAdded, under another name.
     */
    fun isWidgetPinned(): Boolean = isWidgetAdded()

    /**
     * Delegates to requestPinWidget, so it inherits the pin-or-guide choice.
     */
    fun <T : BaseWidgetProvider> addDeskWidget(context: Context, clazz: Class<T>, from: DeskWidgetSource) =
        requestPinWidget(context, clazz, from)

    /**
     * This alias and the two below all open the same guide through openWidgetGuide.
     */
    fun showMoreWidgets(context: Context, from: DeskWidgetSource) = openWidgetGuide(context, from)

    fun showWidgetPicker(context: Context, from: DeskWidgetSource) = openWidgetGuide(context, from)

    fun openWidget(context: Context, from: DeskWidgetSource) = openWidgetGuide(context, from)

    /** The sources under the name the settings screen uses. */
    object WidgetSource {
        val Me = DeskWidgetSource.Me
    }

    /**
     * Delegates to loadRoundedCover, so it keeps the bottom-right rounding and the null result on
     * failure.
     */
    fun getBitmapFromRes(context: Context, resId: Int, width: Int, height: Int): Bitmap? =
        loadRoundedCover(context, resId, width, height)

    /**
     * Delegates to loadNewsCover, so the load runs on IO and any failure returns null.
     */
    suspend fun getResizedImageResource(context: Context, news: News, width: Int, height: Int, cornerRadius: Float): Bitmap? =
        loadNewsCover(context, news, width, height, cornerRadius)
}
