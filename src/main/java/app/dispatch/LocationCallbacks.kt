/*
 * Handles a coarse-location permission result for MainActivity and sets tab titles for
 * UserHomePageActivity. The same host is cast to whichever activity the called interface method
 * expects. A granted permission refreshes the location. A denial with no rationale to show opens a
 * manual city picker.
 */
package app.dispatch

import app.util.UpEventHelper as EventTracker
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.ReloadNewsAction
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import dialog.CityChoiceDialogFragment
import app.location.CityLocator as LocationHelper

class LocationCallbacks(@JvmField val host: Any) :
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onActivityResult(isGranted: Any?) {
        val activity = host as MainActivity
        // A value of 0 is PackageManager.PERMISSION_GRANTED. The grant state is read from the
        // system on every call.
        if (ContextCompat.checkSelfPermission(
                activity,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0
        ) {
            EventTracker.logEvent("Location_Permission_Opened","location","local")
            LocationHelper.refreshLocation(activity)
        } else if (!(ContextCompat.checkSelfPermission(
                activity,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                "android.permission.ACCESS_COARSE_LOCATION"
            ))
        ) {
            // The granted case is already handled above, so this branch runs only when permission
            // is denied and no rationale should be shown. When a rationale is due, nothing happens
            // at all. When the picker finishes, it calls ReloadNewsAction for the activity.
            CityChoiceDialogFragment().also { cityChoiceDialogFragment ->
                cityChoiceDialogFragment.onFinished = ReloadNewsAction(activity)
                cityChoiceDialogFragment.show(activity.supportFragmentManager)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = host as UserHomePageActivity
        // Position 1 gets the post label. Position 0 and any other position, for example 2, get
        // the reaction label.
        tab.setText(when (position) {
            0 -> activity.getString(R.string.App_Me_Reaction)
            1 -> activity.getString(R.string.App_Post_24)
            else -> activity.getString(R.string.App_Me_Reaction)
        })
    }
}
