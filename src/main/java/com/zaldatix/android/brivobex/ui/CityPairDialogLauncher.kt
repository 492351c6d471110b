/*
 * Implements a two-city callback that shows a CityPickerDialog holding both cities on the given
 * activity and passes any picked city to CitySaveAction's shared instance.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.model.City
import ui.dialog.CityPickerDialog

class CityPairDialogLauncher (private val activity: MainActivity) : Function2<City, City, Unit> {
    override fun invoke(city1: City, city2: City) {
        val dialog: CityPickerDialog = CityPickerDialog()
        dialog.setCities(city1, city2)
        dialog.setOnCitySelected(CitySaveAction.Companion.INSTANCE)
        dialog.show(activity.getSupportFragmentManager(), null)
    }

}
