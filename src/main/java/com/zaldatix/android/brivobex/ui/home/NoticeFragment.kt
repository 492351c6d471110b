/*
 * Hosts a four-page notice screen: a ViewPager2 with tabs for push news, video, posts and
 * comments, plus a back button and a menu whose action depends on the selected tab. setupViews
 * wires tab colouring, red-dot hiding and currentTab tracking, then builds the adapter and a
 * TabLayoutMediator. setupListeners reads currentTab to choose between a bottom menu and the
 * settings screen. The pager height is set to zero and then pinned to its measured height after
 * layout, and this is redone on configuration changes. The first two pages are single instances
 * held in fields, so onResume and selectMs can call the push news page directly.
 */
package com.zaldatix.android.brivobex.ui.home

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.home.notice.CommentNoticeFragment
import app.binding.FragmentNoticeBinding
import app.base.BaseFragment
import app.popup.BottomMenu
import app.popup.MediaMenuItem
import app.popup.MenuNotificationListener
import app.popup.ToolbarMenuItem
import app.notice.appeal.PushNewsFragment
import app.notice.appeal.PushNoticeVideoFragment
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

class NoticeFragment : BaseFragment<ViewBinding>() {
    /**
     * Mirrors the selected tab position and starts at 0. The menu click handler reads it to decide
     * what to show.
     */
    var currentTab = DEFAULT_TAB
    /**
     * createFragment returns this same instance for index 0, so reloadData and loadPushNews act on
     * the page the pager displays.
     */
    var firstFragment = PushNewsFragment()
    var secondFragment = PushNoticeVideoFragment()
    /**
     * Lets the first onResume skip reloadData, because the push news page has only just been
     * created at that point.
     */
    var firstResume = true

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun createBinding(): ViewBinding {
        return FragmentNoticeBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        (binding as FragmentNoticeBinding?)?.let {
            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // The context check skips recolouring when the fragment is detached, and a tab
                    // without a custom view is left unchanged.
                    context?.let { ctx ->
                        tab.customView?.findViewById<TextView>(R.id.tab)?.setTextColor(ContextCompat.getColor(ctx, R.color.t3))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    context?.let { ctx ->
                        tab.customView?.findViewById<TextView>(R.id.tab)?.setTextColor(ContextCompat.getColor(ctx, R.color.c5))
                    }
                    // Selecting a tab hides its red dot, so an unread marker clears as soon as the
                    // user opens that page.
                    val position = tab.position
                    (binding as FragmentNoticeBinding?)?.let { b ->
                        b.tabLayout.getTabAt(position)?.customView?.findViewById<View>(R.id.red_dot)?.isVisible = false
                    }
                    currentTab = tab.position
                    // Fires on every selection of position 1, the video page, and not only on the
                    // first one.
                    if (currentTab == 1) UpEventHelper.reportSimpleEvent("Notice_Post_Show")
                }
            })

            // The adapter and tab titles are set only while the fragment has an activity;
            // otherwise the pager stays empty.
            activity?.let { _ ->
                it.pager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    // Must not exceed pagerArr's size, because the mediator indexes pagerArr by
                    // position for every page.
                    override fun getItemCount() = 4

                    override fun createFragment(index: Int): Fragment {
                        return when (index) {
                            0 -> firstFragment
                            1 -> secondFragment
                            // Pages 2 and 3 use the same fragment class; only page 2 gets
                            // KEY_IS_CONTENT = 1, which is what separates the posts page from the
                            // comments page.
                            2 -> CommentNoticeFragment().apply { arguments = Bundle().also { b -> b.putInt("KEY_IS_CONTENT", 1) } }
                            else -> CommentNoticeFragment()
                        }
                    }
                }
                // Keeps one page on each side of the current one alive.
                it.pager.offscreenPageLimit = 1
                val pagerArr = arrayOf(
                    getString(R.string.App_Notice_Push_News),
                    getString(R.string.App_Home_Video),
                    getString(R.string.App_Post_24),
                    getString(R.string.App_Notice_Comment),
                )
                TabLayoutMediator(it.tabLayout, it.pager) { tab, position ->
                    tab.text = pagerArr[position]
                }.attach()
            }
            adjustPagerHeight()
        }
    }

    override fun setupListeners() {
        (binding as FragmentNoticeBinding?)?.let {
            it.actionBack.setOnDebouncedClickListener {requireActivity().finish()}
            it.menu.setOnDebouncedClickListener { iv ->
                when (currentTab) {
                    // The push news and video tabs open a bottom menu with notification-setting
                    // and delete entries; the posts and comments tabs go straight to
                    // NoticeSettingActivity.
                    0, 1 -> {
                        activity?.let { act ->
                            val clickHandler = NoticeMenuClickHandler(act, this@NoticeFragment)
                            if (!act.isFinishing) {
                                val items = ArrayList<ToolbarMenuItem>()
                                val notifySetting = act.getString(R.string.App_NotificaionSetting)
                                items.add(ToolbarMenuItem(notifySetting, R.drawable.authority_notify, MediaMenuItem.MENU_NEWS_NOTIFICATION))
                                val clean = act.getString(R.string.App_Favor_Delete)
                                items.add(ToolbarMenuItem(clean, R.drawable.icon_rubbish_wire, MediaMenuItem.MENU_NEWS_NOTIFICATION_CLEAN))
                                val menu = BottomMenu(act, items, MenuNotificationListener(act, clickHandler), true)
                                // Checked again just before showing, this time including
                                // isDestroyed, so the popup is never shown on an activity that is
                                // being torn down.
                                if (!act.isFinishing && !act.isDestroyed) {
                                    menu.show(iv)
                                }
                            }
                        }
                    }
                    else -> {
                        context?.let { ctx -> ctx.startActivity(Intent(ctx, NoticeSettingActivity::class.java)) }
                    }
                }
            }
        }
    }

    // Collapses the pager and fixes its height once it has been measured.
    fun adjustPagerHeight() {
        (binding as FragmentNoticeBinding?)?.let {
            // Zeroing the height forces a new measure; HeightSyncListener then copies the measured
            // height into layoutParams as a fixed value.
            it.pager.layoutParams.height = 0
            val listener = HeightSyncListener(it)
            it.pager.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    class HeightSyncListener(private val binding: FragmentNoticeBinding) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Returns while the pager is still unmeasured, so the listener stays registered until
            // a layout pass reports a positive height. It then removes itself, running once for
            // each adjustPagerHeight call.
            if (binding.pager.measuredHeight <= 0) return
            binding.pager.layoutParams.height = binding.pager.measuredHeight
            binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustPagerHeight()
    }

    override fun onResume() {
        super.onResume()
        // The binding check skips the reload once the view has been destroyed.
        if (!firstResume && binding != null) firstFragment.reloadData()
        firstResume = false
    }

    /**
     * Opens the page NoticeActivity asks for: 2 the posts page, 3 the comments page; any other
     * value is a pushed news id, shown on the push news page, which scrolls to it once loaded.
     */
    fun selectMs(id: Long) {
        // Does nothing when the view binding is gone.
        val pager = (binding as FragmentNoticeBinding?)?.pager ?: return
        when (id) {
            2L -> pager.currentItem = 2
            3L -> pager.currentItem = 3
            else -> {
                pager.currentItem = 0
                // Because 2 and 3 are matched first, a pushed news id equal to 2 or 3 switches
                // pages instead of loading that news item.
                firstFragment.loadPushNews(id)
            }
        }
    }
}
