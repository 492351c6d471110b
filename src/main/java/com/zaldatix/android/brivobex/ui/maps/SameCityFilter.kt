/*
 * A stateless predicate that matches a followed-city item against the city CityLocator returns, by
 * service city id and display name.
 */
package com.zaldatix.android.brivobex.ui.maps

import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import app.location.CityLocator

object SameCityFilter : Function1<FollowCityListItem, Boolean> {
    override fun invoke(item: FollowCityListItem): Boolean {
        return item.isSameCity(CityLocator.getServiceCityId2(), CityLocator.getDisplayCityName2())
    }
}
