/*
 * A predicate that checks whether a followed-city item is the report activity's current city, by
 * service city id and full display name.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem

class SafetyReportCityMatch(private val activity: SafetyReportActivity) : Function1<FollowCityListItem, Boolean> {
    override fun invoke(item: FollowCityListItem): Boolean {
        return item.isSameCity(activity.city.serviceCityId, activity.city.fullDisplayName)
    }
}
