package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.holders.MMKVWeatherRepository
import app.location.CityLocator
import app.location.RegionHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.zaldatix.android.brivobex.weather.data.WeatherMain

/** Intent extras and preference keys of the news widgets. */
object AppIntentConstant {
    const val EXTRA_FROM = "intent_param_from"
    const val NEWS_WIDGET_TITLE = "news_widget_title"
    const val WIDGET_PARAM_EXTRA_OPEN_REFRESH = "widget_param_extra_open_refresh"
}

/** The intent_param_from values of the widgets; 100018 opens the news list (see topNewsIntent). */
object KTConstants {
    const val FROM_DESKTOP_NEWS = 100018
}

/** The news edition the app shows: the US one for users in the US. */
class NewsConfig(val isUsEdition: Boolean)

fun newsConfig() = NewsConfig(RegionHelper.getCountryIso2() == "US")

/** The list widgets' views: the layout with its list bound to the widget's RemoteViewsService. */
class NameAndSpotsProvider {
    fun setRemoteAdapter(context: Context, layoutId: Int, appWidgetId: Int, intent: Intent): RemoteViews =
        RemoteViews(context.packageName, layoutId).apply {
            setRemoteAdapter(R.id.id_svDeskWidgetContent, intent)
            setViewVisibility(R.id.id_svDeskWidgetContent, View.VISIBLE)
            setEmptyView(R.id.id_svDeskWidgetContent, R.id.id_tvTempEmpty)
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.id_svDeskWidgetContent)
        }
}

/** The weather the weather widgets show: the current city's, from the cache or else the server. */
object WeatherWidgetCache {
    suspend fun readCacheWeather(): WeatherInfo? = MMKVWeatherRepository.getWeatherForCity(CityLocator.getCurrentCity())
}

/** The city's current weather, as the widgets read it (labelled "Local" in the request events). */
suspend fun MMKVWeatherRepository.Companion.getCurrentWeatherLocal(city: City): WeatherInfo? =
    getWeatherForCity(city, "Local")

/** High and low with the unit once, e.g. "80/65°F". */
val WeatherMain.rangTempDesOneUnit: String
    get() = "${maxTempDes.removeSuffix("°")}/${minTempDes.removeSuffix("°")}${WeatherConst.getUnit()}"
