package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.zaldatix.android.brivobex.BuildConfig
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.deskwidget.BigNewsDeskWidget
import com.zaldatix.android.brivobex.deskwidget.BigWeatherDeskWidget
import com.zaldatix.android.brivobex.deskwidget.LongNewsDeskWidget
import com.zaldatix.android.brivobex.deskwidget.LongWeatherDeskWidget
import com.zaldatix.android.brivobex.deskwidget.MinNewsDeskWidget
import com.zaldatix.android.brivobex.deskwidget.MinWeatherDeskWidget
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.receiver.AppWidgetConfiguredReceiver
import com.zaldatix.android.brivobex.ui.deskwidget.DeskWidgetGuidActivity
import com.zaldatix.android.brivobex.ui.deskwidget.DeskWidgetQuickAddActivity
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.BlockUserHelper
import app.util.AppScopes
import bf.dp3
import app.repository.offline.NewsRepository
import app.net.errors.RetryStateHolder
import java.util.LinkedHashSet
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object DeskWidgetHelper {
    val newsLoader by lazy { NewsRepository() }

    var updatePending = false

    suspend fun loadNewsCover(context: Context, news: News, width: Int, height: Int, radius: Float) =
        withContext(Dispatchers.IO) {
            var bmp: Bitmap? = null
            // Any failure while loading the cover returns null instead of throwing.
            runCatching {
               bmp =  NewsCoverProcessor.getCoverBitmapRounded(context, news, width, height, radius)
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
        // The two Splash intents are told apart by their intent_param_from values, 100017 here and
        // 100018 in topNewsIntent.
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
        intent.putExtra("intent_param_from", 100018)
        return intent
    }

    /**
     * Request codes start at 101 and wrap back to 101 after Int.MAX_VALUE instead of overflowing
     * into negative values. Each call returns a new code, so PendingIntents built with
     * FLAG_UPDATE_CURRENT do not overwrite one another.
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
     * Starts at 100, so the first value nextRequestCode returns is 101.
     */
    var requestCode = 100

    suspend fun loadDeskWidgetData(count: Int) =
        withContext(Dispatchers.IO) {
            val newsList = com.zaldatix.android.brivobex.bll.NewsController.getRecommendList(false, IntArray(0), IntArray(0), true, count)
            newsList
        }

    /**
     * 请求并缓存通天塔新闻
     */
    suspend fun syncTopNews(): Boolean {
        val ret = RetryStateHolder.retry {
            ApiObj.fetchTopList()
        }
        val data = ret.data
        // Returns false only when the request failed or returned no body. A response with an empty
        // list still counts as success.
        if (ret.exception != null || data == null) return false

        var top = data.data?.list
        val info = getCacheInfo()
        // The token and fetch time are saved before the list is checked, so an empty response
        // still updates them.
        info.lastToken = data.data?.token ?: ""
        info.lastGetNetNewsTime = System.currentTimeMillis()
        info.saveToCache()

        if (null == top || top.isEmpty()) {
            return true
        }
        // Blocked news is removed before anything is stored or added to topNewsIds.
        top = top.filter { !BlockUserHelper.isNewsBlocked(it) }

        val topIds = mutableSetOf<Long>()
        newsLoader.run {
            top.forEach {
                it.newsType = it.mediaId.toString()
                it.type = "top"
                topIds.add(it.newsId)
                insertNews(it, false, false)
            }
        }

        getCacheInfo().run {
            // topNewsIds is a plain mutable set that saveToCache also serializes under this lock.
            // Ids are only added here, and repeated ids merge.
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

    /**
     * @param refresh 为 true 时忽略刷新间隔，直接更新
     */
    suspend fun <T : BaseWidgetProvider> sendUpDeskWidget(clazz: Class<T>, refresh: Boolean, isWeather: Boolean) {
        fun getTime(): Long {
            val lastTime = try {
                // If the stored time can't be read, 0 is used, so the elapsed time is huge and the
                // widget is updated.
                MMKV.defaultMMKV().decodeLong("last_up_desk_widget_time_${clazz.name}")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            return lastTime
        }
        runCatching {
            val currentTime = System.currentTimeMillis()
            val refreshInterval = if (isWeather)
                // Weather widgets wait a random 30 to 60 minutes (1800000 ms plus up to another
                // 1800000 ms), so they do not all refresh at the same moment; news widgets wait a
                // fixed 30 minutes. With refresh set to true the interval is skipped.
                1800000L + (0L..1800000L).random()
            else
                1800000L
            if (refresh || (currentTime - getTime() > refreshInterval)) {
                upDataDeskWidget(clazz)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun loadRoundedCover(context: Context, resId: Int, width: Int, height: Int): Bitmap? {
        return try {
            val resources = context.resources
            val options = BitmapFactory.Options().apply {
                // Integer division: for a 90 x 120 target, 360 / 90 = 4 and 360 / 120 = 3, so the
                // image is decoded at 1/3 size. A target wider or taller than 360 gives 0, and max
                // keeps the sample size at least 1. A width or height of 0 throws, and the catch
                // below turns that into null.
                inSampleSize = max(1, min(360 / width, 360 / height))
            }
            val tempBitmap = BitmapFactory.decodeResource(resources, resId, options)
            // The larger of the two ratios is used, so the scaled image covers both the target
            // width and the target height.
            val scale = max(width / tempBitmap.width.toFloat(), height / tempBitmap.height.toFloat())
            val scaleWidth = (tempBitmap.width.toFloat() * scale).toInt()
            val scaleHeight = (tempBitmap.height.toFloat() * scale).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, scaleWidth, scaleHeight, false)
            val dst: Rect = Rect(0, (scaleHeight - height), 0 + width, scaleHeight - height + height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint().apply {
                shader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            val r = 20f.dp3
            // The radii come in pairs for top-left, top-right, bottom-right and bottom-left. Only
            // the bottom-right corner is rounded.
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
        // RemoteViews are built on IO, and updateAppWidget is then called on Main.
        val remoteViews = withContext(Dispatchers.IO + AppScopes) {
            val random = BigNewsDeskWidget.getBigNewsGradient(appWidgetId)
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_big_news).apply {
                setRemoteAdapter(appWidgetId, R.id.id_svDeskWidgetContent, BigNewsDeskWidget.intent(context, appWidgetId, random))
                setViewVisibility(R.id.id_svDeskWidgetContent, View.VISIBLE)
                setViewVisibility(R.id.id_lvApiDeskWidgetContent, View.GONE)
                // When the adapter has no items, the id_tvTempEmpty text is shown instead of the
                // list.
                setEmptyView(R.id.id_svDeskWidgetContent, R.id.id_tvTempEmpty)
                setImageViewResource(R.id.widgetBackImageView, random)

                val loginResId = R.drawable.ic_desk_widget_news_empty
                nextRequestCode().let { requestCode ->
                    val pi = PendingIntent.getActivity(context, requestCode,
                            topNewsIntent(context),
                            PendingIntent.FLAG_UPDATE_CURRENT.checkFlag)
                    setOnClickPendingIntent(R.id.id_llEmpty, pi)
                    setImageViewResource(R.id.id_ivDeskWidgetNewsEmpty, loginResId)
                    setTextViewText(R.id.id_tvTempEmpty, context.getString(R.string.WidgetNews_FailText))
                }

                val title = com.zaldatix.android.brivobex.bll.NewsController.getPref().getString(AppIntentConstant.NEWS_WIDGET_TITLE, "")
                setTextViewText(R.id.id_tvDeskWidgetTitle, title)
            }
            remoteViews.setPendingIntentTemplate(R.id.id_svDeskWidgetContent, PendingIntent.getActivity(
                    context, 0,
                    Intent(context, SplashActivity::class.java)
                            .putExtra(AppIntentConstant.EXTRA_FROM, KTConstants.FROM_DESKTOP_NEWS),
                    PendingIntent.FLAG_UPDATE_CURRENT.checkFlag))

            remoteViews.setOnClickPendingIntent(R.id.id_ivDeskWidgetRefresh, PendingIntent.getActivity(context,
                    appWidgetId + 20, Intent(context, SplashActivity::class.java)
                    .putExtra(AppIntentConstant.EXTRA_FROM, KTConstants.FROM_DESKTOP_NEWS)
                    .putExtra(AppIntentConstant.WIDGET_PARAM_EXTRA_OPEN_REFRESH, true),
                    PendingIntent.FLAG_UPDATE_CURRENT.checkFlag))
            remoteViews
        }
        withContext(Dispatchers.Main + AppScopes) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    suspend fun setLongNewsDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes) {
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
        withContext(Dispatchers.Main + AppScopes) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setMinNewsDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes) {
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_min_news)
            val intent = MinNewsDeskWidget.intent(context, appWidgetId)
            remoteViews.setOnClickPendingIntent(R.id.widgetBackImageView, intent.toPendingIntent(context))
            remoteViews.setImageViewResource(R.id.widgetBackImageView, MinNewsDeskWidget.getMinNewsGradient(appWidgetId))
            remoteViews
        }
        withContext(Dispatchers.Main + AppScopes) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun <T : BaseWidgetProvider> upDataDeskWidget(clazz: Class<T>) {
        val context = NewsApplication.getApplication()
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // If no ids are returned, nothing is updated. A class not listed below is skipped.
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
            // True as soon as any news widget instance is placed on the home screen.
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

    enum class DeskWidgetSource(val label: String) {
        Me("Me"),
        Task("Task"),
        NewsDetail("NewsDetail"),
        Weather("Weather"),
        WidgetPopNews("WidgetPop_News"),
        WidgetPopWeather("WidgetPop_Weather"),
    }

    suspend fun setBigWeatherDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes) {
            val views = RemoteViews(context.packageName, R.layout.widget_big_weather)
            views.setOnClickPendingIntent(R.id.id_llContent, BigWeatherDeskWidget.intent(context, appWidgetId).toPendingIntent(context))
            views.setImageViewResource(R.id.widgetBackImageView, BigWeatherDeskWidget.getBigWeatherGradient(appWidgetId))
            WeatherWidgetCache.readCacheWeather()
            views
        }
        withContext(Dispatchers.Main + AppScopes) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setLongWeatherDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes) {
            val views = RemoteViews(context.packageName, R.layout.widget_long_weather)
            views.setOnClickPendingIntent(R.id.id_llContent, LongWeatherDeskWidget.intent(context, appWidgetId).toPendingIntent(context))
            views.setImageViewResource(R.id.widgetBackImageView, LongWeatherDeskWidget.getLongWeatherGradient(appWidgetId))
            WeatherWidgetCache.readCacheWeather()
            views
        }
        withContext(Dispatchers.Main + AppScopes) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun setMinWeatherDeskWidgetLayout(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = withContext(Dispatchers.IO + AppScopes) {
            val views = RemoteViews(context.packageName, R.layout.widget_min_weather)
            views.setOnClickPendingIntent(R.id.id_llContent, MinWeatherDeskWidget.intent(context, appWidgetId).toPendingIntent(context))
            views.setImageViewResource(R.id.widgetBackImageView, MinWeatherDeskWidget.getMinWeatherGradient(appWidgetId))
            WeatherWidgetCache.readCacheWeather()
            views
        }
        withContext(Dispatchers.Main + AppScopes) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    fun getCacheInfo() = cacheInfoHolder.value
    /**
     * Created once per process. A missing entry, an empty string or a parse failure all fall back
     * to a new default instance, so getCacheInfo never returns null.
     */
    private val cacheInfoHolder = lazy { // 初始化的时候从缓存加载信息，如果不存在，则构造新的并缓存到文件
        var cacheInfo: NewsDeskWidgetCacheInfo? = null
        runCatching {
            u6.e_2.c(MMKV.defaultMMKV().decodeString("key_news_desk_widget_cache_info", ""), NewsDeskWidgetCacheInfo::class.java)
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

    data class NewsDeskWidgetCacheInfo(val appVersionCode: Int = 10106000,
                                       var lastToken: String = "",
                                       var lastGetNetNewsTime: Long = System.currentTimeMillis(),
                                       val topNewsIds: MutableSet<Long> = mutableSetOf(),
                                       val hasShowNewsIds: LinkedHashSet<Long> = LinkedHashSet(),
    ) {
        /**
         * Declared in the class body, not the constructor, so the lock is not part of the data
         * class equals, hashCode or copy.
         */
        val lock: Any = Any()

        /**
         * Every instance created through this constructor writes itself to MMKV at once, including
         * the default created when no cache exists.
         */
        init {
            saveToCache()
        }

        /**
         * 保存缓存
         */
        fun saveToCache() {
            kotlin.runCatching {
                // Serializing under the lock keeps other writers from changing the sets while the
                // JSON is built. Write failures are caught, so a save can fail without any error
                // reaching the caller.
                synchronized(lock) {
                    val json = u6.e_2.d(this)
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

    suspend fun bindWeatherChart(self: DeskWidgetHelper, context: Context, remoteViews: RemoteViews, index: Int, startFromToday: Boolean, weatherInfo: WeatherInfo?, maxTemp: Int, minTemp: Int, blueChartResId: Int, redChartResId: Int, minText: Int, maxText: Int, blockWidth: Int) {
        // Without data the row shows "--" placeholders, clears the icon with resource 0 and hides
        // the bar image.
        if (weatherInfo == null) {
            remoteViews.setTextViewText(blueChartResId, "--")
            remoteViews.setImageViewResource(redChartResId, 0)
            remoteViews.setTextViewText(minText, "--")
            remoteViews.setViewVisibility(maxText, View.GONE)
            remoteViews.setTextViewText(blockWidth, "--")
        } else {
            // The first two rows read Today and Tomorrow, or Tomorrow and a weekday name,
            // depending on startFromToday. Every later row shows its weekday.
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
            // A missing temperature is drawn as 0 degrees.
            val min = weatherInfo.main?.tempMin?.roundToInt() ?: 0
            val max = weatherInfo.main?.tempMax?.roundToInt() ?: 0
            remoteViews.setTextViewText(blueChartResId, weekDay)
            remoteViews.setImageViewResource(redChartResId, weatherInfo.resId)
            remoteViews.setTextViewText(minText, weatherInfo.minDeskWidgetTempStr)
            remoteViews.setViewVisibility(maxText, View.VISIBLE)

            val totalHeight = 80f.dp3 * 1.0f
            // Pixels per degree across the whole chart. For a range of 10 to 30 degrees, 80dp / 20
            // gives 4dp per degree. A day from 15 to 25 then gets a bar offset of 20dp and a
            // length of 40dp.
            val scale = totalHeight / (maxTemp - minTemp)

            val bmp = withContext(Dispatchers.IO) {
                getDayBarBitmap((min - minTemp) * scale, (max - min) * scale)
            }

            remoteViews.setImageViewBitmap(maxText, bmp)
            remoteViews.setTextViewText(blockWidth, weatherInfo.maxDeskWidgetTempStr)
        }
    }

    fun bindHourlyWeather(context: Context, remoteViews: RemoteViews, index: Int,
                          todayWeatherInfo: WeatherInfo?, reverseViewIfNeeded: Int, blueChartResId: Int, redChartResId: Int, minText: Int) {
        if (todayWeatherInfo == null) {
            remoteViews.setViewVisibility(reverseViewIfNeeded, View.GONE)
        } else {
            // The first hourly slot reads "now", and the others show the hour as "HH:00".
            val weekDay = if (index == 0) context.getString(R.string.App_Date_Now) else "${todayWeatherInfo.showHour}:00"

            remoteViews.setViewVisibility(reverseViewIfNeeded, View.VISIBLE)
            remoteViews.setTextViewText(blueChartResId, weekDay)
            remoteViews.setImageViewResource(redChartResId, todayWeatherInfo.resId)
            remoteViews.setTextViewText(minText, todayWeatherInfo.tempDeskWidget)
        }
    }

    fun <T : BaseWidgetProvider> requestPinWidget(context: Context, clazz: Class<T>, from: DeskWidgetSource) {
        if (isPinWidgetSupported(context)) {
            val intent = Intent(context, AppWidgetConfiguredReceiver::class.java).apply {
                action = AppWidgetConfiguredReceiver.actionName
                putExtra(AppWidgetConfiguredReceiver.extraClassName, clazz.name)
            }
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT)
            AppWidgetManager.getInstance(context).requestPinAppWidget(ComponentName(context, clazz), null, pendingIntent)
            return
        } else {
            // When pinning is not available, the user is sent to the manual guide screen.
            context.startActivity(DeskWidgetGuidActivity.createIntent(context, from))
        }
    }

    fun openWidgetGuide(context: Context, from: DeskWidgetSource) {
        if (isPinWidgetSupported(context)) {
            context.startActivity(DeskWidgetQuickAddActivity.createIntent(context, from))
            return
        }
        context.startActivity(DeskWidgetGuidActivity.createIntent(context, from))
    }

    fun isPinWidgetSupported(context: Context): Boolean {
        // Pinning counts as available only if the launcher supports it and none of the four
        // comparisons match.
        return AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
                && !u6.g_2.b[0].equals(u6.g_2.a().a)
                && !u6.g_2.d[0].equals(u6.g_2.a().a)
                && !u6.g_2.c[0].equals(u6.g_2.a().a)
                && !u6.g_2.h[0].equals(u6.g_2.a().a)
    }

}
