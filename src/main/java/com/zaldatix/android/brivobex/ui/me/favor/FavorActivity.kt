/*
 * Shows the user's favorites in two swipeable tabs, news and video, using a ViewPager2 fed by
 * FavorPagerAdapter. A TabLayoutMediator supplies the tab titles. init wires the pager and tabs,
 * and onViewsReady sets the toolbar title. onDestroy detaches the mediator and clears stored
 * favorite news in the background.
 */
package com.zaldatix.android.brivobex.ui.me.favor

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityFavorBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.db.NewsDb
import favor.FavorNewsFragment
import favor.FavorVideoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.selnetix.BaseActivity
import app.util.NewsCoroutines

class FavorActivity : BaseActivity<ViewBinding>() {

    private var tabMediator: TabLayoutMediator? = null

    override fun init() {
        resetToolbarElevation()
        // This cast only works while createBinding returns an ActivityFavorBinding. Anything else
        // throws ClassCastException here.
        val binding = binding as ActivityFavorBinding
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        val favorPagerAdapter =
            FavorPagerAdapter(supportFragmentManager, lifecycle)
        binding.pager.adapter = favorPagerAdapter
        // Keeps one neighbouring page alive, so with two pages both stay built once visited.
        binding.pager.setOffscreenPageLimit(1)

        // Titles follow the adapter's order: position 0 is news and 1 is video.
        tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.pager
        ) { tab: TabLayout.Tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.News_Tab_Title_News)
                1 -> getString(R.string.App_News_Video)
                else -> ""
            }
        }
        // Attach only after the pager has its adapter, because TabLayoutMediator throws otherwise.
        tabMediator!!.attach()


    }

    override fun onDestroy() {
        super.onDestroy()
        // This scope is not tied to the activity, so deleting all favorite news rows can finish
        // after the screen closes. Any failures go to the shared handler.
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionHandler).launch {
            NewsDb.getInstance(NewsApplication.sContext).favorNewsDao().deleteAll()
        }
        tabMediator?.detach()
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ActivityFavorBinding.inflate(layoutInflater)

    override fun onViewsReady() {
        setToolbarTitle(getString(R.string.App_Me_Favor_Title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    class FavorPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            when (position) {
                0 -> return FavorNewsFragment()
                1 -> return FavorVideoFragment()
                else -> return FavorNewsFragment()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    companion object {

        const val DEFAULT_POSITION = 0

    }


}
