/*
 * Reports a follow-city click event, passes true to the tip's result callback if one is set, then
 * dismisses the tip.
 */
package app.popup

import android.view.View
import app.util.UpEventHelper as Analytics

class CityFollowClickHandler(private val popup: CityFollowTipPop) : (View) -> Unit {

    override fun invoke(it: View) {
        Analytics.reportSimpleEvent("TalmeRen_FollowCity_Click")
        popup.onResult?.invoke(true)
        popup.dismiss()
    }

}
