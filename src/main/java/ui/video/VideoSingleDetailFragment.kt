/*
 * Shows one video, looked up by the news id from the activity's intent, with no cache, no network
 * load, no pull-to-refresh and no ads.
 */
package ui.video

import androidx.lifecycle.lifecycleScope
import app.homevideo.BaseVideoFragment
import app.homevideo.VideoItem
import app.homevideo.VideoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoSingleDetailFragment : BaseVideoFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun setupViewPager() {
        savedTime = activity?.intent?.getLongExtra("intent_news_id", 0) ?: 0
        super.setupViewPager()
    }

    override fun loadCache() {
    }

    override fun registerEvents() {
        super.registerEvents()

        // Fetches the news on the IO dispatcher, then builds a one-item list, or an empty list
        // when no news has that id.
        lifecycleScope.launch {
            val news = withContext(Dispatchers.IO) {
                videoRepository.getNewsById(savedTime)
            }
            val videoList = ArrayList<VideoItem>()
            if (news != null) {
                val videoId = news.videoId
                if (videoId.contains("www.youtube"))
                    videoList.add(VideoItem(news, VideoType.WEBVIEW))
                else
                    videoList.add(VideoItem(news, VideoType.EXOPLAYER))
            }
            setNewsList(videoList)
            binding?.run {
                contentRefresh.isRefreshing = false
                // Refresh is disabled because loadNews does nothing here.
                contentRefresh.isEnabled = false
            }
        }
    }

    override fun loadNews() {
    }

    override fun isAdEnabled(): Boolean {
        // Ads are never shown for a single video.
        return false
    }
}
