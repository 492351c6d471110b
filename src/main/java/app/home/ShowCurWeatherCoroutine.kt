/*
 * Refreshes the local page header with the weather for the city on the visible pager page. It
 * records the page index and loads weather on an IO thread. Index 0 or less means the current
 * city, and index n means followCities[n-1], so page 2 reads followCities[1]. Back on the calling
 * context, it writes the temperature text and icon only if the user has not switched pages in the
 * meantime.
 */
package app.home

import app.binding.TabPagerHeaderBinding
import app.holders.WeatherDataSource
import app.location.CityLocator
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowCurWeatherCoroutine(val holder: MainLocalFragment) {
    suspend fun run() {
        val currentTab = holder.binding?.viewPager?.currentItem ?: 0
        var weatherInfo: WeatherInfo? = null
        var weatherList = arrayListOf<WeatherInfo>()
        withContext(Dispatchers.IO) {
            if (currentTab <= 0) {
                val cityName = CityLocator.currentCity
                weatherInfo = WeatherDataSource.getWeatherInfo(cityName)
                weatherList = WeatherDataSource.getWeatherList(cityName) as ArrayList<WeatherInfo>
            } else {
                // the first page is the current city, the rest are the followed cities
                val tab = MainLocalFragment.followCities[currentTab - 1]
                weatherInfo = WeatherDataSource.getWeatherById(tab.id)
                weatherList = WeatherDataSource.getWeatherListById(tab.id, null, null, null) as ArrayList<WeatherInfo>
            }
        }

        // Copies every forecast item after the first: a 5-item list gives 4 entries, and 0 or 1
        // items give an empty list.
        val weatherListNoFirst = ArrayList<WeatherInfo>().apply {
            if (weatherList.size > 1) {
                addAll(weatherList.subList(1, weatherList.size))
            }
        }

        // only update the header if the user is still on the same page
        if (holder.binding?.viewPager?.currentItem ?: 0 == currentTab) {
            holder.binding?.apply {
                weatherInfo?.apply {
                    titleText.text = this.tempDeskWidget
                    rightIcon.setImageResource(resId)
                }
            }
        }
    }
}
