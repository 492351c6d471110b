/*
 * Opens the event news list for a tapped map event. It passes along the map activity's current
 * report type and area mode.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.model.SafeEventModel

class SafetyMapEventClick(private val activity: SafetyMapActivity) : Function1<SafeEventModel, Unit> {
    override fun invoke(model: SafeEventModel) {
        EventNewsListActivity.startFromSafeEvent(activity, activity.reportType, model, activity.areaMode)
    }
}
