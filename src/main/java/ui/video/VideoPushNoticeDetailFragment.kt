package ui.video

import androidx.lifecycle.lifecycleScope
import app.homevideo.BaseVideoFragment
import app.homevideo.VideoItem
import app.homevideo.VideoType
import app.notice.appeal.PushNoticeVideoFragment
import app.util.BlockUserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the cached push videos for a push notice, skipping items from blocked users, opened at
 * the noticed item.
 */
class VideoPushNoticeDetailFragment : BaseVideoFragment() {

    override fun setupViewPager() {
        sourceTag = activity?.intent?.getStringExtra("intent_token") ?: ""
        savedTime = activity?.intent?.getLongExtra("intent_news_id", 0) ?: 0
        super.setupViewPager()
    }

    override fun loadCache() {
        // Without a news id nothing is loaded and the pager stays empty.
        if (savedTime == 0L) return
        lifecycleScope.launch {
            var index = DEFAULT_INDEX
            withContext(Dispatchers.IO) {
                val dbCompat = newsDb.newsDao()
                // Blocked items are removed before indexing, so index counts positions in the
                // filtered list, not in the table. The pager holds the push videos, as the notice
                // screen's video tab lists them.
                val temp = dbCompat.findAllNews().filter { PushNoticeVideoFragment.isPushVideo(it) }.filterNot {
                    BlockUserHelper.instance.isNewsBlocked(it)
                }
                temp.mapIndexed { i, news ->
                    if (news.newsId == savedTime) {
                        index = i
                    }
                    if (news.videoId.startsWith("www.youtube")) {
                        VideoItem(news, VideoType.WEBVIEW)
                    } else {
                        VideoItem(news, VideoType.EXOPLAYER)
                    }
                }
            }.apply {
                setNewsList(this)
                binding?.apply {
                    contentRefresh.isRefreshing = false
                    viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    /**
     * There is no feed loading here; the list comes only from the cache.
     */
    override fun loadNews() {}

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
