/*
 * Shows the locally stored push news history as a swipe-to-refresh list with an empty state.
 * setupViews builds the permission guide and the adapter, starts the first load and subscribes to
 * user and badge events that reload the list. loadPushNews reads and filters records on the IO
 * dispatcher, then on the main thread rebuilds the adapter items, inserting the last-read marker
 * and the RecommendNewsNotice row. It also records the newest id as last read and scrolls to a
 * pending id. The isLoading and pendingLoadId fields tie overlapping load requests together.
 */
package app.notice.appeal

import app.base.BaseFragment
import app.binding.EmptyStateBinding
import app.binding.FragmentPushNewsBinding
import app.city.FeedNotice
import app.city.PushHistoryAdapter
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.notice.permission.FragmentResultLauncherProvider
import app.notice.permission.NoticePermissionGuide
import app.util.BlockUserHelper
import app.bus.EventBusHolder
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.PermissionUtils
import app.util.UpEventHelper
import decor.DividerDecoration
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.NoticeBadgeRefreshEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshUserEvent
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushNewsFragment : BaseFragment<FragmentPushNewsBinding>() {

    // News id to handle once the list has been (re)loaded
    private var pendingLoadId = 0L

    /**
     * Created in setupViews; stays null before then, so every use goes through a safe call.
     */
    private var adapter: PushHistoryAdapter? = null

    /**
     * Guide for notification permission; its callback drops the RecommendNewsNotice row once the
     * switch reports true.
     */
    private var pageSwitch: NoticePermissionGuide? = null

    private val newsDb by lazy { NewsDb.getInstance(NewsApplication.getAppContext()) }

    /**
     * Inflates the empty-state stub the first time it is read, which happens on every completed
     * load whatever the list size. It is then cached, including a null result if binding was null
     * at that moment.
     */
    private val noNewsBinding by lazy {
        binding?.let {
            val emptyBind = EmptyStateBinding.bind(it.stubEmpty.inflate())
            emptyBind.icon.setImageResource(R.drawable.no_news)
            emptyBind
        }
    }

    override fun createBinding(): FragmentPushNewsBinding = FragmentPushNewsBinding.inflate(layoutInflater)

    override fun setupViews() {
        // Must exist before the adapter's CLICK_NOTICE_OPEN branch can call acceptNotice on it.
        pageSwitch = NoticePermissionGuide(
            requireContext(),
            childFragmentManager,
            { switchState: Boolean ->
                if (switchState) removeLoadingItem()
            },
            "PageSwitch",
            FragmentResultLauncherProvider(this)
        )

        adapter = PushHistoryAdapter(
            { _, data, event ->
                when (event) {
                    // Only News payloads open the detail screen; other row types ignore the click.
                    TrackingEvent.CLICK_NEW -> {
                        if (data is News) {
                            // A fresh parameter bean is built per click.
                            val bean = LoadParamBean("", 0, 0L)
                            NewsDetailNavigator.openNewsDetail(
                                requireActivity(),
                                data,
                                paramBean = bean,
                                eventType = "NoticePush_List",
                                forceType = "foryou",
                                preferenceId = 4
                            )
                        }
                    }
                    TrackingEvent.CLICK_NOTICE_OPEN -> {
                        if (activity != null)
                            pageSwitch?.acceptNotice()
                    }
                    else -> {}
                }
            },
            { imageView, data, event ->
                if (event == TrackingEvent.LOAD_CACHE_IMAGE && data is News &&
                    imageView is ShapeableImageView
                ) NewsUiUtils.loadFallbackImage(data, imageView, lifecycleScope)
            },
        )

        binding?.let {
            it.itemList.apply {
                addItemDecoration(
                    DividerDecoration(
                        requireContext(),
                        NewsUiUtils.dpToPx(1).toInt(),
                        ContextCompat.getColor(requireContext(), R.color.c3)
                    ).apply {
                        sideColor = ContextCompat.getColor(requireContext(), R.color.c1)
                        // No divider right above or below the "latest read" marker
                        positionFilter = object : DividerDecoration.PositionFilter {
                            override fun accepts(position: Int): Boolean {
                                // The marker index is looked up on every call, so it follows the
                                // current item list. With the marker at 3, positions 3 and 4 get
                                // no divider. With no marker the index is -1, so position 0 is the
                                // one skipped.
                                val index =
                                    this@PushNewsFragment.adapter?.items?.indexOfFirst { it is FeedNotice.LatestRecordNotice } ?: -1
                                return position != index && position != index + 1
                            }
                        }
                    })
                adapter = this@PushNewsFragment.adapter
            }

            context?.let { ctx ->
                it.refreshLayout.setColorSchemeColors(ContextCompat.getColor(ctx, R.color.c5))
            }

            // Shows the spinner before the first load; loadPushNews clears it when the main-thread
            // part finishes.
            it.refreshLayout.isRefreshing = true
            loadPushNews()

            it.refreshLayout.setOnRefreshListener { loadPushNews() }
        }

        // Reload the list when the user or the notice badge changes
        val createdState = Lifecycle.State.CREATED
        EventBusHolder.get()?.observe(
            this, RefreshUserEvent::class.java.name, createdState, Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent ->
            reloadData()
        }
        EventBusHolder.get()?.observe(
            this, NoticeBadgeRefreshEvent::class.java.name, createdState, Dispatchers.Main.immediate, false
        ) { _: NoticeBadgeRefreshEvent ->
            reloadData()
        }
    }

    override fun setupListeners() {}

    /**
     * Removes every RecommendNewsNotice row. The comparison of sizes ensures notifyDataSetChanged
     * runs only when something was removed.
     */
    fun removeLoadingItem() {
        if (!isAdded) return
        adapter?.let { adapter ->
            if (adapter.itemCount <= 0) return
            // Works on a copy, so clearing adapter.items below cannot empty the list being
            // re-added.
            val items = adapter.items.toMutableList()
            val itemsWithoutLoading = items.filterNot { it is FeedNotice.RecommendNewsNotice }
            if (items.size != itemsWithoutLoading.size) {
                val newItems = ArrayList(itemsWithoutLoading)
                adapter.items.clear()
                adapter.items.addAll(newItems)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private var isLoading = false

    /**
     * The default -1 means no scroll target. An id passed while a load is running is still saved,
     * and the running load's final step picks it up if it has not reached that check yet.
     */
    fun loadPushNews(newsId: Long = -1) {
        if (newsId != -1L) pendingLoadId = newsId
        // Drops overlapping calls; the flag is reset only at the end of the main-thread block.
        if (isLoading) return
        isLoading = true
        lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            val pushNews =
                newsDb.pushNewsDao().queryPushRecords("resident_push")
                    .filter { it.title.isNotEmpty() && it.content.isNotEmpty() }.map {
                        News().apply {
                            this.newsId = it.newsId
                            title = it.title
                            content = it.content
                            orgImgUrl = it.imgUrl
                            imgUrl = it.imgUrl
                            mediaName = it.mediaName
                            commentCount = it.commentCount
                            // If readCount fails to parse, likeCount is skipped as well, and both
                            // keep the News defaults.
                            try {
                                readCount = if (it.readCount.isEmpty()) 0 else it.readCount.toInt()
                                likeCount = if (it.likeCount.isEmpty()) 0 else it.likeCount.toInt()
                            } catch (e: Throwable) {
                            }
                            newsType = "push"
                            objType = it.objType
                            userContentJson = it.userContentJson
                            electionContentJson = it.electionContentJson
                        }
                    }.filter { !BlockUserHelper.isNewsBlocked(it) }

            withContext(Dispatchers.Main + NewsCoroutines.exceptionLogger) {
                // A missing key reads as 0 under MMKV's default, so no real item matches it and no
                // marker is added.
                val lastReadNewsId = try {
                    MMKV.defaultMMKV().decodeLong("key_last_read_news_id")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }

                // Stays true when the fragment has no context, which hides the permission row.
                var enableNotice = true
                context?.let {
                    enableNotice = PermissionUtils.canShowNotifications(it)
                }

                val newsList: List<News> = pushNews

                if (newsList.isNotEmpty()) {
                    // The newest item becomes the last-read id for the next load, so the next
                    // marker sits before what is first now.
                    val firstNewsId = newsList[0].newsId
                    try {
                        MMKV.defaultMMKV().encode("key_last_read_news_id", firstNewsId)
                    } catch (e: Exception) {
                        e.toString()
                    }

                    binding?.let {
                        it.itemList.visibility = View.VISIBLE
                    }
                    noNewsBinding?.let { empty ->
                        empty.root.visibility = View.GONE
                    }
                } else {
                    binding?.let {
                        // With no news, the list stays visible only when notifications are off, so
                        // the RecommendNewsNotice row is shown next to the empty state.
                        if (!enableNotice) {
                            it.itemList.visibility = View.VISIBLE
                        } else {
                            it.itemList.visibility = View.GONE
                        }
                    }
                    noNewsBinding?.let { empty ->
                        empty.root.visibility = View.VISIBLE
                    }
                }

                // A marker goes before the last news read on the previous visit
                val newsNotices = ArrayList<FeedNotice>().apply {
                    // Example: ids [50, 40, 30] with last read 40 give [Push 50, marker, Push 40,
                    // Push 30]. A match at index 0 adds no marker, since nothing newer precedes
                    // it.
                    newsList.forEachIndexed { index, data ->
                        if (newsList[index].newsId == lastReadNewsId) {
                            if (index == 0) add(FeedNotice.PushNewsNotice(data))
                            else {
                                add(FeedNotice.LatestRecordNotice())
                                add(FeedNotice.PushNewsNotice(data))
                            }
                        } else add(FeedNotice.PushNewsNotice(data))
                    }
                    if (!enableNotice) {
                        // Inserted at the top after the marker is placed, which shifts the
                        // marker's position by one.
                        add(0, FeedNotice.RecommendNewsNotice())
                    }
                }

                adapter?.let {
                    it.items.clear()
                    it.items.addAll(newsNotices)
                    it.notifyDataSetChanged()
                }

                binding?.refreshLayout?.isRefreshing = false
                // Only positive ids trigger a scroll; the field is cleared afterwards so the
                // scroll happens once.
                if (pendingLoadId > 0) {
                    processPendingLoad(pendingLoadId)
                    pendingLoadId = 0
                }

                isLoading = false
            }
        }
    }

    /**
     * Scrolls to the position the DAO reports for the id; a null result becomes -1 and no scroll
     * happens.
     */
    private suspend fun processPendingLoad(pendingLoadId: Long) {
        val index: Int = withContext(Dispatchers.IO) {
            newsDb.pushNewsDao().getPushNewsIndex("resident_push", pendingLoadId)?.toInt() ?: -1
        }
        if (index != -1) withContext(Dispatchers.Main) {
            binding?.itemList?.scrollToPosition(index)
        }
    }

    /**
     * Deletes every push record through the DAO in the caller's coroutine context, then reloads so
     * the list shows the emptied table.
     */
    suspend fun cleanPushNorNews() {
        newsDb.pushNewsDao().deleteAll()
        loadPushNews()
    }

    /**
     * Does nothing while the view binding is absent; otherwise shows the spinner and starts a
     * load.
     */
    fun reloadData() {
        binding?.let {
            it.refreshLayout.isRefreshing = true
            loadPushNews()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on each resume, not only the first.
        UpEventHelper.reportSimpleEvent("Home_Notice_PushNews_Show")
        // Also true when context is null, because a null result is not false.
        if (context?.let { PermissionUtils.canShowNotifications(it) } != false) {
            removeLoadingItem()
        }
    }

    /** The push news list adapter, once setupViews has made it. */
    val noticeFeed: PushHistoryAdapter?
        get() = adapter

    /** The notice menu's block-message action for this tab: clears the push badges and reloads. */
    suspend fun blockMessage() = cleanPushNorNews()

    companion object
}
