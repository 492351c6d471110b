/*
 * Shows a user's content as three swipeable pages linked to a tab strip, each page built for the
 * same user id. setupViews registers a tab listener that reports an event, attaches a three-page
 * adapter to the pager, then binds tabs to pages.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabPagerBinding
import tabconfig.TabConfigStrategy
import app.util.UpEventHelper

class UserContentFragment : BaseFragment<TabPagerBinding>() {

    /**
     * Read once on first use; with no arguments or no stored value it is 0L, and that 0 still
     * reaches all three child fragments.
     */
    private val userId by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }

    /*** 初始化 View*/
    override fun createBinding() = TabPagerBinding.inflate(layoutInflater)

    override fun setupViews() {
        val binding = binding ?: return
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.position.run {
                    if (this == 0) {
                        // The event is sent only for the first tab and only when a real user id
                        // was passed, so a fragment opened without one reports nothing.
                        if (userId != 0L) {
                            UpEventHelper.reportSimpleEvent("UserProfile_Post_Show")
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        binding.pager.run {
            adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount() = 3
                // Position 0 gives the posts page and 1 the tabs page; any other position, in
                // practice 2 given the count of 3, gives the generic content page.
                override fun createFragment(position: Int) = when (position) {
                    0 -> MyContentPostFragment.getInstance(userId)
                    1 -> MyContentTabsFragment.newInstance(userId)
                    else -> MyContentFragment.newInstance(userId)
                }
            }
            // Keeps one page on each side of the current one alive, so moving from page 1 to 0 or
            // 2 reuses the neighbour instead of rebuilding it.
            offscreenPageLimit = 1
        }
        // Must run after the adapter is set, because TabLayoutMediator.attach needs the pager to
        // already have an adapter to create the tabs.
        TabLayoutMediator(binding.tabLayout, binding.pager, TabConfigStrategy(this, 5)).attach()
    }

    override fun setupListeners() {
    }

    companion object
}
