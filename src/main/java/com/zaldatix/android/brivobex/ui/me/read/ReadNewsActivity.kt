/*
 * Shows a two-page pager of read news and read videos, with tabs linked to it. init installs the
 * pager adapter and attaches a TabLayoutMediator that labels the tabs. onViewsReady turns the
 * toolbar's right button into a rubbish icon that clears the read marks for the current page
 * through ReadNewsViewModel. init hides that button and onViewsReady shows it, so it ends up
 * visible only if onViewsReady runs after init. onDestroy detaches the mediator.
 */
package com.zaldatix.android.brivobex.ui.me.read

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityReadNewsBinding
import app.selnetix.BaseActivity
import app.util.UpEventHelper as Analytics
import app.util.NewsCoroutines
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import read.ReadNewsFragment
import read.ReadNewsViewModel
import read.ReadVideoFragment

class ReadNewsActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

    /**
     * viewModels() scopes the view model to this activity, and its viewModelScope coroutines are
     * cancelled when the view model is cleared.
     */
    private val viewModel: ReadNewsViewModel by viewModels()

    /**
     * Kept in a field so onDestroy can detach the same mediator that init attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun init() {
        setToolbarTitle(getString(R.string.App_Me_Read_Title))
        resetToolbarElevation()
        mToolbarBinding.actionRightMainMenu.isVisible = false

        val binding = binding as ActivityReadNewsBinding

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding.pager.adapter =
            ReadNewsPagerAdapter(supportFragmentManager, lifecycle)

        // With a limit of 1 and only two pages, the page next to the current one is also kept
        // alive, so both fragments stay alive together once the pager has laid them out.
        binding.pager.offscreenPageLimit = 1

        // titles of the news and video pages
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(
                if (position == 0) R.string.App_Me_Read_News else R.string.App_Me_Read_Video
            )
        }
        // attach builds one tab per adapter item, labelled News for position 0 and Video for
        // everything else. It must run after the adapter is set, because TabLayoutMediator refuses
        // to attach to a ViewPager2 that has no adapter.
        tabLayoutMediator?.attach()
    }



    override fun onDestroy() {
        super.onDestroy()
        tabLayoutMediator?.detach()
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivityReadNewsBinding.inflate(layoutInflater, parent, false)
    }

    override fun onViewsReady() {
        // The action is chosen at click time from pager.currentItem: 0 clears news read marks and
        // any other page clears video read marks. The work runs on Dispatchers.IO with
        // NewsCoroutines.exceptionLogger added to the coroutine context.
        val lick: (View) -> Unit = {
            Analytics.reportSimpleEvent("Sum_Read_Remove_Click")
            if ((binding as ActivityReadNewsBinding).pager.currentItem == 0) {
                viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                    viewModel.markUnRead()
                }
            } else {
                viewModel.viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                    viewModel.markUnVideoRead()
                }
            }
        }
        mToolbarBinding.actionRightMainMenu.isVisible = true
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.ic_rubbish_wire)
        mToolbarBinding.actionRightMainMenu.setOnClickListener { lick(it) }
    }

    class ReadNewsPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(
            manager,
            lifecycle
        ) {
        /**
         * This fixed count of 2 must match both the when in createFragment and the tab labels in
         * the mediator.
         */
        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Positions above 1 cannot occur while the count is 2. If they did, they would fall back
         * to the news page.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ReadNewsFragment()
                1 -> ReadVideoFragment()
                else -> ReadNewsFragment()

            }
        }
    }

}
