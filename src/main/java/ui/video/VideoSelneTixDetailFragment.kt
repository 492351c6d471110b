package ui.video

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.homevideo.BaseVideoFragment
import app.homevideo.VideoItem
import app.homevideo.VideoType
import app.news.media.SelneTixViewModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists videos for one media source; items come from the local cache first and then from the view
 * model's feed, scoped by mediaId.
 */
class VideoSelneTixDetailFragment : BaseVideoFragment() {

    private val viewModel by viewModels<SelneTixViewModel>()

    private var mediaId = 0

    override fun isAdEnabled(): Boolean {
        // Ads show only when no token was passed and no starting news id was given.
        return sourceTag.isEmpty() && savedTime == 0L
    }

    override fun setupViewPager() {
        sourceTag = activity?.intent?.getStringExtra("intent_token") ?: ""
        videoViewModel.saveToken(sourceTag)
        mediaId = activity?.intent?.getIntExtra("intent_media_id", 0) ?: 0
        // The starting news id is stored in savedTime and later matched against newsId to pick the
        // opening page.
        savedTime = activity?.intent?.getLongExtra("intent_news_id", 0) ?: 0

        super.setupViewPager()
    }

    override fun registerEvents() {
        super.registerEvents()
        // Each feed update replaces the whole list; only CommonNewsItem entries become videos and
        // other item kinds are dropped.
        videoViewModel.newsFeed.observe(this) {
            val videoItems = mutableListOf<VideoItem>()
            it?.forEach { item ->
                when (item) {
                    is NewsModel.CommonNewsItem -> {
                        val news = item.news
                        if (news.videoId.startsWith("www.youtube")) {
                            videoItems.add(VideoItem(news, VideoType.WEBVIEW))
                        } else {
                            videoItems.add(VideoItem(news, VideoType.EXOPLAYER))
                        }
                    }
                    // Other rows (ads, headers) are not videos and are dropped.
                    else -> {}
                }
            }
            setNewsList(videoItems)
            binding?.contentRefresh?.isRefreshing = false
        }
    }

    override fun loadCache() {
        lifecycleScope.launch(Dispatchers.IO) {
            val dbCompat = newsDb.mediaNewsDao()
            // The rows the media's feed stored under type "media"
            val temp = dbCompat.queryMediaNews("media", mediaId = mediaId, type = 1)
            // 1. 设置数据源
            val videoItems = mutableListOf<VideoItem>()
            // If savedTime matches no cached item, the pager opens at the first page.
            var index = DEFAULT_INDEX
            temp.forEachIndexed { i, news: News ->
                if (news.newsId == savedTime) {
                    index = i
                }
                if (news.videoId.startsWith("www.youtube")) {
                    videoItems.add(VideoItem(news, VideoType.WEBVIEW))
                } else {
                    videoItems.add(VideoItem(news, VideoType.EXOPLAYER))
                }
            }

            // The list and pager position are applied on the main thread after the IO read
            // finishes.
            withContext(Dispatchers.Main) {
                setNewsList(videoItems)
                binding?.apply {
                    viewPager.setCurrentItem(index, false)
                    contentRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun loadNews() {
        // Opened with a news id but no token, the screen stays on cached items and never loads
        // more from the feed.
        if (sourceTag.isEmpty() && savedTime != 0L) return

        // 2. 加载更多数据
        videoViewModel.loadNewsFeed(
            mediaId,
            type = 1
        )
    }

    val videoViewModel: SelneTixViewModel
        get() = viewModel

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
