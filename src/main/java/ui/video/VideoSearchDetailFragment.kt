package ui.video

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.homevideo.BaseVideoFragment
import app.homevideo.VideoItem
import app.homevideo.VideoType
import app.search.SearchViewModel
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoSearchDetailFragment : BaseVideoFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var searchKeyword: String = ""

    val viewModel: SearchViewModel by viewModels()

    override fun setupViewPager() {
        sourceTag = activity?.intent?.getStringExtra("intent_token") ?: ""
        searchKeyword = activity?.intent?.getStringExtra("intent_search_key") ?: ""

        // The view model receives the same token as sourceTag.
        viewModel.videoToken = sourceTag
        // savedTime holds the news id, or 0 when the extra is absent; loadCache uses it to choose
        // the starting page.
        savedTime = activity?.intent?.getLongExtra("intent_news_id", 0) ?: 0
        super.setupViewPager()
    }

    override fun loadCache() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Blocked entries are dropped before indexing, so currentIndex refers to positions in
            // the filtered list.
            val searchVideos = videoRepository.db.searchVideoNewsDao().queryByKey(searchKeyword)
                .filterNot { BlockUserHelper.instance.isNewsBlocked(it) }
            // Stays 0 when no entry's newsId matches savedTime; if several match, the last one
            // wins.
            var currentIndex = DEFAULT_INDEX
            val videoList = searchVideos.mapIndexed { index, news ->
                if (news.newsId == savedTime) {
                    currentIndex = index
                }
                val videoId = news.videoId
                if (videoId.contains("www.youtube"))
                    VideoItem(news, VideoType.WEBVIEW)
                else
                    VideoItem(news, VideoType.EXOPLAYER)
            }

            withContext(Dispatchers.Main) {
                setNewsList(videoList)
                binding?.run {
                    // Jumps straight to the matching page without a scroll animation.
                    viewPager.setCurrentItem(currentIndex, false)
                    contentRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Only CommonNewsItem entries are kept; a null list yields an empty pager.
        viewModel.videoResults.observe(this) { list ->
            val videoList = ArrayList<VideoItem>()
            list?.forEach {
                if (it is NewsModel.CommonNewsItem) {
                    val news = it.news
                    val videoId = news.videoId
                    if (videoId.contains("www.youtube"))
                        videoList.add(VideoItem(news, VideoType.WEBVIEW))
                    else
                        videoList.add(VideoItem(news, VideoType.EXOPLAYER))

                }
            }
            setNewsList(videoList)
            binding?.contentRefresh?.isRefreshing = false
        }
    }

    override fun loadNews() {
        // Skips the search when a news id was passed without a token.
        if (sourceTag.isEmpty() && savedTime != 0L) return
        viewModel.searchVideo(searchKeyword, false)
    }

    override fun isAdEnabled(): Boolean {
        // Ads are shown only when neither a token nor a news id was passed; for example, token ""
        // and id 0 give true.
        return sourceTag.isEmpty() && savedTime == 0L
    }
}
