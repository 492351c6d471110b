package app.home

import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel

internal class FollowNewsContinuation(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData,
) {

    /**
     * Builds the list from every stored news item, so an empty store is flagged as noNetWork.
     */
    suspend operator fun invoke() {
        val allNews = viewModel.repository.getAllNews()
        val newsItems = allNews.map {
            if (it.isCopyrighted) {
                NewsModel.CommonNewsItem(it).apply { isDetailMode = true }
            } else {
                NewsModel.CommonNewsItem(it)
            }
        }
        // loadKey, noNetWork and the news are set before posting, and the next load goes back to
        // the first page. Items already in liveData (the followed-media header) stay first.
        liveData.loadKey = 2
        liveData.noNetWork = newsItems.isEmpty()
        liveData.news = liveData.news + newsItems
        viewModel.needLoadFirstPage = true
        viewModel.loadMoreLiveData.postValue(liveData)
    }
}
