package read

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.RefreshRecyclerBinding
import app.selnetix.TrackingEvent
import app.ui.task.EmptyView
import app.util.NewsUiUtils
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.SmallNews
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import decor.DividerDecoration
import news.list.NewsListAdapter
import kotlinx.coroutines.launch
import ui.video.VideoReadDetailFragment

/**
 * The user's read-video history, next to ReadNewsFragment in the read screen. A tap opens the
 * read videos in the video player, starting at the one tapped.
 */
class ReadVideoFragment : BaseFragment<RefreshRecyclerBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel by activityViewModels<ReadNewsViewModel>()
    private var adapter: NewsListAdapter? = null
    private var emptyView: EmptyView? = null

    override fun createBinding(): RefreshRecyclerBinding {
        return RefreshRecyclerBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding?.apply {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            refreshLayout.isRefreshing = true
            adapter = NewsListAdapter(requireActivity(), onClickLister = { _, data, tracking ->
                when (tracking) {
                    TrackingEvent.CLICK_NEW -> if (data is News) openVideo(data)
                    TrackingEvent.CLICK_SOURCE -> if (data is News) {
                        SelneTixActivity.start(requireActivity(), data.mediaId, true)
                    }
                    else -> Unit
                }
            }, onFailLoadImage = { itemView, data, tracking ->
                if (tracking == TrackingEvent.LOAD_CACHE_IMAGE && data is News && itemView is ShapeableImageView) {
                    NewsUiUtils.loadFallbackImage(data, itemView, lifecycleScope)
                }
            })
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    NewsUiUtils.dpToPx(0.5f).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c4)
                ).apply {
                    leftInset = NewsUiUtils.dpToPx(16f).toInt()
                    rightInset = NewsUiUtils.dpToPx(16f).toInt()
                })
        }
        viewModel.loadReadVideoNewsList()
    }

    /** Opens the read-video player positioned on this video. */
    private fun openVideo(news: News) {
        val intent = Intent(requireContext(), VideoDetailActivity::class.java)
            .putExtra("intent_news_id", news.newsId)
            .putExtra("intent_detail_fragment", VideoReadDetailFragment::class.java.name)
            .putExtra("intent_event_from", "Read")
        startActivity(intent)
    }

    override fun setupListeners() {
        lifecycleScope.launch {
            viewModel.videoNewsList.observe(this@ReadVideoFragment) { data ->
                if (data.isNullOrEmpty()) {
                    if (emptyView == null) {
                        emptyView = EmptyView(requireContext()).apply {
                            showAction(
                                R.string.App_Read_Empty_Action, R.drawable.no_news,
                                OthersNewsClickHandler(this@ReadVideoFragment)
                            )
                            attachTo(binding?.root)
                        }
                    }
                    emptyView?.isVisible = true
                    binding?.recyclerView?.isVisible = false
                } else {
                    emptyView?.isVisible = false
                    binding?.recyclerView?.isVisible = true
                    adapter?.submitList(data.mapIndexed { index, news -> SmallNews.Item(news, index != DEFAULT_INDEX) })
                }
                binding?.refreshLayout?.isRefreshing = false
            }
        }
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.loadReadVideoNewsList()
        }
    }
}
