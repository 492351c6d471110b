/*
 * Runnable that builds the follow popup for the fragment's activity, wires its button to
 * FollowClickAction, and shows it over the list binding's root.
 */
package app.talmeren

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zaldatix.android.brivobex.ui.maps.EventNewsListFragment
import app.binding.NewsListBinding
import ui.dialog.FollowEventPopup as FollowPopup

class SafetyPopupShowRunnable(private val view: View, private val fragment: EventNewsListFragment, private val binding: NewsListBinding) : Runnable {
    override fun run() {
        // requireActivity throws once the fragment is detached, so any failure here is printed
        // instead of crashing the posted runnable.
        kotlin.runCatching {
            val activity: FragmentActivity = fragment.requireActivity()
            val followPopup = FollowPopup(activity, FollowClickAction(fragment))
            followPopup.show(binding.root)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
