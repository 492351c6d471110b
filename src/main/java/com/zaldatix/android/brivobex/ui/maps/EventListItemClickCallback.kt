/*
 * Opens the event news list for a tapped list item, with the activity's report type and area mode
 * as they are when tapped.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.model.SafeEventModel

class EventListItemClickCallback(
    private val activity: SafetyMapActivity
) : (SafeEventModel) -> Unit {
    override fun invoke(it: SafeEventModel) {
        EventNewsListActivity.Launcher.startFromSafeEvent(
            activity,
            activity.reportType,
            it,
            activity.areaMode
        )
    }
}
