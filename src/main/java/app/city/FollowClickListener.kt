/*
 * Click handler for a followed-city row. It reports ManageCities_FollowedClick, then calls the
 * owner's onFollowClick, if set, with the item and false.
 */
package app.city

import android.view.View
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem

class FollowClickListener(private val owner: ManageCitiesAdapter,private val item: FollowCityListItem): (View)->Unit {
    override fun invoke(view: View) {
        UpEventHelper.reportSimpleEvent("ManageCities_FollowedClick")
        owner.onFollowClick?.invoke(item,false)
    }
}
