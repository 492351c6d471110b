/*
 * Sets a weather image on an image view from the current weather description and the day or night
 * flag. It returns without changes when the weather or its description is null. Otherwise it loads
 * the background URL from the repository, or uses the bundled default image when no URL is found.
 */
package app.news.adapter

import androidx.appcompat.widget.AppCompatImageView
import app.holders.MMKVWeatherRepository as WeatherBackgroundHelper
import app.lifecycle.ImageLoader
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal suspend fun loadWeatherIcon(weatherInfo: WeatherInfo, iconView: AppCompatImageView) {
    val weather = weatherInfo.weather ?: return
    val description = weather.description ?: return

    val isNight = weatherInfo.isNightBackgroundFromNet

    val backgroundUrl = WeatherBackgroundHelper.resolveBackground(description, isNight)

    // The image work is launched on the main dispatcher, where views may be touched, and this
    // function returns without waiting for it.
    MainScope().launch {
        if (!backgroundUrl.isNullOrEmpty()) {
            // The bundled image is shown as the placeholder while the remote image loads.
            ImageLoader.with(iconView).load(backgroundUrl).placeholder(R.drawable.bg_realistic_weather_1).into(iconView)
        } else {
            iconView.setImageResource(R.drawable.bg_realistic_weather_1)
        }
    }
}
