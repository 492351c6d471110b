/*
 * Shows realtime trending news for a chosen category as keyword groups, keeping each category's
 * result in an in-memory map. onViewsReady wires the event observers and the type picker, then
 * calls loadData. loadData reuses a non-empty cached list or fetches one off the main thread,
 * saving every unblocked item to the repository and re-reading it. showTrends then caches the list
 * and rebuilds the adapter. A category-selection event changes currentType and reloads. Taps open
 * a news detail page or start a keyword search.
 */
package com.zaldatix.android.brivobex.ui.home.news

import app.net.errors.RetryStateHolder
import app.home.requestSuspend
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.cards.TrendsAdapter
import app.net.errors.NewsApiService
import app.selnetix.BaseActivity
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.GoogleTrendsSubscriptionEvent
import com.zaldatix.android.brivobex.core.eventbus.SelectTimeTrendsEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.RealtimeNewsType
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsInfo
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import com.zaldatix.android.brivobex.widget.LikeShareView
import app.binding.ActivityTopTimeTrendsDetailBinding
import ui.dialog.LoadingDialog
import ui.dialog.TimeTrendsTypeDialog
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.detail.NewsDetailNavigator
import app.repository.offline.NewsRepository
import app.util.CalendarUtils
import app.util.BlockUserHelper
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import app.util.tint

class TopTimeTrendsDetailActivity : BaseActivity<ActivityTopTimeTrendsDetailBinding>() {

    companion object

    /**
     * Cache keyed by category and written only by showTrends; an empty list is stored too, but
     * loadData fetches again because it reuses only non-empty lists.
     */
    var trendsByType = hashMapOf<RealtimeNewsType, List<TimeTrendingNewsInfo>>()
    var currentType = RealtimeNewsType.ALL
    val newsRepository = NewsRepository.instance
    val loadingDialog by lazy { LoadingDialog() }
    override fun init() {
        loadingDialog.setTip(getString(R.string.App_Loading_Splash))
        binding.tvCurType.setText(currentType.resId)
        setToolbarTitle(getString(R.string.App_Trend_Latest))
        updateToolbarIcon()
    }

    /**
     * Picks the notify icon and tint depending on whether a Google Trends calendar event exists,
     * then sets the button invisible on every call, whichever branch ran.
     */
    fun updateToolbarIcon() {
        if (CalendarUtils.hasGoogleTrendsEvent()) {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify2)
            mToolbarBinding.actionRightMainMenu.tint(R.color.c5)
        } else {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify)
            mToolbarBinding.actionRightMainMenu.tint(R.color.i1)
        }
        mToolbarBinding.actionRightMainMenu.isVisible = false
    }

    override fun createBinding(root: ViewGroup?): ActivityTopTimeTrendsDetailBinding =
        ActivityTopTimeTrendsDetailBinding.inflate(layoutInflater, root, false)

    /**
     * Observers are registered before the first loadData, so selection, block and subscription
     * events that arrive later on the main dispatcher reach this screen.
     */
    override fun onViewsReady() {
        EventBusHolder.eventBus()?.observe<BlockMediaEvent>(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Rebuilds the adapter from the cached list for the current category without fetching;
            // nothing happens if that category has no entry yet.
            trendsByType[currentType]?.let { showTrends(it) }
        }
        EventBusHolder.eventBus()?.observe<SelectTimeTrendsEvent>(
            this,
            SelectTimeTrendsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // currentType must change before loadData, because loadData reads it both for the
            // cache lookup and for the request's "cat" value.
            currentType = it.realtimeNewsType
            binding.tvCurType.setText(it.realtimeNewsType.resId)
            loadData()
        }
        EventBusHolder.eventBus()?.observe<GoogleTrendsSubscriptionEvent>(
            this,
            GoogleTrendsSubscriptionEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            updateToolbarIcon()
        }

        mToolbarBinding.actionRightMainMenu.setOnDebouncedClickListener {
            CalendarUtils.addGoogleTrendsReminder(this)
        }
        loadData()

        binding.llType.setOnDebouncedClickListener {
            // If no fragment manager can be found from the view's context, the tap does nothing.
            val fm = LikeShareView.findFragmentManager(binding.llType.context) ?: return@setOnDebouncedClickListener
            TimeTrendsTypeDialog.show(fm, currentType)
        }
    }

    /**
     * Example: with trendsByType[ALL] holding three groups, selecting ALL again redraws them at
     * once and shows no dialog; with no entry, or an empty one, it shows the dialog and sends a
     * request.
     */
    fun loadData() {
        trendsByType[currentType]?.let {
            if (it.isNotEmpty()) {
                showTrends(it)
                return
            }
        }
        // The check stops a second show when a fetch is already under way.
        if (!loadingDialog.isShowing()) loadingDialog.show(supportFragmentManager)
        lifecycleScope.launch {
            val list = arrayListOf<TimeTrendingNewsInfo>()
            withContext(Dispatchers.IO) {
                val result = RetryStateHolder.instance.requestSuspend { api ->
                    api.getRealtimeNews(hashMapOf<String, Any>().also {
                        it["cat"] = currentType.type
                        it["take"] = 20
                    })
                }
                val response = result.data
                val error = result.error
                val requestId = response?.requestId ?: ""
                // On an error or missing response the list stays empty, yet showTrends still runs
                // below, which dismisses the dialog and caches the empty result.
                if (error != null || response == null)
                    return@withContext
                val timeTrendsResponse = response.data ?: return@withContext
                timeTrendsResponse.keywordsList?.forEach {
                    val finalList = mutableListOf<News>()
                    it.list?.forEach { item ->
                        if (BlockUserHelper.isNewsBlocked(item)) {
                            return@forEach
                        }
                        item.requestId = requestId
                        item.newsType = item.mediaId.toString()
                        item.type = "time_trends"
                        // Store the item first, then show the stored copy
                        newsRepository.saveNews(item, false, false)
                        // The repository copy is what gets displayed; if it cannot be read back,
                        // the item is dropped from its group, although the group itself is still
                        // added.
                        val news = newsRepository.getNewsById(item.newsId)
                        news?.let {
                            // requestId is set again on the copy read back from the repository.
                            it.requestId = requestId
                            finalList.add(it)
                        }
                    }
                    list.add(TimeTrendingNewsInfo(it.keywordList, finalList))
                }
            }
            // Runs back on the lifecycleScope dispatcher after withContext returns, so views are
            // touched outside the IO block.
            showTrends(list)
        }
    }

    /**
     * Stores the list under whatever currentType holds at this moment, then replaces the whole
     * adapter.
     */
    fun showTrends(list: List<TimeTrendingNewsInfo>) {
        if (loadingDialog.isShowing()) loadingDialog.dismissDialog()
        trendsByType[currentType] = list
        binding.listTimeTrends.adapter = TrendsAdapter(list) { view, any, type ->
            when(type){
                TrackingEvent.CLICK_FORYOU_TIME_TRENDS -> {
                    // A news item opens its detail page, a list of keywords starts a search
                    if (any is News) {
                        NewsDetailNavigator.openNewsWithEventType(
                            this,
                            "RealtimeTrend",
                            any,
                            LoadParamBean("", 0, 0L)
                        )
                    } else if (any is List<*> && any.all { it is String }) {
                        // Keywords are joined with a middle dot, so ["a", "b"] becomes "a·b" as
                        // the search query.
                        val keyword = any.joinToString("·")
                        UpEventHelper.reportSimpleEvent("GoogleTrend_SearchRelated_Click")
                        SearchActivity.launch(this, 7, keyword)
                    }
                }

                else -> {}
            }
        }
    }
}
