/*
 * Starts the event news list for the given event with the map activity's report type and area
 * mode, just as SafetyMapEventClick does.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.model.SafeEventModel

class SafetyMapEventOpen(private val activity: SafetyMapActivity) : Function1<SafeEventModel, Unit> {
    override fun invoke(model: SafeEventModel) {
        EventNewsListActivity.startFromSafeEvent(activity, activity.reportType, model, activity.areaMode)
    }
}
