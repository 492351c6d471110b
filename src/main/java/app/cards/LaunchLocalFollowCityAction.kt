/*
 * Opens the local follow-city settings screen from the local fragment's activity, passing 1 to
 * start.
 */
package app.cards

import com.zaldatix.android.brivobex.ui.settings.LocalFollowCitySettingsActivity

class LaunchLocalFollowCityAction(private val fragment: LocalFragment) : () -> Unit {
    override fun invoke() {
        LocalFollowCitySettingsActivity.start(fragment.requireActivity(), 1)
    }
}
