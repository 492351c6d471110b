package app.news.media

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.binding.FavorVideoBinding
import app.selnetix.SelneTixFragment as VideoListFragment
import app.startup2.NetworkUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.video.VideoDetailActivity
import ui.video.VideoSelneTixDetailFragment

/**
 * The media page's video tab: the media's videos (feed type 1, no ads), opening the video detail
 * on the media's own list.
 */
class MediaNewsFragment : VideoListFragment() {

    val mediaId by lazy { arguments?.getInt("ex_media_id") ?: 0 }
    val mediaType by lazy { arguments?.getInt("ex_media_type") ?: 0 }
    val viewModel: SelneTixViewModel by viewModels()

    companion object {
        fun newInstance(media: Int, type: Int): MediaNewsFragment {
            val fragment = MediaNewsFragment()
            fragment.arguments = Bundle().apply {
                putInt("ex_media_id", media)
                putInt("ex_media_type", type)
            }
            return fragment
        }
    }

    override fun onNewsClick(news: News) {
        val context = requireActivity()
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_media_id", mediaId)
        intent.putExtra("intent_token", viewModel.token)
        intent.putExtra("intent_detail_fragment", VideoSelneTixDetailFragment::class.java.name)
        context.startActivity(intent)
    }

    override fun onRetry() {
        viewModel.loadNewsFeed(mediaId, mediaType, 1)
    }

    override fun refresh() {
        // A running load would make loadNewsFeed return early, so it is cancelled first.
        viewModel.cancelLoading()
        viewModel.loadNewsFeed(mediaId, mediaType, 1)
    }

    override fun loadData() {
        viewModel.loadNewsFeed(mediaId, mediaType, 1)
    }

    override fun resetState() {
        viewModel.newsList.observe(this) {
            val isRefresh = binding?.refreshLayout?.isRefreshing ?: false
            binding?.refreshLayout?.isRefreshing = false
            if (it.isNullOrEmpty()) {
                // With a connection the list is simply empty; without one the no-network view stays.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    showEmptyView { showEmpty(R.string.App_Video_NoneData, R.drawable.no_video, 0) }
                } else {
                    showNoNetworkView()
                }
            } else {
                showContentView()
                adapter.setItems(it)
                if (isRefresh) {
                    binding?.newsList?.scrollToPosition(0)
                }
            }
        }
    }
}
