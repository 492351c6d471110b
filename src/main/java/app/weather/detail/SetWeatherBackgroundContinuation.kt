/*
 * Suspending step that resets the detail activity's weather background by passing null and false.
 */
package app.weather.detail

import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity

class SetWeatherBackgroundContinuation(
    private val activity: WeatherDetailActivity
) {

    suspend fun invokeSuspend() {
        activity.setWeatherBackground(null, false)
    }
}
