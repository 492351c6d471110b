/*
 * Shows a short-video feed in a pager and a rotating top-news card that appears while the banner
 * ad is hidden. loadNews sends the cached paging token to the feed request, saves each item to the
 * repository and the video DAO, and reads the stored videos back. It drops blocked news, picks a
 * WebView or ExoPlayer item for each, puts any pushed news first, and hands the list to
 * setNewsList on the main thread. Top news arrive through viewModel.newsLiveData, and
 * updateNewsView steps through them one card at a time. pendingNewsId, videoLoaded and firstLoad
 * tie push handling to the load cycle, and onStop resets them.
 */
package app.homevideo

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import adhelper.AdHelper
import app.device.DeviceInfo
import app.net.errors.RetryStateHolder
import app.hotnews.HotNewsViewModel
import app.lifecycle.ImageLoader
import app.news.detail.NewsDetailNavigator
import app.ui.task.PictureLoadingDrawable
import app.util.BlockUserHelper
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.VideoNews
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

/**
 * 微视页
 */
class HomeVideoFragment : BaseVideoFragment() {
    /**
     * Id of a pushed news item to put first in the next feed; 0 means none. It is cleared after
     * the pager jumps to it and in onStop.
     */
    var pendingNewsId = 0L
    /**
     * Set once a feed request finishes, and in onStop; until then handlePushNews only stores the
     * id, and the first load places it.
     */
    private var videoLoaded = false
    private var cardNews: News? = null
    /**
     * Index of the next card to show; it is advanced after each show and wraps to 0.
     */
    private var newsIndex = 0
    private val tokenCacheKey = "MMKV_VIDEO_TOKEN"
    private val viewModel: HotNewsViewModel by viewModels()
    private val newsList = ArrayList<News>()
    private var enterSource = "Others"

    /**
     * Opens detail only while the activity is alive and the fragment is attached, then advances
     * the card so the next one shows on return.
     */
    private fun openCurrentNews() {
        val news = cardNews ?: return
        val act = activity
        if (act != null && !act.isFinishing && isAdded) {
            NewsDetailNavigator.openTopNews(act, news)
            updateNewsView()
        }
    }

    /**
     * Marks the next resume report as "Push"; refreshes now only if a feed has loaded, otherwise
     * the id waits for that load.
     */
    fun handlePushNews(newsId: Long) {
        enterSource = "Push"
        pendingNewsId = newsId
        if (videoLoaded) {
            refreshList()
        }
    }

    /**
     * Together with lastRetryTime, this limits top-news reloads on an empty list to three per
     * window, counted from the window's first request.
     */
    private var retryCount = 0
    private var lastRetryTime = 0L
    /**
     * 15 minutes, 900,000 ms.
     */
    private val retryWindowMs = 15 * 60 * 1000

    /**
     * Picks newsList[newsIndex], shows it and advances the index; for example, with 3 items and
     * index 2 it shows item 2, and the index goes to 3, then wraps to 0.
     */
    private fun updateNewsView() {
        if (AdHelper.isAdDisabled()) {
            return
        }
        // 列表变短时索引回到开头
        if (newsIndex >= newsList.size) {
            newsIndex = 0
        }
        cardNews = if (newsList.isEmpty()) null else newsList[newsIndex]
        binding?.apply {
            val current = cardNews
            if (current == null) {
                newsContent.visibility = View.GONE
                // Example: the first empty call starts a window (count 1), and two more within 15
                // minutes reload (count 3). Later calls skip until now - lastRetryTime reaches
                // 900,000. lastRetryTime starts at 0, so the first call always opens a window.
                val now = System.currentTimeMillis()
                if (now - lastRetryTime < retryWindowMs) {
                    // 窗口内
                    if (retryCount < 3) {
                        viewModel.loadTopNews(true)
                        retryCount++
                    }
                } else {
                    // 新窗口，重置计数
                    retryCount = 0
                    lastRetryTime = now
                    viewModel.loadTopNews(true)
                    retryCount++
                }
            }
            cardNews?.apply {
                newsIndex++
                if (newsIndex >= newsList.size) {
                    newsIndex = 0
                }
                newsContent.visibility = View.VISIBLE

                // Load the image using the ImageLoader
                ImageLoader.with(ivCover)
                    .load(imgUrl)
                    .centerCrop()
                    .placeholder(
                        PictureLoadingDrawable(ivCover.context)
                    )
                    .into(ivCover)
                titleView.text = title
            }
        }
    }

    /**
     * The banner row is shown only when ads are enabled; the first top-news load starts here.
     */
    override fun setupViews() {
        super.setupViews()
        binding?.apply {
            if (!AdHelper.isAdDisabled()) {
                bannerLayout.visibility = View.VISIBLE
            } else {
                bannerLayout.visibility = View.GONE
            }
        }

        viewModel.loadTopNews(true)

    }

    override fun setupListeners() {
        super.setupListeners()
        // Each emission replaces the whole list without resetting newsIndex; updateNewsView wraps
        // it if the list got shorter.
        viewModel.newsLiveData.observe(this) {
            newsList.clear()
            newsList.addAll(it)
            updateNewsView()
        }
        binding?.apply {
            NewsUiUtils.setOnDebouncedClickListener(newsContent) {
                openCurrentNews()
            }

            NewsUiUtils.setOnDebouncedClickListener(mbView) {
                openCurrentNews()
            }

            // Counts banner hides since the last show, starting at -1. The fourth hide with no
            // show in between brings it to 3, which rotates the card and resets it.
            var clickCount = -1
            val listener = object : BannerAdContainer.BannerShowListener {
                override fun onBannerHidden() {
                    newsContent.visibility = View.VISIBLE
                    clickCount++
                    if (clickCount == 3) {
                        updateNewsView()
                        clickCount = -1
                    }
                }

                override fun onBannerShown() {
                    newsContent.visibility = View.GONE
                    clickCount = -1
                }
            }
            bannerAd.setBannerShowListener(listener)
        }
    }

    /**
     * The banner ad's destroy, pause and resume follow the fragment lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.apply {
            bannerAd.destroy()
        }
    }


    override fun onPause() {
        super.onPause()
        binding?.apply {
            bannerAd.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the entry source, then resets it so that only the first resume after a push
        // counts as "Push".
        UpEventHelper.reportEventWithValue("Home_Video_Show", "From", enterSource)
        enterSource = "Others"
        binding?.apply {
            bannerAd.resume(false)
        }
    }

    override fun loadCache() {
    }

    /**
     * Requests the feed only while firstLoad is true; otherwise it just stops the refresh spinner
     * and updates the empty view.
     */
    override fun loadNews() {
        if (firstLoad) {
            val tokenKey = tokenCacheKey
            // A failed read gives an empty token, the same as no cached token.
            val cacheToken = try {
                MMKV.defaultMMKV().decodeString(tokenKey).orEmpty()
            } catch (e: Exception) {
                e.toString()
                ""
            }

            // The request waits until DeviceInfo is ready, then runs on IO with the exception
            // logger.
            DeviceInfo.runWhenReady(requireContext()) {
                lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                    val result = RetryStateHolder.instance.requestFlow {
                        getShortVideoFeed(hashMapOf<String, Any>().apply {
                            put("token", cacheToken)
                            // refresh_mode is 0 when no paging token is held (first page) and 1
                            // when continuing from one.
                            if (sourceTag.isNullOrEmpty()) {
                                put("refresh_mode", 0)
                            } else {
                                put("refresh_mode", 1)
                            }
                        })
                    }
                        .catch {
                            it.printStackTrace()
                            withContext(Dispatchers.Main) {
                                binding?.contentRefresh?.isRefreshing = false
                                if (isListEmpty()) {
                                    showEmptyView()
                                } else {
                                    hideEmptyView()
                                }
                            }
                            it.message
                        }
                    withContext(Dispatchers.Main) {
                        binding?.contentRefresh?.isRefreshing = false
                    }

                    // This check runs before updateToken, so it sees the previous tag; the DAO is
                    // cleared only for a first-page response.
                    RetryStateHolder.instance.collectFlow(result) {
                        if (sourceTag.isNullOrEmpty()) {
                            // 第一页才清理！！！
                            if (firstLoad) {
                                newsDb.videoNewsDao().clearCache()
                                newsDb.videoNewsDao().deleteAll()
                            }
                        }
                        // The new token becomes sourceTag and is written to MMKV, so a later start
                        // sends it as "token".
                        updateToken(it.token)
                        try {
                            MMKV.defaultMMKV().encode(tokenCacheKey, sourceTag)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // Further loadNews calls request again only while the response gave a
                        // non-empty token.
                        firstLoad = !sourceTag.isNullOrEmpty()
                        // A null list ends this emission after the token has been saved.
                        val list = it.list ?: return@collectFlow
                        val filteredList =
                            list.filter { news -> !BlockUserHelper.instance.isNewsBlocked(news) }
                        val newsList = arrayListOf<VideoItem>()
                        val videos = arrayListOf<VideoNews>()
                        // Each item is stored as type "video", with its mediaId string as
                        // newsType, and its id goes into the video DAO.
                        filteredList.forEach { applyVideoNews ->
                            applyVideoNews.type = "video"
                            applyVideoNews.newsType = applyVideoNews.mediaId.toString()
                            videos.add(VideoNews(applyVideoNews.newsId))
                            videoRepository.saveNews(applyVideoNews, false, false)
                        }
                        newsDb.videoNewsDao().insertAll(videos)
                        // The pager list is built from the DAO query result, not straight from the
                        // response, with blocked news filtered again.
                        val videosFromDb = newsDb.videoNewsDao().queryByKey("video")
                        val filteredDbVideos = videosFromDb.filter { news ->
                            !BlockUserHelper.instance.isNewsBlocked(news)
                        }
                        filteredDbVideos.forEach {
                            // The pending item is skipped here so that it is added only once, at
                            // the front.
                            if (it.newsId != pendingNewsId) {
                                if (it.videoId.contains("www.youtube")) {
                                    newsList.add(VideoItem(it, VideoType.WEBVIEW))
                                } else {
                                    newsList.add(VideoItem(it, VideoType.EXOPLAYER))
                                }
                            }
                        }
                        val tt = newsList.size
                        if (pendingNewsId != 0L) {
                            // If the pushed news is not in the repository or is blocked, it is not
                            // added, but the pager still jumps to page 0 below.
                            val news = videoRepository.getNewsById(pendingNewsId)
                            if (news != null && !BlockUserHelper.instance.isNewsBlocked(news)) {
                                if (news.videoId.contains("www.youtube")) {
                                    newsList.add(0, VideoItem(news, VideoType.WEBVIEW))
                                } else {
                                    newsList.add(0, VideoItem(news, VideoType.EXOPLAYER))
                                }
                                val t = newsList.size
                            }
                        }
                        // 最终去重（基于 newsId）
                        val deduplicatedList = newsList.distinctBy { it.news.newsId }
                        withContext(Dispatchers.Main) {
                            setNewsList(deduplicatedList)
                            if (pendingNewsId != 0L) {
                                adapter.lastNewsId = pendingNewsId
                            }
                            if (isListEmpty()) {
                                showEmptyView()
                            } else {
                                hideEmptyView()
                            }
                            if (pendingNewsId != 0L) {
                                // Jumps to page 0 without animation, then clears the pending id so
                                // later loads do not jump.
                                binding?.viewPager?.setCurrentItem(
                                    0,
                                    false
                                )
                                pendingNewsId = 0L
                            }
                        }
                    }
                    // Set once collectFlow returns, whether or not a list came through.
                    videoLoaded = true
                }
            }
        } else {
            binding?.apply {
                contentRefresh.isRefreshing = false
            }
            if (isListEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    /**
     * Resets state so that the next loadNews requests again using the token cached in MMKV; a push
     * arriving after this refreshes right away.
     */
    override fun onStop() {
        super.onStop()
        pendingNewsId = 0L
        videoLoaded = true
        firstLoad = true
    }

    /** The feed's paging token, kept as the source tag and cached for the next start. */
    private fun updateToken(token: String) {
        sourceTag = token
    }

    /** Where the tab was entered from, reported when it shows next ("Push" for a push). */
    var source: String
        get() = enterSource
        set(value) {
            enterSource = value
        }

    /** The first page of videos has loaded. */
    val isViewReady: Boolean
        get() = videoLoaded

    /** Puts the pending news at the front of the list (a refresh, as handlePushNews does). */
    fun scrollToPendingNews() = refreshList()
}
