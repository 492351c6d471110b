package mk

import app.util.UpEventHelper
import com.google.android.material.tabs.TabLayout

/**
 * Reports the show event of the page whose tab is selected: 0 top news, 1 reactions, 2 posts.
 */
class MeTabSelectedListener(private val fragment: MeFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> fragment.reportTopNewsShow()
            1 -> UpEventHelper.logEvent("Me_Reaction_Show")
            else -> UpEventHelper.logEvent("Me_Post_Show")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
