/*
 * Hosts a ViewPager2 of topic pages, with the tab strip linked through TabLayoutMediator.
 * setupViews builds the pager adapter, copies NewsFragment.cachedTopicNames into topics, and
 * registers a page callback. That callback cancels the leaving page's show report and schedules
 * the new page's report while fragmentVisible is set. onResume stamps the start time, and onPause
 * reports the visible span when exposureShow is set; exposureShow survives state saves. onDestroy
 * detaches the mediator, clears the news cache and drops the pager adapter.
 */
package app.cards

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.binding.HorizontalTabsBinding
import app.dispatch.RefreshListener
import app.home.NewsFragment
import app.repository.offline.NewsRepository
import app.topic.TopicFragment
import app.util.CrashReporter
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.network.rsp.TopicName
import kotlinx.coroutines.launch

/**
 * One pager page per topic in NewsFragment.topicNames. The tab strip is shown only when there is
 * more than one topic. Also reports on-screen time and page exposure.
 */
class TopicMainFragment : BaseFragment<HorizontalTabsBinding>() {

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

    override fun createBinding(): HorizontalTabsBinding = HorizontalTabsBinding.inflate(layoutInflater)

    override fun setupViews() {
        val topicSize = NewsFragment.cachedTopicNames.size
        try {
            // If construction throws, the error is reported and pagerAdapter keeps its old value,
            // null on first setup, so findTabFragment returns null.
            pagerAdapter = TopicPagerAdapter(
                this@TopicMainFragment,
                childFragmentManager, viewLifecycleOwner.lifecycle
            )
        } catch (e: Throwable) {
            CrashReporter.reportThrottled("topic updateFragments", e)
        }
        binding?.apply {
            this.pager.adapter = pagerAdapter
            this.pager.offscreenPageLimit = 1
            // With state saving off, the page shown after view recreation comes from currentTab
            // rather than the pager's saved state.
            this.pager.isSaveEnabled = false
            this@TopicMainFragment.binding?.pager?.setCurrentItem(currentTab, false)
            topics.clear()
            NewsFragment.cachedTopicNames.forEach {
                val id = it.id
                val name = it.name
                // The TopicName constructor takes the name first, then the id.
                topics.add(TopicName(name, id))
            }
            if (topics.size > 1) {
                tabMediator = TabLayoutMediator(
                    this.tabLayout, this.pager,
                    RefreshListener(
                        this@TopicMainFragment,
                        7
                    )
                )
                tabMediator?.attach()
                // Give every tab except the first a left margin once the tabs are laid out
                tabLayout.doOnPreDraw {
                    val childCount = this.tabLayout.tabCount
                    for (i in 0 until childCount) {
                        val first = this.tabLayout.getChildAt(0)
                        (first as ViewGroup).getChildAt(i).run {
                            (this.layoutParams as ViewGroup.MarginLayoutParams)
                                .setMargins(NewsUiUtils.dpToPx(8).toInt(), 0, 0, 0)
                            this.requestLayout()
                        }
                    }
                }
            } else {
                this.tabLayout.visibility = View.GONE
            }
            this.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // currentTab still holds the page being left, so its pending report is
                    // cancelled before currentTab is overwritten.
                    findTabFragment(currentTab)?.cancelTopicShowReport()
                    currentTab = position
                    if (fragmentVisible) {
                        findTabFragment(position)?.scheduleTopicShowReport()
                    }
                }
            })
        }
    }

    override fun setupListeners() {
    }

    private var tabMediator: TabLayoutMediator? = null
    var fragmentVisible: Boolean = false
    var currentTab = INITIAL_TAB_INDEX
    private var pagerAdapter: TopicPagerAdapter? = null
    val topics = arrayListOf<TopicName>()
    var exposureShow = true
    var resumeTimeMillis: Long = 0

    /**
     * Looks up the TopicFragment child for the given pager position. Returns null when that page
     * does not exist at the moment, for example for pages not yet created.
     */
    fun findTabFragment(index: Int): TopicFragment? {
        // Finds the child by the tag "f" followed by the item id, the tag FragmentStateAdapter
        // gives its pages; a child of another type also yields null.
        val itemId = pagerAdapter?.getItemId(index) ?: return null
        return childFragmentManager.findFragmentByTag("f$itemId") as? TopicFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the flag written in onSaveInstanceState under the same key; a fresh start defaults
        // to true.
        exposureShow = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    override fun onResume() {
        super.onResume()
        // Start of the on-screen span that onPause reports.
        resumeTimeMillis = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        tabMediator?.detach()
        // Every destroy clears the stored news cache through a new NewsRepository on the app
        // database.
        NewsCoroutines.mainScope.launch {
            NewsRepository(NewsDb.getInstance(NewsApplication.appContext)).clearNewsCache()
        }
        binding?.pager?.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", exposureShow)
    }

    override fun onPause() {
        super.onPause()
        // Reports the span from the last onResume to now, labelled Topic; nothing is sent when
        // exposureShow is false.
        if (exposureShow) {
            UpEventHelper.reportShowTimes(resumeTimeMillis, System.currentTimeMillis(), "Topic")
        }
    }

}
