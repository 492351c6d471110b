/*
 * Click handler that removes one followed city from a ManageCitiesAdapter. It flags hasChanges,
 * reports a removal event and drops cityItem from followedCities. It then calls onCityChanged with
 * true when that callback is set, and redraws the whole list.
 */
package app.city

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import app.util.UpEventHelper

class FollowCityRemoveListener(cityAdapter: ManageCitiesAdapter, cityItem: FollowCityListItem):
    Function1<View, Unit> {
    private val cityAdapter = cityAdapter
    private val cityItem = cityItem
    override fun invoke(v: View) {
        cityAdapter.hasChanges = true
        UpEventHelper.reportSimpleEvent("ManageCities_FollowedRemove")
        cityAdapter.followedCities.remove(cityItem)
        cityAdapter.onCityChanged?.invoke(cityItem, true)
        cityAdapter.notifyDataSetChanged()
    }

}
