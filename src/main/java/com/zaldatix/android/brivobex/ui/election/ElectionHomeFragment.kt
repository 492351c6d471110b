/*
 * Hosts a three-page ViewPager2 (candidates, schedule, discussion) under a tab strip. setupViews
 * builds a FragmentStateAdapter that reuses the page fields while they are detached. It then
 * attaches a TabLayoutMediator that gives each tab a custom view with its indicator hidden and a
 * localized title. Next it selects the start page and fixes the pager height. adjustPagerHeight
 * sets the height to 0 and registers LayoutHeightListener, which pins the first measured height;
 * this runs at setup and on every configuration change. onDestroyView detaches the mediator and
 * drops the adapter, so the next setupViews starts fresh.
 */
package com.zaldatix.android.brivobex.ui.election

import android.content.res.Configuration
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import app.binding.FragmentElectionBinding
import election.ElectionDiscussFragment
import app.util.setOnDebouncedClickListener

class ElectionHomeFragment : BaseFragment<FragmentElectionBinding>() {

    companion object {
        /**
         * Start page used when the host activity is not an ElectionActivity.
         */
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Kept so onDestroyView can detach it; null before setupViews and after onDestroyView.
     */
    var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Page fragments are fields; the adapter hands out a field while it is not yet added, else a
     * new instance that it keeps here.
     */
    var scheduleFragment = ElectionScheduleFragment("calender")

    /**
     * Shown at position 0 under the candidates title.
     */
    var topNewsFragment = ElectionCandidatesFragment()


    var otherFragment = ElectionDiscussFragment()


    override fun createBinding(): FragmentElectionBinding {
        val inflate = FragmentElectionBinding.inflate(layoutInflater)
        return inflate
    }

    override fun setupViews() {
        binding?.apply {

            // Built on childFragmentManager and the view lifecycle, so pages belong to this
            // fragment's current view; a new adapter is made on every setupViews.
            pager.adapter = object : FragmentStateAdapter(
                childFragmentManager, viewLifecycleOwner.lifecycle
            ) {
                // The count must match the three title branches in the mediator below.
                override fun getItemCount(): Int = 3
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        // A fragment instance cannot be added twice, so an attached field is
                        // replaced. Example: the first bind of page 0 returns the field; if it is
                        // still added when the page is rebuilt, a new ElectionCandidatesFragment
                        // is created and stored.
                        0 -> (if (topNewsFragment.isAdded) ElectionCandidatesFragment() else topNewsFragment).also { topNewsFragment = it }

                        1 -> {
                            (if (scheduleFragment.isAdded) ElectionScheduleFragment("calender") else scheduleFragment).also { scheduleFragment = it }
                        }

                        else -> (if (otherFragment.isAdded) ElectionDiscussFragment() else otherFragment).also { otherFragment = it }
                    }
                }
            }

            // The lambda runs for each position when the mediator populates tabs; the three
            // branches differ only in the title string.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout, pager
            ) { tab, position ->
                when (position) {
                    0 -> {
                        tab.setCustomView(R.layout.tab_home_item_layout)
                        var tvTabName: TextView? = null
                        tab.customView?.apply {
                            tvTabName = findViewById(R.id.tv_tab_name)
                            findViewById<AppCompatImageView>(R.id.iv_tab_indicator)?.let { v ->
                                v.isGone = true
                            }
                        }
                        tvTabName?.text =
                            getString(com.zaldatix.android.brivobex.R.string.App_Candidates)
                    }

                    1 -> {
                        tab.setCustomView(R.layout.tab_home_item_layout)
                        var tvTabName: TextView? = null
                        tab.customView?.apply {
                            tvTabName = findViewById(R.id.tv_tab_name)
                            findViewById<AppCompatImageView>(R.id.iv_tab_indicator)?.let { v ->
                                v.isGone = true
                            }
                        }
                        tvTabName?.text =
                            getString(com.zaldatix.android.brivobex.R.string.App_CalenderH)
                    }

                    else -> {
                        tab.setCustomView(R.layout.tab_home_item_layout)
                        var tvTabName: TextView? = null
                        tab.customView?.apply {
                            tvTabName = findViewById(R.id.tv_tab_name)
                            findViewById<AppCompatImageView>(R.id.iv_tab_indicator)?.let { v ->
                                v.isGone = true
                            }
                        }
                        tvTabName?.text =
                            getString(com.zaldatix.android.brivobex.R.string.App_ElectionDiscussion)
                    }
                }
            }.apply {
                // Keeps one page on each side alive, so with three pages, sitting on position 1
                // keeps all of them created.
                pager.offscreenPageLimit = 1
                // Must come after pager.adapter is set, because TabLayoutMediator.attach throws
                // when the ViewPager2 has no adapter.
                attach()
            }

            val activity = requireActivity()
            if (activity is ElectionActivity) {
                // Jumps without animation to the tab the activity asked for, such as openTab = 1
                // from the schedule detail screen.
                pager.setCurrentItem(activity.selectedTab, false)
            } else {
                pager.setCurrentItem(DEFAULT_TAB_INDEX, false)
            }


            // Runs after the adapter and tabs exist, so the measured height includes the pages.
            adjustPagerHeight()
        }
    }

    override fun setupListeners() {
        binding?.apply {
            tvBack.setOnDebouncedClickListener {
                // Goes through the dispatcher, so registered back callbacks run before the default
                // back behaviour.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    fun adjustPagerHeight() {
        binding?.let { viewBinding ->
            viewBinding.pager.layoutParams.height = 0
            viewBinding.pager.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutHeightListener(viewBinding)
            )
        }
    }

    /**
     * Each call registers a new listener; each listener removes itself once it has pinned a
     * height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustPagerHeight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached before the field is nulled so the tab strip stops following the pager of the
        // destroyed view.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // Releases the adapter built for this view; setupViews installs a new one.
        binding?.pager?.adapter = null
    }

    /**
     * Pins the pager's height to its first non-zero measured height.
     */
    class LayoutHeightListener(val binding: FragmentElectionBinding) :
        ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Example: a pass measuring 0 is ignored and the listener stays; a later pass measuring
         * 840 sets height to 840 and unregisters.
         */
        override fun onGlobalLayout() {
            if (binding.pager.measuredHeight > 0) {
                binding.pager.layoutParams.height = binding.pager.measuredHeight
                binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }


}
