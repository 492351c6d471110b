/*
 * Given two candidate cities, opens a CityPickerDialog offering both, and the chosen city is
 * handed to CityHandler to be set.
 */
package app.base

import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.ui.MainActivity
import ui.dialog.CityPickerDialog

class CityPickDialogHandler(val activity: MainActivity) : (City, City) -> Unit {
    override fun invoke(city1: City, city2: City) {
        CityPickerDialog().apply {
            setCities(city1, city2)
            setOnCitySelected(CityHandler)
        }.show(activity.supportFragmentManager, null)
    }
}
