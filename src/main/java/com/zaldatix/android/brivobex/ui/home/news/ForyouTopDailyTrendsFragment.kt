/*
 * Shows up to three daily trending keywords on a home-feed card, each with its heat text and a
 * linked headline or a placeholder line. setupViews sets today's date, wires the "more" row to the
 * detail screen, subscribes to refresh-start and block-media events, and launches the loader
 * coroutine. bindTrends keeps the list in trends so a later BlockMediaEvent can draw it again,
 * rebuilds newsList from the entries that carry news, and fills the item1 to item3 slots in list
 * order. An empty list also dispatches ForyouTopDailyTrendsEmptyEvent.
 */
package com.zaldatix.android.brivobex.ui.home.news

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.cards.DailyTrendsLoader
import app.cards.DailyTrendingClickListener
import app.cards.TrendingNewsClickListener
import app.cards.DailyTrendingClickListener2
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouRefreshStartEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouTopDailyTrendsEmptyEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo
import app.binding.ForyouTopDailyTrendsBinding
import dateutil.DateFormats
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.offline.NewsRepository
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import java.util.Date

class ForyouTopDailyTrendsFragment : BaseFragment<ViewBinding>() {

    val appConfig = NewsRepository.instance
    /**
     * Holds only the news of bound entries that have one, so its indexes can differ from slot
     * indexes: for entries [A with news, B without, C with] it becomes [A.news, C.news]. It is
     * cleared on each bind and on refresh start.
     */
    var newsList = ArrayList<News>()
    /**
     * Last list given to bindTrends, or null before the first bind; the BlockMediaEvent handler
     * redraws from it.
     */
    private var trends: List<DailyTrendingNewsInfo>? = null

    companion object {

        @JvmStatic
        fun bindTrends(f: ForyouTopDailyTrendsFragment, trends: List<DailyTrendingNewsInfo>) {
            // Stored before the empty check, so an empty result also replaces any earlier list.
            f.trends = trends
            if (trends.isEmpty()) {
                // Dispatch does not return early; with no entries the loop below does nothing and
                // no slot visibility changes.
                EventBusHolder.instance.get()?.dispatch(false, ForyouTopDailyTrendsEmptyEvent::class.java.name, ForyouTopDailyTrendsEmptyEvent())
            }
            f.newsList.clear()
            // With no binding, only trends is stored and newsList stays empty, because refilling
            // happens inside this branch.
            val binding = f.binding as ForyouTopDailyTrendsBinding?
            if (binding != null) {
                // One entry hides slots 2 and 3, two entries hide slot 3, and three or more hide
                // none; entries past index 2 match no branch and are dropped.
                if (trends.size == 1) {
                    binding.item2.visibility = View.GONE
                    binding.item3.visibility = View.GONE
                } else if (trends.size == 2) {
                    binding.item3.visibility = View.GONE
                }
                for ((i, trend) in trends.withIndex()) {
                    when (i) {
                        0 -> {
                            // Each slot makes itself visible, shows keywords (blank when null) and
                            // the heat text, and hides its loading view.
                            if (trend.news != null) {
                                f.newsList.add(trend.news!!)
                            }
                            binding.item1.visibility = View.VISIBLE
                            binding.tvTitle1.text = trend.keywords ?: ""
                            binding.tvHot1.text = trend.formatHot()
                            // An entry without news gets color c5 and the App_ViewHideNews text;
                            // an entry with news gets color t1 and the news title.
                            if (trend.news == null) {
                                binding.tvDes1.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.c5))
                            } else {
                                binding.tvDes1.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.t1))
                            }
                            binding.tvDes1.text = trend.news?.title ?: binding.tvDes1.context.getString(R.string.App_ViewHideNews)
                            binding.vLoading1.visibility = View.GONE
                            // Each slot uses a different listener class, and each is given this
                            // fragment, the news (maybe null) and the trend.
                            binding.item1.setOnClickListener(DailyTrendingClickListener(f, trend.news, trend))
                        }
                        1 -> {
                            if (trend.news != null) {
                                f.newsList.add(trend.news!!)
                            }
                            binding.item2.visibility = View.VISIBLE
                            binding.tvTitle2.text = trend.keywords ?: ""
                            binding.tvHot2.text = trend.formatHot()
                            if (trend.news == null) {
                                binding.tvDes2.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.c5))
                            } else {
                                binding.tvDes2.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.t1))
                            }
                            binding.tvDes2.text = trend.news?.title ?: binding.tvDes2.context.getString(R.string.App_ViewHideNews)
                            binding.vLoading2.visibility = View.GONE
                            binding.item2.setOnClickListener(DailyTrendingClickListener2(f, trend.news, trend))
                        }
                        2 -> {
                            if (trend.news != null) {
                                f.newsList.add(trend.news!!)
                            }
                            binding.item3.visibility = View.VISIBLE
                            binding.tvTitle3.text = trend.keywords ?: ""
                            binding.tvHot3.text = trend.formatHot()
                            if (trend.news == null) {
                                binding.tvDes3.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.c5))
                            } else {
                                binding.tvDes3.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.t1))
                            }
                            binding.tvDes3.text = trend.news?.title ?: binding.tvDes3.context.getString(R.string.App_ViewHideNews)
                            binding.vLoading3.visibility = View.GONE
                            binding.item3.setOnClickListener(TrendingNewsClickListener(f, trend.news, trend))
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(): ViewBinding =
        ForyouTopDailyTrendsBinding.inflate(layoutInflater, null, false)


    override fun setupListeners() {
    }

    override fun setupViews() {
        // A refresh start clears only newsList; the slots keep their old text until the next bind.
        EventBusHolder.instance.get()?.subscribe<ForyouRefreshStartEvent>(
            this,
            lifecycle = Lifecycle.State.CREATED,
            context = Dispatchers.Main.immediate,
            sticky = false
        ) {
            newsList.clear()
        }

        EventBusHolder.instance.get()?.subscribe<BlockMediaEvent>(
            this,
            lifecycle = Lifecycle.State.CREATED,
            context = Dispatchers.Main.immediate,
            sticky = false
        ) {
            // Before the first bind trends is null and nothing happens; after it, the same list is
            // bound again.
            trends?.also { trend ->
                bindTrends(this, trend )
            }

        }

        val time = System.currentTimeMillis()
        // Pattern gives weekday, full month name, two-digit day and year; it is set once per
        // setupViews and does not update while the card stays open.
        val date = DateFormats.get("EEE, MMMM dd, yyyy").format(Date(time))
        (binding as ForyouTopDailyTrendsBinding?)?.tvTime?.text = date
        (binding as ForyouTopDailyTrendsBinding?)?.also { viewBinding ->
            viewBinding.llMore.also {
                // The click is reported before the detail activity starts.
                it.setOnDebouncedClickListener {
                    UpEventHelper.reportSimpleEvent("DailyTrend_More_Click")
                    TopDailyTrendsDetailActivity.start(requireActivity())
                }
            }

        }
        // Runs in lifecycleScope, so the load is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch { DailyTrendsLoader(this@ForyouTopDailyTrendsFragment).loadTrends() }
    }

    /** Binds the loaded trends to this card (the loader's call form of the companion's bindTrends). */
    fun bindTrends(trends: List<DailyTrendingNewsInfo>) = bindTrends(this, trends)
}
