package app.home

import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel

suspend fun loadHeadlinesNews(viewModel: NewsViewModel, data: NewsLiveData) {
    val rspList = viewModel.repository.getHeadlinesNewsList(true)

    val newsList = rspList.map { item ->
        val newsItem = NewsModel.CommonNewsItem(item)
        if (item.isCopyrighted()) {
            newsItem.isDetailMode = true
        }
        newsItem as NewsModel
    }

    data.loadKey = 2
    // An empty result is recorded as no network.
    data.noNetWork = newsList.isEmpty()
    data.news = newsList
    viewModel.headLinesEnabled = true
    viewModel.headLinesLiveData.postValue(data)
}
