/*
 * Shows a news feed for one city, whose id and name come from the fragment arguments. Loads go
 * through scheduleLoad, which queues an offset and posts message 1 to a main-thread handler; the
 * handler calls viewModel.loadCityNews, and results arrive through deepLinkLiveData to
 * NewsLiveDataObserver. showNews builds the adapter list, putting a pending post for this city on
 * top and passing the news to AdHelper. Event bus subscriptions made in setupListeners react to
 * likes, comments, blocks, deletions, network changes and task completion while the view exists.
 * pendingNews lives in the companion object, so every instance shares it.
 */
package ui.home.local

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.FragmentNorLocalNewsBinding
import app.city.NewsExposureTracker
import app.city.NewsFeedAdapter
import app.home.NewsViewModel
import app.news.detail.NewsDetailNavigator
import app.task.coroutines.allTaskDone
import app.ui.task.EmptyView
import app.ui.task.NoNetworkView
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.setOnDebouncedClickListener
import adhelper.AdHelper
import adhelper.FeedSource
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NetworkChangeEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshEndEvent
import com.zaldatix.android.brivobex.core.eventbus.TaskCompleteEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import com.tencent.mmkv.MMKV
import decor.DividerDecoration
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class NorLocalFragment : BaseFragment<FragmentNorLocalNewsBinding>() {
    /**
     * Missing arguments give an empty string, and that value is then used both for loadCityNews
     * and as the pendingNews key.
     */
    private val cityIdLazy: String by lazy {
        arguments?.getString("ex_data_key_city_id") ?: ""
    }
    private val cityNameLazy: String by lazy {
        arguments?.getString("ex_data_key_city_name") ?: ""
    }
    internal val viewModel = NewsViewModel()

    /**
     * Each scheduleLoad call appends its offset, and the handler takes only the newest with
     * pollLast; for example scheduleLoad(0) then scheduleLoad(1) before the message runs gives one
     * load at offset 1.
     */
    private val pendingOffsets = LinkedList<Int>()

    /**
     * Only read here: when true, showNews scrolls the list back to position 0 once the new list is
     * applied.
     */
    internal var isFirstLoad = false
    /** Set while the no-network view is shown; the next network change reloads. */
    internal var waitingNetwork = false
    internal var newsAdapter: NewsFeedAdapter? = null
    internal var noNetworkView: NoNetworkView? = null
    internal var emptyView: EmptyView? = null
    var exposureTracker: NewsExposureTracker? = null
    lateinit var resultLauncher: ActivityResultLauncher<NewsDetailNavigator.IntentParams>

    fun getCityId(): String = cityIdLazy

    fun getCityName(): String = cityNameLazy

    companion object {
        /**
         * Keyed by city id; the AtomicBoolean records whether the post has already been placed in
         * a feed, so it is shown once across all instances.
         */
        val pendingNews = HashMap<String, Pair<AtomicBoolean, News>>()

        @JvmStatic
        fun postRefreshEnd(fragment: NorLocalFragment) {
            EventBusHolder.get()?.post(false, RefreshEndEvent::class.java.name, RefreshEndEvent())
        }

        /** A page for one city; its id and name are the arguments cityIdLazy and cityNameLazy read. */
        @JvmStatic
        fun getInstance(cityId: String, cityName: String): NorLocalFragment = NorLocalFragment().apply {
            arguments = Bundle().apply {
                putString("ex_data_key_city_id", cityId)
                putString("ex_data_key_city_name", cityName)
            }
        }
    }

    override fun createBinding(): FragmentNorLocalNewsBinding =
        FragmentNorLocalNewsBinding.inflate(layoutInflater)

    @Suppress("DEPRECATION")
    override fun setupViews() {
        // Item clicks and image loads reach their handlers only when both the second and third
        // arguments are non-null; otherwise the callback does nothing.
        newsAdapter = NewsFeedAdapter(
            requireContext(),
            { v, a, t -> if (a != null && t != null) ItemClickHandler(this)(v, a, t) },
            { v, a, t -> if (a != null && t != null) ImageLoadHandler(this)(v, a, t) },
            this,
            "Local"
        )
        binding?.apply {
            // With no item animator, changes from submitList are applied without item animations.
            list.itemAnimator = null
            list.adapter = newsAdapter
            list.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply { positionFilter = DividerProvider(this@NorLocalFragment) }
            )
            // The tracker is created for each view so it holds the current back-to-top button
            exposureTracker = NewsExposureTracker("followCityNews", { scheduleLoad(1) }, mainMenu.actionTop)
            exposureTracker?.let { list.addOnScrollListener(it) }
        }
        // The first request uses offset 0, and the spinner is shown until a refresh ends.
        scheduleLoad(0)
        binding?.swipeRefresh?.isRefreshing = true
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and re-added for a new view.
        viewModel.deepLinkLiveData.observe(viewLifecycleOwner) { NewsLiveDataObserver(this)(it) }

        binding?.apply {
            mainMenu.actionTop.let {
                // The back-to-top button starts hidden and fully transparent; scheduleLoad hides
                // it again on every load.
                it.visibility = View.INVISIBLE
                it.alpha = 0f
            }
            swipeRefresh.apply {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                // Pull-to-refresh always reloads from offset 0.
                setOnRefreshListener { scheduleLoad(0) }
            }
        }
    }

    override fun setupListeners() {
        EventBusHolder.get()?.subscribe<NetworkChangeEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) {
            // Only a change that arrives while the no-network view is up is handled; the flag is
            // cleared whatever the new state, and a reload happens only when the network is
            // available.
            if (waitingNetwork) {
                waitingNetwork = false
                if (it.isAvailable) {
                    scheduleLoad(0)
                }
            }
        }

        binding?.apply {
            mainMenu.actionTop.setOnDebouncedClickListener { _ ->
                UpEventHelper.reportEventWithValue("Back_Top_Click", "From", "NewsList")
                list.scrollToPosition(0)
                // The tracker's stored offset is reset together with the list position so its
                // later scroll tracking starts from the top.
                exposureTracker?.scrollOffset = 0
                binding?.mainMenu?.actionTop?.visibility = View.INVISIBLE
            }
            mainMenu.actionMap.setOnDebouncedClickListener { SafetyMapActivity.navigator.start(requireActivity(), "Local") }
            mainMenu.actionTask.setOnDebouncedClickListener {
                activity?.let { activity ->
                    UpEventHelper.reportEventWithValue("PointsIcon_Click", "From", "Local")
                    TaskActivity.start(activity, "Local_PointsIcon")
                }
            }
        }
        EventBusHolder.get()?.subscribe<LikeShareEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) { event ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                likeShareCoroutine(event)
            }
        }
        EventBusHolder.get()?.subscribe<AddCommentEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) { event ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenCreated {
                addCommentCoroutine(event)
            }
        }
        EventBusHolder.get()?.subscribe<AddReplyEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) { event ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenCreated {
                addReplyCountUpdate(event)
            }
        }
        EventBusHolder.get()?.subscribe<DelCommentEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) { event ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenCreated {
                delCommentCountUpdate(event)
            }
        }
        EventBusHolder.get()?.subscribe<NoInterestedEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) { event ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                noInterestedFilter(event)
            }
        }
        EventBusHolder.get()?.subscribe<BlockUserEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) { event ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                blockUserFilter(event)
            }
        }
        EventBusHolder.get()?.subscribe<BlockMediaEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) { event ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                blockMediaFilter(event)
            }
        }
        EventBusHolder.get()?.subscribe<DelUserContentEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
            minState = Lifecycle.State.CREATED
        ) { event ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                delUserContentCoroutine(event)
            }
        }

        EventBusHolder.get()?.subscribe<TaskCompleteEvent>(
            this,
            dispatcher = Dispatchers.Main.immediate,
        ) {
            // Completing a task re-checks whether the task dot should still show.
            updateTaskDot()
        }
    }

    /**
     * Message 1 triggers a load and is consumed; any other message returns false so it is not
     * handled here.
     */
    private val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) {
            val offset = pendingOffsets.pollLast()
            // An empty queue falls back to offset 0.
            viewModel.loadCityNews(getCityId(), getCityName(), offset ?: 0)
            true
        } else false
    }

    fun scheduleLoad(offset: Int) {
        binding?.mainMenu?.actionTop?.visibility = View.INVISIBLE
        pendingOffsets.offer(offset)
        // Removing the queued message first collapses rapid calls into a single load.
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
        // Reset the stored new-local-news state
        try {
            MMKV.defaultMMKV().encode("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun showNews(news: List<NewsModel>) {
        noNetworkView?.visibility = View.GONE
        val adapter = newsAdapter
        val recyclerView = binding?.list
        recyclerView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE

        // The pending post goes in before anything else, so adPosition is 1 when it was inserted
        // and 0 otherwise; adPosition and news then go to AdHelper.insertAdsByPosition, and the
        // resulting items are what the adapter receives.
        val items = ArrayList<NewsModel>().toMutableList()
        var appended = false
        // A post waiting for this city is placed on top once
        val pending = pendingNews[getCityId()]
        // compareAndSet from false to true lets exactly one showNews call insert the post; later
        // calls, in any instance, see true and skip it.
        if (pending != null && pending.first.compareAndSet(false, true)) {
            items.add(0, NewsModel.NorPostItem(pending.second))
            appended = true
        }
        val adPosition = items.size
        AdHelper.insertAdsByPosition(items, news, adPosition, FeedSource.LOCAL)

        var shouldScrollAfterLoad = false
        if (isFirstLoad) {
            shouldScrollAfterLoad = true
        }
        // The scroll runs in the commit callback, so it happens after the new list is applied; it
        // runs on first load or when a pending post was placed on top.
        adapter?.submitList(items) {
            if (shouldScrollAfterLoad || appended) {
                binding?.list?.scrollToPosition(0)
            }
        }
    }

    fun updateTaskDot() {
        // The binding is captured when the call starts; allTaskDone runs in the fragment's
        // lifecycleScope and the dot is updated on Main, hidden when every task is done.
        binding?.let { binding ->
            lifecycleScope.launch {
                val isAllTaskDone = allTaskDone()
                withContext(Dispatchers.Main) {
                    if (isAllTaskDone) {
                        binding.mainMenu.ivDot.visibility = View.GONE
                    } else {
                        binding.mainMenu.ivDot.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered before the fragment is started, so this
        // happens in onCreate; the result itself is ignored.
        resultLauncher = registerForActivityResult(NewsDetailNavigator.NewsDetailContract()) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        newsAdapter?.runPendingCallbacks()
        // Clearing message 1 keeps a queued load from running after the fragment is destroyed.
        handler.removeMessages(1)
    }

    override fun onPause() {
        super.onPause()
        // Ads are turned off while paused; onResume turns them back on and rebinds every item with
        // notifyDataSetChanged.
        newsAdapter?.adEnabled = false
    }

    override fun onResume() {
        super.onResume()
        newsAdapter?.apply { adEnabled = true; notifyDataSetChanged() }
        binding?.let {
            // The task dot refresh and gift animation run only while a view binding exists.
            updateTaskDot()
            it.mainMenu.giftAnimation.playAnimation()
        }
    }
}
