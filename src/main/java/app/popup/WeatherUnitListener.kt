/*
 * Handles the temperature-unit menu. Picking Fahrenheit or Centigrade logs a tap event, applies
 * the unit through WeatherConst, saves it through RegionHelper, then reports it to the callback,
 * using 0 for Fahrenheit and 1 for Centigrade.
 */
package app.popup

import popup.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import app.location.RegionHelper

internal class WeatherUnitListener(private val activity: AppCompatActivity?, private val onClickLister: (unit: Int) -> Unit) : PopupMenu.MenuClickListener {
    override fun onMenuClick(menu: MenuAction) {
        // A null or finishing activity makes this check false, so no unit is applied, saved or
        // reported.
        if (activity?.isFinishing == false) {
            when (menu) {
                MenuAction.MENU_WEATHER_FAHRENHEIT -> {
                    UpEventHelper.reportSimpleEvent("Weather_Setting_Fahrenheit_Click")
                    // The unit is applied and saved before the callback runs, so the caller is
                    // notified only after both calls return.
                    WeatherConst.changeUnit(0)
                    RegionHelper.saveWeatherUnit(0)
                    onClickLister(0)
                }
                MenuAction.MENU_WEATHER_CENTIGRADE -> {
                    UpEventHelper.reportSimpleEvent("Weather_Setting_Centigrade_Click")
                    WeatherConst.changeUnit(1)
                    RegionHelper.saveWeatherUnit(1)
                    onClickLister(1)
                }
                else -> {}
            }
        }
    }

}
