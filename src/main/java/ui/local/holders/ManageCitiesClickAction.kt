/*
 * Acts as a click callback that reports Local_NoNews_ManageCities and then opens
 * LocalFollowCitySettingsActivity, but only if the holder's view context resolves to an activity.
 */
package ui.local.holders

import android.view.View
import ext.getActivity
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.settings.LocalFollowCitySettingsActivity

class ManageCitiesClickAction(val holder: LocalBindingViewHolder) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        UpEventHelper.reportSimpleEvent("Local_NoNews_ManageCities")
        holder.binding.root.context.getActivity()?.let { activity ->
            LocalFollowCitySettingsActivity.start(activity, null)
        }
    }
}
