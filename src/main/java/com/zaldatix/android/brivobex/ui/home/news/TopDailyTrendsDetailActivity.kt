/*
 * Full-screen list of daily trending entries, shown after a loading dialog. onViewsReady
 * subscribes to block-media and trends-subscription events, wires the toolbar's right button to
 * add a reminder, and launches the load coroutine. updateTrends closes the dialog, stores the list
 * and swaps in a new adapter; the stored list lets a BlockMediaEvent rebuild the adapter from the
 * same data. refreshMenuIcon picks the toolbar icon and tint from whether a trends reminder
 * exists.
 */
package com.zaldatix.android.brivobex.ui.home.news

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.cards.DailyTrendingAdapter
import app.cards.TopDailyTrendsLoadCoroutine
import app.cards.TopicTrendClickHandler
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.GoogleTrendsSubscriptionEvent
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import app.binding.RecyclerListBinding3
import ui.dialog.LoadingDialog
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.selnetix.BaseActivity
import app.repository.offline.NewsRepository
import app.util.CalendarUtils
import app.util.ViewTintHelper
import app.util.setOnDebouncedClickListener

class TopDailyTrendsDetailActivity : BaseActivity<RecyclerListBinding3>() {

    val appConfig = NewsRepository.instance
    /**
     * The dialog is created on the first value access; init does this when it sets the tip text.
     */
    val loadingHelper = lazy { LoadingDialog() }
    /**
     * Null until updateTrends runs; until then a BlockMediaEvent does nothing.
     */
    private var dailyTrends: List<DailyTrendingNewsInfo>? = null

    override fun init() {
        loadingHelper.value.setTip(getString(R.string.App_Loading_Splash))
        setToolbarTitle(getString(R.string.App_News_Trend))
        refreshMenuIcon()
    }

    private fun refreshMenuIcon() {
        // With a reminder, the icon is authority_notify2 tinted c5; without one, it is
        // authority_notify tinted i1. The button's visibility is set to GONE at the end of every
        // call.
        if (CalendarUtils.hasGoogleTrendsEvent()) {
            mToolbarBinding?.actionRightMainMenu?.setImageResource(R.drawable.authority_notify2)
            ViewTintHelper.setTint(mToolbarBinding.actionRightMainMenu, R.color.c5)
        } else {
            mToolbarBinding?.actionRightMainMenu?.setImageResource(R.drawable.authority_notify)
            ViewTintHelper.setTint(mToolbarBinding.actionRightMainMenu, R.color.i1)
        }
        mToolbarBinding?.actionRightMainMenu?.visibility = View.GONE
    }


    override fun onViewsReady() {
        EventBusHolder.instance.get()?.subscribe<BlockMediaEvent>(
            this,
            lifecycle = Lifecycle.State.CREATED,
            context = Dispatchers.Main.immediate,
            sticky = false
        ) {
            dailyTrends?.apply {
                updateTrends(this@TopDailyTrendsDetailActivity, this)
            }
        }

        EventBusHolder.instance.get()?.subscribe<GoogleTrendsSubscriptionEvent>(
            this,
            lifecycle = Lifecycle.State.CREATED,
            context = Dispatchers.Main.immediate,
            sticky = false
        ) {
            // Re-evaluated on each subscription event, so the icon follows the reminder state.
            refreshMenuIcon()
        }

        mToolbarBinding.actionRightMainMenu.setOnDebouncedClickListener {
            CalendarUtils.addGoogleTrendsReminder(this)
        }

        lifecycleScope.launch { TopDailyTrendsLoadCoroutine(this@TopDailyTrendsDetailActivity)() }
    }


    companion object Launcher {

        fun start(activity: Activity?) {
            val intent = Intent(
                activity,
                TopDailyTrendsDetailActivity::class.java
            )
            activity?.startActivity(intent)
        }

        @JvmStatic
        fun updateTrends(
            activity: TopDailyTrendsDetailActivity,
            trends: List<DailyTrendingNewsInfo>
        ) {
            // Dismissed only when it is showing, so a rebind after loading has finished skips it.
            if (activity.loadingHelper.value.isShowing()) {
                activity.loadingHelper.value.dismiss()
            }
            // Stored before the adapter swap so a later BlockMediaEvent rebinds this same list.
            activity.dailyTrends = trends
            val listBinding = activity.binding
            // A new adapter is built on every call, which replaces the list contents.
            listBinding.recyclerView.adapter =
                DailyTrendingAdapter(trends, TopicTrendClickHandler(activity))
        }
    }

    override fun createBinding(root: ViewGroup?): RecyclerListBinding3 =
        RecyclerListBinding3.inflate(layoutInflater, root, false)
}
