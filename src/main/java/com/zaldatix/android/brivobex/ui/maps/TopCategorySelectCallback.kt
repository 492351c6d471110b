/*
 * Applies a chosen top category. It reports the click, clears the filter button's selected state
 * and resets its arrow. When the category changed, it stores the category, sets the button text
 * and reloads events at the activity's city coordinates.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.R
import app.talmeren.TalmeRenLookup
import app.util.UpEventHelper as EventReporter

class TopCategorySelectCallback(
    private val activity: SafetyMapActivity
) : (String, String, Boolean) -> Unit {
    override fun invoke(topCategory: String, subtypeLabel: String, viewMode: Boolean) {
        var newText = subtypeLabel
        EventReporter.reportEventWithValue(
            "TalmeRen_Type_Click",
            "Event",
            topCategory
        )
        activity.binding.filterButton.isSelected = false
        activity.binding.searchIcon.setImageResource(R.drawable.icon_line_arrow_lower_small)
        if (activity.topCategory != topCategory) {
            activity.topCategory = topCategory
            // In view mode, the passed label is replaced by the category's lookup label, or left
            // empty if there is none. Otherwise subtypeLabel is shown as given.
            if (viewMode) {
                newText = TalmeRenLookup.subtypeLabels[topCategory]?.let { labelId ->
                    activity.getString(labelId)
                } ?: ""
            }
            activity.binding.filterButton.text = newText
            activity.loadSafeEvents(
                activity.reportType,
                activity.topCategory,
                activity.eventRange,
                activity.cityLat,
                activity.cityLng,
                true
            )
        }
    }
}
