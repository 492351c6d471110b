/*
 * Fills the desk-widget tip popup with up to two stored news items and the current city's cached
 * weather, or shows a default image when no news is stored. It first raises
 * DeskWidgetHelper.updatePending, loads news on the IO dispatcher, then updates views back on the
 * caller's dispatcher, so it must be called from a coroutine that may touch views.
 */
package app.popup

import android.view.View
import app.holders.MMKVWeatherRepository
import app.location.CityLocator
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import com.zaldatix.android.brivobex.weather.data.WeatherMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import widget.DeskWidgetHelper

internal suspend fun AddDeskWidgetTipPop.setData() {
    // Set before any query, so the flag stays raised even when the method returns early with no
    // news.
    DeskWidgetHelper.updatePending = true
    val awaitQuery: MutableList<News> =
        withContext(Dispatchers.IO) {
            newsRepository.database.newsDao().loadNews()
        }.toMutableList()
    // Falls back to the second query when the first one returns nothing
    if (awaitQuery.isEmpty()) {
        awaitQuery.addAll(newsRepository.database.newsDao().loadFallbackNews())
    }
    if (awaitQuery.isEmpty()) {
        binding.layoutNews.root.visibility = View.GONE
        binding.clDefImg.visibility = View.VISIBLE
        return
    }
    binding.layoutNews.root.visibility = View.VISIBLE
    binding.clDefImg.visibility = View.GONE
    // With only one item, the second slot is bound with null, so its title text becomes null.
    val nullable = awaitQuery.getOrNull(0)
    val nullable1 =
        if (awaitQuery.size > 1) awaitQuery[1] else null
    binding.layoutNews.apply {
        locationText.text = CityLocator.getDisplayCityName2()
        val currentCity: City = CityLocator.getCurrentCity()
        val currentWeatherLocal: WeatherInfo? = MMKVWeatherRepository.getWeatherInfo(currentCity)
        // Without cached weather the icon and temperature views keep whatever they already show;
        // the temperature text also needs main to be present.
        if (currentWeatherLocal != null) {
            weatherIcon.setImageResource(currentWeatherLocal.resId)
            val nullable2: WeatherMain? = currentWeatherLocal.main
            if (nullable2 != null) {
                temperatureValueText.text = nullable2.tempDes
                temperatureUnitText.text = WeatherConst.getUnit()
            }
        }
        NewsUiUtils.bindNewsImage(coverImageOne, flagImageOne, nullable, null)
        titleTextOne.text = nullable?.title
        NewsUiUtils.bindNewsImage(coverImageTwo, flagImageTwo, nullable1, null)
        titleTextTwo.text = nullable1?.title
    }
}
