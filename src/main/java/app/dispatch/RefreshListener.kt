package app.dispatch

import app.cards.TopicMainFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Tab titles of the topic pager: kind 7 names each tab after its topic. */
class RefreshListener(@JvmField val host: Any, @JvmField val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = host as TopicMainFragment
        tab.text = fragment.topics.getOrNull(position)?.name ?: ""
    }
}
