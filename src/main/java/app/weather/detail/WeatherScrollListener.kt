/*
 * On every scroll change, whatever the offsets, asks the activity to update its first ad slot and
 * then its second.
 */
package app.weather.detail

import android.view.View
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity

class WeatherScrollListener(private val activity: WeatherDetailActivity) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.updateFirstAd()
        activity.updateSecondAd()
    }
}
