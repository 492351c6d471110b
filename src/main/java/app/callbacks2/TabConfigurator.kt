package app.callbacks2

import app.home.NewsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.model.HomeTabModel

/**
 * Tab titles for a pager's tabs; type picks the owner: 2 is the home NewsFragment, whose tabs
 * are named from its tabModels (a preference tab by its category's name).
 */
class TabConfigurator(private val owner: Any, private val type: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            2 -> {
                val model = (owner as NewsFragment).tabModels.getOrNull(position) ?: return
                tab.text = when (model) {
                    is HomeTabModel.TabForyou -> model.tabName
                    is HomeTabModel.TabTopNews -> model.tabName
                    is HomeTabModel.TabHeadlines -> model.tabName
                    is HomeTabModel.TabTopic -> model.tabName
                    is HomeTabModel.TabHistory -> model.tabName
                    is HomeTabModel.TabPreference -> model.category.name
                }
            }
        }
    }
}
