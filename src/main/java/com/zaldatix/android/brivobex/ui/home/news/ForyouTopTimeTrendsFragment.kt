/*
 * Shows up to three time-trending keywords in a card, each with the title of its linked news item,
 * and caches the list it last showed per RealtimeNewsType in newsByType. createBinding inflates
 * the layout and builds the view binding. setupListeners subscribes to the refresh-start and
 * block-media bus events and wires the "more" row. It then either draws the cached list for
 * curShowType or launches loadTrends with this fragment. Every list is drawn through bindNews,
 * which updates newsByType and displayedNews and fills the three slots. When the list is empty,
 * bindNews also posts ForyouTopTimeTrendsEmptyEvent.
 */
package com.zaldatix.android.brivobex.ui.home.news

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.bus.EventBusHolder
import app.cards.keywordString
import app.cards.news
import app.base.BaseFragment
import app.binding.FragmentForyouTopTimeTrendsBinding
import app.cards.TimeTrendingItemClickHandler
import app.cards.TimeTrendingItemClickListener
import app.cards.TrendingClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouRefreshStartEvent
import com.zaldatix.android.brivobex.core.eventbus.ForyouTopTimeTrendsEmptyEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.RealtimeNewsType
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.offline.NewsRepository
import app.util.setOnDebouncedClickListener

class ForyouTopTimeTrendsFragment :
    BaseFragment<FragmentForyouTopTimeTrendsBinding>() {

    companion object {
    }

    /**
     * Repository instance exposed to other code through newsRepository.
     */
    val repository: NewsRepository = NewsRepository.instance

    /**
     * Per-type cache of the last list passed to bindNews. setupListeners reads it to skip a
     * reload, and the block-media handler reads it to redraw without fetching.
     */
    var newsByType: HashMap<RealtimeNewsType, List<TimeTrendingNewsInfo>> = HashMap()

    /**
     * Key for both reading and writing newsByType, and the show type handed to the detail
     * activity. It starts at ALL, and no code in this file changes it.
     */
    var curShowType: RealtimeNewsType = RealtimeNewsType.ALL
    /**
     * News objects behind the visible slots, in slot order, skipping entries whose news is null.
     * bindNews clears it and refills it, and the refresh-start event empties it.
     */
    var displayedNews = arrayListOf<News>()

    /**
     * Builds the binding by hand, checking each required child id in turn. It fails on the first
     * id that is missing, and tv_more and tv_time must be present even though they are not passed
     * to the binding.
     */
    override fun createBinding(): FragmentForyouTopTimeTrendsBinding {
        // Inflated without a parent, so the root gets no layout params from a container here. The
        // root is cast to LinearLayoutCompat, which fails if the layout's root is another type.
        val root = layoutInflater.inflate(R.layout.fragment_foryou_top_time_trends, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.item_1
        // Each lookup runs only if the previous view was found, so on failure `id` still holds the
        // first id that could not be found.
        val item1 = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
        if (item1 != null) {
            id = R.id.item_2
            val item2 = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
            if (item2 != null) {
                id = R.id.item_3
                val item3 = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
                if (item3 != null) {
                    id = R.id.ll_more
                    val llMore = ViewBindings.findChildViewById<LinearLayout>(root, id)
                    if (llMore != null) {
                        id = R.id.tv_des_1
                        val tvDes1 = ViewBindings.findChildViewById<TextView>(root, id)
                        if (tvDes1 != null) {
                            id = R.id.tv_des_2
                            val tvDes2 = ViewBindings.findChildViewById<TextView>(root, id)
                            if (tvDes2 != null) {
                                id = R.id.tv_des_3
                                val tvDes3 = ViewBindings.findChildViewById<TextView>(root, id)
                                if (tvDes3 != null) {
                                    id = R.id.tv_more
                                    val tvMore = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                                    if (tvMore != null) {
                                        id = R.id.tv_time
                                        val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                                        if (tvTime != null) {
                                            id = R.id.tv_title_1
                                            val tvTitle1 = ViewBindings.findChildViewById<TextView>(root, id)
                                            if (tvTitle1 != null) {
                                                id = R.id.tv_title_2
                                                val tvTitle2 = ViewBindings.findChildViewById<TextView>(root, id)
                                                if (tvTitle2 != null) {
                                                    id = R.id.tv_title_3
                                                    val tvTitle3 = ViewBindings.findChildViewById<TextView>(root, id)
                                                    if (tvTitle3 != null) {
                                                        id = R.id.v_loading_1
                                                        val vLoading1 = ViewBindings.findChildViewById<View>(root, id)
                                                        if (vLoading1 != null) {
                                                            id = R.id.v_loading_2
                                                            val vLoading2 = ViewBindings.findChildViewById<View>(root, id)
                                                            if (vLoading2 != null) {
                                                                id = R.id.v_loading_3
                                                                val vLoading3 = ViewBindings.findChildViewById<View>(root, id)
                                                                if (vLoading3 != null) {
                                                                    // Reached only when all sixteen lookups succeeded.
                                                                    return FragmentForyouTopTimeTrendsBinding(
                                                                        root as LinearLayoutCompat,
                                                                        item1,
                                                                        item2,
                                                                        item3,
                                                                        llMore,
                                                                        tvDes1,
                                                                        tvDes2,
                                                                        tvDes3,
                                                                        tvTitle1,
                                                                        tvTitle2,
                                                                        tvTitle3,
                                                                        vLoading1,
                                                                        vLoading2,
                                                                        vLoading3
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Looks up the resource name for whichever id the chain stopped at. For example, if item_3
        // is absent, the message names item_3 rather than a later view.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * No view setup happens here, and all wiring is done in setupListeners.
     */
    override fun setupViews() {}

    override fun setupListeners() {
        // Runs the handler on the main thread, immediately if the event is already delivered on
        // it. Subscriptions are tied to this fragment's lifecycle at the CREATED state.
        val refreshDispatcher = Dispatchers.Main.immediate
        val refreshBus = EventBusHolder.createBusViewModel()
        // If createBusViewModel returns null, the subscription is skipped and the fragment never
        // reacts to refresh starts.
        if (refreshBus != null) {
            val name = ForyouRefreshStartEvent::class.java.name
            // Empties displayedNews as soon as a refresh begins, before any new list is bound.
            refreshBus.observe(this, name, Lifecycle.State.CREATED, refreshDispatcher, false) { _: ForyouRefreshStartEvent ->
                displayedNews.clear()
            }
        }

        val blockDispatcher = Dispatchers.Main.immediate
        val blockBus = EventBusHolder.createBusViewModel()
        // If createBusViewModel returns null, the subscription is skipped and block-media events
        // are ignored.
        if (blockBus != null) {
            val name = BlockMediaEvent::class.java.name
            // Redraws the cached list for the current type, if there is one, so the slots pick up
            // any changes to the news objects it holds. Nothing happens when no list is cached for
            // curShowType.
            blockBus.observe(this, name, Lifecycle.State.CREATED, blockDispatcher, false) { _: BlockMediaEvent ->
                newsByType[curShowType]?.apply { bindNews(this) }
            }
        }

        // Runs only if the binding exists at the time setupListeners is called. The debounced
        // listener keeps rapid taps from starting the detail screen twice.
        vb?.llMore?.setOnDebouncedClickListener {
            val activity: Activity = requireActivity()
            val intent = Intent(activity, TopTimeTrendsDetailActivity::class.java)
            // The detail screen receives the current type under this extra key.
            intent.putExtra("intent_time_trends_detail_show_type", curShowType)
            activity.startActivity(intent)
        }

        // A missing list and an empty list both fall through to a fresh load. Because bindNews
        // caches empty lists too, an empty result is fetched again the next time this runs.
        val cachedTreeNews = newsByType.get(curShowType)
        if (cachedTreeNews != null && cachedTreeNews.isNotEmpty()) {
            bindNews(cachedTreeNews)
        } else {
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                loadTrends(this@ForyouTopTimeTrendsFragment)
            }
        }

    }

    /**
     * Draws up to three entries into the fixed slots and makes showDataList the cached list for
     * curShowType. The cache is updated even when the views are gone.
     */
    fun bindNews(showDataList: List<TimeTrendingNewsInfo>) {
        // An empty list announces itself on the bus, then still goes on to clear displayedNews and
        // cache the empty list.
        if (showDataList.isEmpty()) {
            val event = ForyouTopTimeTrendsEmptyEvent()
            val eventBus = EventBusHolder.createBusViewModel()
            if (eventBus != null) {
                eventBus.post(false, ForyouTopTimeTrendsEmptyEvent::class.java.name, event)
            }
        }
        // Cleared first so that rebinding the same list, as the block-media handler does, does not
        // add duplicate entries.
        displayedNews.clear()
        newsByType.put(curShowType, showDataList)
        // The binding is null when the fragment has no views; then only the cache and
        // displayedNews are updated.
        vb?.apply {
            // Hides the slots that have no entry. For example, a two-entry list hides item3, while
            // the loop below makes item1 and item2 visible.
            if (showDataList.size == 1) {
                item2.visibility = View.GONE
                item3.visibility = View.GONE
            } else if (showDataList.size == 2) {
                item3.visibility = View.GONE
            }
            // Only indices 0 to 2 have a slot, so entries past the third are neither shown nor
            // added to displayedNews.
            showDataList.forEachIndexed { index, newsInfo ->
                when (index) {
                    // The keyword line always shows. The description line shows the news title in
                    // color t1, or the App_ViewHideNews text in color c5 when the entry has no
                    // news.
                    0 -> {
                        val news = newsInfo.news
                        news?.let { displayedNews.add(it) }
                        item1.visibility = View.VISIBLE
                        tvTitle1.text = newsInfo.keywordString
                        if (news == null) {
                            tvDes1.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.c5
                                )
                            )
                        } else {
                            tvDes1.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.t1
                                )
                            )
                        }
                        tvDes1.text = news?.title ?: tvDes1.context.getString(R.string.App_ViewHideNews)
                        // Hides the loading placeholder once the slot has content.
                        vLoading1.visibility = View.GONE
                        // The click listener receives the news, which may be null, together with
                        // the whole entry. Each slot uses its own listener class.
                        item1.setOnClickListener(
                            TimeTrendingItemClickListener(
                                this@ForyouTopTimeTrendsFragment,
                                news,
                                newsInfo
                            )
                        )
                    }
                    // Same steps as slot 0, applied to item2 and its views.
                    1 -> {
                        val news = newsInfo.news
                        news?.let { displayedNews.add(it) }
                        item2.visibility = View.VISIBLE
                        tvTitle2.text = newsInfo.keywordString
                        if (news == null) {
                            tvDes2.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.c5
                                )
                            )
                        } else {
                            tvDes2.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.t1
                                )
                            )
                        }
                        tvDes2.text = news?.title ?: tvDes2.context.getString(R.string.App_ViewHideNews)
                        vLoading2.visibility = View.GONE
                        item2.setOnClickListener(
                            TimeTrendingItemClickHandler(
                                this@ForyouTopTimeTrendsFragment,
                                news,
                                newsInfo
                            )
                        )
                    }
                    // Same steps as slot 0, applied to item3 and its views.
                    2 -> {
                        val news = newsInfo.news
                        news?.let { displayedNews.add(it) }
                        item3.visibility = View.VISIBLE

                        tvTitle3.text = newsInfo.keywordString
                        if (news == null) {
                            tvDes3.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.c5
                                )
                            )
                        } else {
                            tvDes3.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.t1
                                )
                            )
                        }
                        tvDes3.text = news?.title ?: tvDes3.context.getString(R.string.App_ViewHideNews)
                        vLoading3.visibility = View.GONE

                        item3.setOnClickListener(
                            TrendingClickListener(
                                this@ForyouTopTimeTrendsFragment,
                                news,
                                newsInfo
                            )
                        )
                    }
                }
            }
        }
    }

    /** The repository the trends loader saves into and reads back from. */
    val newsRepository: NewsRepository
        get() = repository

    /** The card's binding while its views exist. */
    val vb: FragmentForyouTopTimeTrendsBinding?
        get() = binding
}
