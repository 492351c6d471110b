/*
 * Shows the read-news list in a pull-to-refresh RecyclerView, fed by an activity-scoped
 * ReadNewsViewModel. setupViews builds the adapter and divider, then starts the first load.
 * setupListeners wires the LiveData observers, which either show an empty view or submit the list,
 * and it clears the refresh spinner. A BlockUserEvent drops that user's items from the adapter in
 * place, without a reload. A loadingState change or a pull-to-refresh triggers a new load.
 */
package read

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.RefreshRecyclerBinding
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.ui.task.EmptyView
import app.util.NewsUiUtils
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.SmallNews
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import news.list.NewsListAdapter
import decor.DividerDecoration
import kotlinx.coroutines.launch

class ReadNewsFragment : BaseFragment<RefreshRecyclerBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance and
     * its LiveData.
     */
    private val viewModel by activityViewModels<ReadNewsViewModel>()
    private var adapter: NewsListAdapter? = null
    private var emptyView: EmptyView? = null

    override fun createBinding(): RefreshRecyclerBinding {
        return RefreshRecyclerBinding.inflate(layoutInflater)
    }

    /**
     * The spinner is switched on before any data exists, and the loadReadNewsList call at the end
     * turns it off once the newsList observer fires.
     */
    override fun setupViews() {
        binding?.apply {
            refreshLayout.apply {
                // 设置主题颜色
                setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c5
                    )
                )
                // 设置加载动画
                isRefreshing = true
            }
            adapter =
                NewsListAdapter(requireActivity(), onClickLister = { itemView, data, tracking ->
                    when (tracking) {
                        // A tapped news item opens the detail page, and its forceType depends on
                        // the item: history news gets "historyToday" and anything else gets
                        // "foryou".
                        TrackingEvent.CLICK_NEW -> {
                            if (data is News) {
                                val newsType =
                                    if (data.isHistoryNews()) "historyToday" else "foryou"
                                NewsDetailNavigator.launch(
                                    requireActivity(),
                                    NewsDetailNavigator.IntentParams().apply {
                                        newsAutoId = data.id
                                        newsId = data.newsId
                                        fromSource = 10
                                        upEventFrom = "Read"
                                        forceType = newsType
                                    }
                                )
                            }
                        }

                        // A tap on an item's source opens SelneTixActivity for that news item's
                        // mediaId.
                        TrackingEvent.CLICK_SOURCE -> {
                            if (data is News) {
                                SelneTixActivity.start(
                                    requireActivity(),
                                    data.mediaId,
                                    false
                                )
                            }
                        }

                        else -> {

                        }
                    }
                }, onFailLoadImage = { itemView, data, tracking ->
                    when (tracking) {
                        // The fallback image load runs only when the item is a News and the
                        // failing view is a ShapeableImageView, and it is tied to the fragment's
                        // lifecycleScope.
                        TrackingEvent.LOAD_CACHE_IMAGE -> {
                            itemView.run {
                                if (data is News && this is ShapeableImageView) {
                                    NewsUiUtils.loadFallbackImage(
                                        data,
                                        this,
                                        lifecycleScope
                                    )
                                }
                            }
                        }

                        else -> {

                        }
                    }
                })
            recyclerView.adapter = adapter
            // The divider is 0.5 dp thick and inset 16 dp on each side; toInt truncates, so any
            // pixel value below 1 becomes 0.
            recyclerView.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    NewsUiUtils.dpToPx(0.5f).toInt(),
                    ContextCompat.getColor(
                        requireContext(), R.color.c4
                    )
                ).apply {
                    leftInset = NewsUiUtils.dpToPx(16f).toInt()
                    rightInset = NewsUiUtils.dpToPx(16f).toInt()
                })
        }
        viewModel.loadReadNewsList()
    }

    override fun setupListeners() {
        // Reads the author id from election content first, then post content, then 0, and filters
        // only SmallNews.Item entries; an event with userId 0 also removes items that have neither
        // content.
        registerEventBusCallback<BlockUserEvent>(Lifecycle.State.CREATED) { event ->
            val currentList = adapter?.currentList ?: return@registerEventBusCallback
            val updatedList = currentList.asSequence()
                .filterNot {
                    it is SmallNews.Item &&
                            ((it.news.realElectionContent?.userId ?: it.news.realPostContent?.userId
                            ?: 0) == event.userId)
                }
                .toList()
            adapter?.submitList(updatedList)
        }
        lifecycleScope.launch {
            // Any loadingState value hides the list and reloads it; the list becomes visible again
            // only when newsList later delivers a non-empty result.
            viewModel.loadingState.observe(this@ReadNewsFragment) {
                binding?.recyclerView?.isVisible = false
                // 重新加载已读列表
                viewModel.loadReadNewsList()
            }
        }
        lifecycleScope.launch {
            viewModel.newsList.observe(this@ReadNewsFragment) { data ->
                if (data.isNullOrEmpty()) {
                    // The empty view is built and attached once, then reused by toggling its
                    // visibility on later empty results.
                    if (emptyView == null) {
                        emptyView = EmptyView(requireContext()).apply {
                            showAction(
                                R.string.App_Read_Empty_Action, R.drawable.no_news,
                                OthersNewsClickHandler(this@ReadNewsFragment)
                            )
                            attachTo(binding?.root)
                        }
                    }
                    emptyView?.isVisible = true
                    binding?.recyclerView?.isVisible = false
                } else {
                    emptyView?.isVisible = false
                    binding?.recyclerView?.isVisible = true
                    val items =
                        data.mapIndexed { index, news -> SmallNews.Item(news, index != DEFAULT_INDEX) }
                    adapter?.submitList(items)
                }
                // This runs in both branches, so the spinner stops whether the result is empty or
                // not.
                binding?.refreshLayout?.isRefreshing = false
            }
        }
        // A pull-to-refresh reloads the list through the same path as the first load, so the
        // observer above ends the refresh.
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.loadReadNewsList()
        }
    }
}
