package ui.video

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.homevideo.BaseVideoFragment
import app.homevideo.VideoItem
import app.homevideo.VideoType
import com.zaldatix.android.brivobex.model.NewsModel
import favor.FavorNewsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.FragmentHomeVideoBinding

class VideoFavorDetailFragment : BaseVideoFragment() {

    val viewModel: FavorNewsViewModel by viewModels()

    override fun setupViewPager() {
        // Both values are set before super.setupViewPager so later loads see them; missing extras
        // fall back to "" and 0.
        sourceTag = activity?.intent?.getStringExtra("intent_token") ?: ""
        viewModel.setToken(sourceTag)
        savedTime = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        super.setupViewPager()
    }

    override fun registerEvents() {
        super.registerEvents()

        // Only CommonNewsItem entries become pages; other model kinds are dropped.
        viewModel.newsList.observe(this) { list ->
            val videoList = arrayListOf<VideoItem>()
            list?.forEach { model->
               if (model is NewsModel.CommonNewsItem){
                   model.news.apply {
                       if (videoId.startsWith("www.youtube")) {
                           videoList += VideoItem(this, VideoType.WEBVIEW)
                       } else {
                           videoList += VideoItem(this, VideoType.EXOPLAYER)
                       }
                   }
               }
            }
            setNewsList(videoList)
            binding?.contentRefresh?.isRefreshing = false
        }
    }

    override fun isAdEnabled(): Boolean {
        // Ads are enabled only with neither a token nor a news id, e.g. no extras gives "" and 0L,
        // so true.
        return sourceTag.isEmpty() && savedTime == 0L
    }

    override fun loadCache() {
        lifecycleScope.launch(Dispatchers.IO) {
            val localNews = newsDb.favorNewsDao().queryFavorites(1)
            var targetIndex = 0
            val newsList = arrayListOf<VideoItem>()
            // With no match, targetIndex stays 0 and the first item opens; a duplicate id resolves
            // to the last match.
            localNews.forEachIndexed { index, newsItem ->
                if (newsItem.newsId == savedTime)
                    targetIndex = index
                if (newsItem.videoId.startsWith("www.youtube")) {
                    newsList += VideoItem(newsItem, VideoType.WEBVIEW)
                } else {
                    newsList += VideoItem(newsItem, VideoType.EXOPLAYER)
                }
            }
            withContext(Dispatchers.Main) {
                setNewsList(newsList)
                binding?.apply {
                    viewPager.setCurrentItem(targetIndex, false)
                    contentRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun loadNews() {
        // Opened on a specific news id without a token, no network feed is requested.
        if (sourceTag.isEmpty() && savedTime != 0L)
            return

        viewModel.loadNewsFeed(1)
    }
}
