/*
 * Rebuilds a news screen's tab pager. updateTabs runs on the caller's context. The rest runs on
 * the main dispatcher with NewsCoroutines.exceptionLogger: the adapter is created once and cached
 * in pageDelegate, its tab list is replaced with tabModels, and then a tab index is chosen. The
 * index is written to currentTab and applied to the pager and the tab strip without animation.
 */
package app.home

import app.binding.NewsFragmentBinding
import app.city.HomeTabPagerAdapter
import app.util.NewsCoroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshAdapterJob(
    fragment: NewsFragment,
    binding: NewsFragmentBinding,
    isNotify: Boolean,
) {
    fragment.updateTabs()
    withContext(
        context = NewsCoroutines.exceptionLogger +
            Dispatchers.Main,
    ) {
        if (fragment.pageDelegate == null) {
            fragment.pageDelegate = HomeTabPagerAdapter(
                manager = fragment.childFragmentManager,
                lifecycle = fragment.viewLifecycleOwner.lifecycle,
            )
        }
        binding.pager.setAdapter(fragment.pageDelegate)
        val adapter = fragment.pageDelegate
        if (adapter != null) {
            val data = fragment.tabModels
            adapter.homeTabs.clear()
            adapter.homeTabs.addAll(data)
            adapter.notifyDataSetChanged()
        }
        // pendingScroll takes priority and forces tab 1; otherwise a notify keeps the current
        // index with a shift, and a plain refresh goes back to tab 0.
        if (fragment.pendingScroll) {
            fragment.currentTab = 1
        } else if (isNotify) {
            // Indices of 2 and up move one place right, except 3: for example 2 becomes 3, 3 stays
            // 3, and 4 becomes 5.
            if (fragment.currentTab >= 2 && fragment.currentTab != 3) {
                fragment.currentTab += 1
            }
        } else {
            fragment.currentTab = 0
        }

        val adapter1 = binding.pager.adapter
        if (adapter1 == null) {
            return@withContext
        }

        // An index at or past the item count falls back to the first tab.
        if (fragment.currentTab < (adapter1.itemCount)) {
            binding.pager.setCurrentItem(fragment.currentTab, false)
            val binding2 = fragment.binding
            binding2?.tabLayout?.setScrollPosition(fragment.currentTab, 0f, false, true)
        } else {
            binding.pager.setCurrentItem(0, false)
            val binding3 = fragment.binding
            binding3?.tabLayout?.setScrollPosition(0, 0f, false, true)
        }
    }
}
