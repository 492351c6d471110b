/*
 * Applies a report type picked from the menu. It always clears the menu button's selected state
 * and resets its arrow. Only when the type changed does it store the type, relabel the button and
 * reload events for the current city.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.R
import app.talmeren.TalmeRenLookup

class SortOrderSelectCallback(
    private val activity: SafetyMapActivity
) : (Int) -> Unit {
    override fun invoke(order: Int) {
        activity.binding.moreButton.isSelected = false
        activity.binding.closeButton.setImageResource(R.drawable.icon_line_arrow_lower_small)
        if (activity.reportType != order) {
            activity.reportType = order
            var text = ""
            // A type with no entry in dayLabels leaves the button text empty.
            TalmeRenLookup.dayLabels[order]?.also { id ->
                activity.getString(id)?.also { info ->
                    text = info
                }
            }
            activity.binding.moreButton.text = text
            // With no city set, the new type is stored but no events are reloaded.
            activity.city?.also { city ->
                activity.loadSafeEvents(
                    activity.reportType,
                    activity.topCategory,
                    activity.eventRange,
                    city.lat,
                    city.lng,
                    true
                )
            }
        }
    }
}
