/*
 * Supplies a ViewPager2 with one fragment per HomeTabModel in homeTabs, and picks the fragment
 * class from the model's subtype. Item ids come from each model's hashCode. containsItem checks an
 * id against the current list, which lets the pager tell which saved fragments still belong to a
 * tab after setData replaces the list.
 */
package app.city

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.cards.ForyouFragment
import app.cards.HeadlinesFragment
import app.cards.HistoryFragment
import app.cards.PreferenceNewsFragment
import app.cards.newInstance
import app.topic.TopicFragment
import com.zaldatix.android.brivobex.model.HomeTabModel
import news.top.TopNewsFragment

class HomeTabPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    val homeTabs = ArrayList<HomeTabModel>()

    override fun createFragment(position: Int): Fragment {
        // The when is an expression with no else branch, so it must cover every HomeTabModel
        // subtype. A new subtype needs a branch here.
        return when(val model = homeTabs[position]){
            is HomeTabModel.TabForyou -> {
                ForyouFragment()
            }
            is HomeTabModel.TabTopNews -> {
                TopNewsFragment.newInstance("home_top_news", false)
            }
            is HomeTabModel.TabHeadlines -> {
                HeadlinesFragment()
            }
            is HomeTabModel.TabTopic -> {
                app.cards.TopicMainFragment()
            }
            is HomeTabModel.TabHistory -> {
                HistoryFragment()
            }
            is HomeTabModel.TabPreference -> {
                // Only the preference tab passes model data into its fragment: the model's
                // category.
                PreferenceNewsFragment.newInstance(model.category)
            }
        }
    }

    override fun getItemCount(): Int {
        return homeTabs.size
    }

    override fun getItemId(position: Int): Long {
        // Must match containsItem, since both turn hashCode into the id with toLong. A tab whose
        // hashCode changes is therefore treated as a new item and gets a new fragment.
        return homeTabs[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return homeTabs.any { it.hashCode().toLong() == itemId }
    }

    /** Replaces the tabs with tabs and notifies the pager. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setData(tabs: List<HomeTabModel>) {
        // Clears and refills the same list object rather than assigning a new one, so homeTabs
        // stays the same reference for any code holding it.
        homeTabs.clear()
        homeTabs.addAll(tabs)
        notifyDataSetChanged()
    }
}
