/*
 * Opens the event news list for a tapped map marker's event, with the activity's report type and
 * area mode read at tap time.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.model.SafeEventModel

class EventMarkerClickCallback(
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
