package ui.video

import androidx.lifecycle.lifecycleScope
import app.homevideo.BaseVideoFragment
import app.homevideo.VideoItem
import app.homevideo.VideoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoReadDetailFragment : BaseVideoFragment() {

    /**
     * Ads never appear on this screen.
     */
    override fun isAdEnabled(): Boolean {
        return false
    }

    override fun setupViewPager() {
        sourceTag = activity?.intent?.getStringExtra("intent_token") ?: ""
        // Pull-to-refresh is turned off and firstLoad cleared before the base setup runs, so the
        // list comes only from the cache.
        firstLoad = false
        binding?.contentRefresh?.isEnabled = false
        savedTime = activity?.intent?.getLongExtra("intent_news_id", 0) ?: 0
        super.setupViewPager()
    }

    override fun loadNews() {
    }

    override fun loadCache() {
        // A zero news id means nothing is loaded.
        if (savedTime == 0L) return
        lifecycleScope.launch {
            var index = DEFAULT_INDEX
            withContext(Dispatchers.IO) {
                // A null result from getAllNews becomes an empty list, and index stays at the
                // first page.
                videoRepository.getAllNews()?.mapIndexed { i, news ->
                    if (news.newsId == savedTime) {
                        index = i
                    }
                    if (news.videoId.startsWith("www.youtube")) {
                        VideoItem(news, VideoType.WEBVIEW)
                    } else {
                        VideoItem(news, VideoType.EXOPLAYER)
                    }
                }
            }
            .orEmpty().apply {
                setNewsList(this)
                binding?.apply {
                    contentRefresh.isRefreshing = false
                    // The page is chosen without animation after the list is set, so the opening
                    // page is the matched item.
                    viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
