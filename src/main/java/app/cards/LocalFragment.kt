package app.cards

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adhelper.AdHelper
import adhelper.FeedSource
import app.base.BaseFragment
import app.binding.FragmentLocalNewsBinding
import app.bus.EventBusHolder
import app.city.NewsExposureTracker
import app.city.NewsFeedAdapter
import app.home.NewsViewModel
import app.news.detail.NewsDetailNavigator
import app.ui.task.LocationEmptyView
import app.ui.task.NoNetworkView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.AddReplyEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.core.eventbus.RefreshEndEvent
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The first page of the local tab: the news of the current city. Loads are queued and run one at a
 * time through [handler]; [noNetwork] is set while a load is running and cleared when its result
 * arrives.
 */
class LocalFragment : BaseFragment<FragmentLocalNewsBinding>() {

    companion object {
        @JvmStatic
        fun postRefreshEnd(fragment: LocalFragment) {
            EventBusHolder.post(RefreshEndEvent())
        }

        @JvmStatic
        fun removeItem(fragment: LocalFragment, data: Any, list: List<NewsModel>) {
            fragment.removeItem(data, list)
        }
    }

    val viewModel = NewsViewModel()

    var adapter: NewsFeedAdapter? = null
    var noNetworkView: NoNetworkView? = null
    var emptyView: LocationEmptyView? = null
    var exposureTracker: NewsExposureTracker? = null

    /** Opens a news detail screen. */
    var detailLauncher: ActivityResultLauncher<NewsDetailNavigator.IntentParams>? = null

    /** Set while a load is running; a queued load waits until it is cleared. */
    var noNetwork = false
    val isRequesting = AtomicBoolean(false)
    val pendingRequests = LinkedList<Int>()
    val handler = Handler(Looper.getMainLooper(), PollingHandlerCallback(this))

    /** Set when the user was sent to the system settings to turn on the network. */
    var permissionRequested = false

    /** The row that closes the feed. */
    val footerItem: NewsModel = NewsModel.BottomItem("")

    /** Set once the user has dismissed the location prompt. */
    private var locationPromptRemoved = false

    override fun createBinding(): FragmentLocalNewsBinding = FragmentLocalNewsBinding.inflate(layoutInflater)

    override fun setupViews() {
        detailLauncher = registerForActivityResult(NewsDetailNavigator.NewsDetailContract()) { }
        adapter = NewsFeedAdapter(
            requireContext(),
            { view, any, type -> if (any != null && type != null) NewsActionHandler(this)(view, any, type) },
            { view, any, type -> if (any != null && type != null) CacheImageLoader(this)(view, any, type) },
            this,
            "Local"
        )
        binding?.apply {
            list.layoutManager = LinearLayoutManager(requireContext())
            list.itemAnimator = null
            list.adapter = adapter
            if (exposureTracker == null) {
                exposureTracker = NewsExposureTracker("Local", { viewModel.getLocalNews(1) }, null)
            }
            exposureTracker?.let { list.addOnScrollListener(it) }
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            refreshLayout.setOnRefreshListener { loadNews(0) }
            refreshLayout.isRefreshing = true
        }
        viewModel.localNewsLiveData.observe(viewLifecycleOwner) {
            isRequesting.set(false)
            NewsLiveDataHandler(this)(it)
        }
        loadNews(0)
    }

    override fun setupListeners() {
        val bus = EventBusHolder.get() ?: return
        val main = Dispatchers.Main.immediate
        val state = Lifecycle.State.CREATED
        bus.observe<LikeShareEvent>(this, LikeShareEvent::class.java.name, state, main, false) {
            lifecycleScope.launch { LocalLikeShareUpdater(this@LocalFragment, it)(this) }
        }
        bus.observe<AddCommentEvent>(this, AddCommentEvent::class.java.name, state, main, false) {
            lifecycleScope.launch { CommentCountUpdateCoroutine(this@LocalFragment, it).run() }
        }
        bus.observe<AddReplyEvent>(this, AddReplyEvent::class.java.name, state, main, false) {
            AddReplyCommentBody(this, it).run()
        }
        bus.observe<DelCommentEvent>(this, DelCommentEvent::class.java.name, state, main, false) {
            DeleteCommentCoroutine(this, it).deleteComment()
        }
        bus.observe<NoInterestedEvent>(this, NoInterestedEvent::class.java.name, state, main, false) {
            lifecycleScope.launch { LocalNoInterestedHandler(this@LocalFragment, it)(this) }
        }
        bus.observe<BlockUserEvent>(this, BlockUserEvent::class.java.name, state, main, false) {
            lifecycleScope.launch { BlockUserFilterCoroutine(this@LocalFragment, it)() }
        }
        bus.observe<BlockMediaEvent>(this, BlockMediaEvent::class.java.name, state, main, false) {
            lifecycleScope.launch { BlockMediaFilterCoroutine(this@LocalFragment, it)() }
        }
        bus.observe<DelUserContentEvent>(this, DelUserContentEvent::class.java.name, state, main, false) {
            lifecycleScope.launch { LocalDeleteContentUpdater(this@LocalFragment, it)(this) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the network settings: load again.
        if (permissionRequested) {
            permissionRequested = false
            loadNews(0)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Queues a load; the handler runs it once no other load is running. */
    fun loadNews(offset: Int) {
        isRequesting.set(true)
        pendingRequests.offer(offset)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * Shows the list with the given news: the more-city hint, the news with ads, the footer and
     * the location prompt.
     */
    fun showNews(news: List<NewsModel>) {
        noNetworkView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        val list = ArrayList<NewsModel>()
        if (viewModel.shouldShowMoreCityHint()) {
            list.add(NewsModel.LocalHintMoreCityItem("more city"))
        }
        AdHelper.appendNews(list, news, list.size, FeedSource.LOCAL)
        list.add(footerItem)
        addLocationPrompt(list)
        adapter?.submitList(list)
    }

    /** Adds the prompt to allow location while the app may not read it. */
    fun addLocationPrompt(list: MutableList<NewsModel>) {
        if (locationPromptRemoved) return
        val granted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            list.add(NewsModel.ForyouLocationItem())
        }
    }

    fun removeItem(data: Any, list: List<NewsModel>) {
        if (data is NewsModel.ForyouLocationItem) {
            locationPromptRemoved = true
        }
        adapter?.submitList(list.filter { it != data })
    }

    /** Reports the rows on screen when the local tab is shown on this page. */
    fun onTabVisible() {
        val tracker = exposureTracker ?: return
        val list = binding?.list ?: return
        val lm = list.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first < 0 || last < first) return
        tracker.reportExposures(list, first, last, lm)
    }
}
