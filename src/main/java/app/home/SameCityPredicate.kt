/*
 * Function object telling whether a followed-city item matches the locator's current city id and
 * display name.
 */
package app.home

import app.location.CityLocator
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem

object SameCityPredicate : (FollowCityListItem) -> Boolean {
    override fun invoke(it: FollowCityListItem): Boolean {
        return it.isSameCity(CityLocator.serviceCityId2, CityLocator.displayCityName2)
    }
}
