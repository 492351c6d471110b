/*
 * Holds the LiveData for the weather detail screen and fills it from coroutines on viewModelScope,
 * running on Dispatchers.IO plus NewsCoroutines. Weather comes from MMKVWeatherRepository in three
 * calls (current, today's hours, following days), posted in that order. Recommended news comes
 * from ApiDelegate one page at a time, keyed by pageToken. Each item is stored in the inherited
 * repository and read back, so observers get the stored form. cursor, refresh and loadWeather only
 * forward to pageToken, loadRecommendNews and requestWeather.
 */
package app.weather.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.FollowViewModel
import app.holders.MMKVWeatherRepository
import app.http.api.ApiDelegate
import app.util.BlockUserHelper
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherDetailViewModel : FollowViewModel() {

    val weatherInfo = MutableLiveData<WeatherInfo>()
    val hourlyForecast = MutableLiveData<List<WeatherInfo>>()
    val dailyForecast = MutableLiveData<List<WeatherInfo>>()
    val newsItem = MutableLiveData<News>()
    val recommendNews = MutableLiveData<List<News>>()
    /**
     * Sent as "token" with each recommendation request and replaced by the token of each response
     * that has a list, so repeated calls move through the pages.
     */
    var pageToken: String = ""

    /**
     * 拉取天气推荐列表
     */
    fun loadRecommendNews(cityId: String) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            with(ApiDelegate.instance) {
                requestFlow {
                    getWeatherRecommendNews(hashMapOf<String, Any>().apply {
                        put("token", pageToken)
                        put("city_id", cityId)
                    })
                }.onResult { model ->
                    val list = ArrayList<News>()
                    model.list?.let { items ->
                        items.forEach {
                            // The lookup below uses newsId as it stands after resetNewsId. Any
                            // item the repository returns nothing for is left out of the list.
                            it.resetNewsId()
                            repository.insertNews(it, false, false)
                            repository.getNewsById(it.newsId)?.let { news ->
                                list.add(news)
                            }
                        }
                        // When model.list is null the token is kept and an empty list is still
                        // posted.
                        pageToken = model.token
                    }
                    // Drops only items that are both blocked and history; a blocked item that is
                    // not history stays in the list.
                    recommendNews.postValue(list.filter { !(BlockUserHelper.isNewsBlocked(it) && it.isHistoryNews()) })
                }
            }
        }
    }

    /**
     * 拉取天气数据
     */
    fun requestWeather(cityId: String, cityName: String?, latitude: Double?, longitude: Double?) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            val weatherResult = MMKVWeatherRepository.getCurrentWeatherByCoords(cityId, cityName, latitude, longitude)
            // A null result posts nothing, so observers keep the previous current weather.
            weatherResult?.let { weatherInfo.postValue(it) }
            val hours = MMKVWeatherRepository.getTodayWeatherByCoords(cityId, cityName, latitude, longitude) as ArrayList<WeatherInfo>
            // The hourly list is posted only when it has entries, while the daily list below is
            // posted even when empty.
            if (hours.isNotEmpty()) hourlyForecast.postValue(hours)
            dailyForecast.postValue(MMKVWeatherRepository.getNextWeatherByCoords(cityId, cityName, latitude, longitude) as ArrayList<WeatherInfo>)
        }
    }

    /** Same as pageToken; callers that reset paging use this name. */
    var cursor: String
        get() = pageToken
        set(value) { pageToken = value }

    /**
     * Does not reset pageToken, so it fetches the page after the last one unless cursor was reset
     * first.
     */
    fun refresh(cityId: String) = loadRecommendNews(cityId)

    fun loadWeather(cityId: String, cityName: String?, latitude: Double?, longitude: Double?) =
        requestWeather(cityId, cityName, latitude, longitude)
}
