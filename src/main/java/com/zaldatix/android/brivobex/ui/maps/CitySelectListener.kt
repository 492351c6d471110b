/*
 * Handles a pick from the city dialog. The chosen item becomes the report activity's city, and its
 * label fills the city field. The report then reloads.
 */
package com.zaldatix.android.brivobex.ui.maps

import app.binding.ActivitySafetyReportBinding
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem

class CitySelectListener(
    private val cities: List<FollowCityListItem>,
    private val activity: SafetyReportActivity,
    private val binding: ActivitySafetyReportBinding
) : Function2<Int, String, Unit> {
    override fun invoke(which: Int, text: String) {
        val selected = cities[which]
        // Only the display name and id come from the item. Every other City field is blank, zero
        // or null.
        activity.city = City("", "", 0.0, 0.0, selected.getShowName(), "", null, null, null, null, selected.id)
        binding.cityText.setText(text)
        activity.stateDialogShown = false
        activity.loadData()
    }
}
