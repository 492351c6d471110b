/*
 * Sets up the home news tab pager: once the holder refreshes its tabs, the main thread builds a
 * new adapter, loads the holder's tab models into it, links the pager to the tab strip and jumps
 * to the saved tab without animation. A background job in the view model's scope then runs
 * HistoryTodayNewsCoroutine.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.binding.NewsFragmentBinding
import app.callbacks2.TabConfigurator
import app.city.HomeTabPagerAdapter
import app.util.NewsCoroutines
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitAdapterCoroutine(val holder: NewsFragment,val binding:NewsFragmentBinding) {
    suspend fun run() {
        holder.updateTabs()
        withContext(NewsCoroutines.exceptionLogger +(Dispatchers.Main)) {
            holder.pageDelegate =
                HomeTabPagerAdapter(holder.childFragmentManager, holder.viewLifecycleOwner.lifecycle)
            binding.viewPager.adapter = holder.pageDelegate
            holder.tabMediator =
                TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigurator(holder, 2))
            holder.pageDelegate?.setData(holder.tabModels)
            // attach() needs the pager's adapter to be set first, so keep it after the adapter
            // assignment.
            holder.tabMediator?.attach()
            binding.viewPager.setCurrentItem(holder.currentTab, false)
            holder.viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                HistoryTodayNewsCoroutine(holder.viewModel).run()
            }

        }
    }
}
