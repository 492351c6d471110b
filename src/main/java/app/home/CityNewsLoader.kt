/*
 * Loads a city's news in two requests: first the publish entries, then the news they point to.
 * Blocked items are dropped, the rest are wrapped as NewsModel items, and the filled NewsLiveData
 * is posted through the view model.
 */
package app.home

import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum

internal suspend fun loadCityNews(viewModel: NewsViewModel, cityName: String, result: NewsLiveData) {
    val publishIds = viewModel.repository.fetchCityNews(cityName, 20)
    // Only newsId is kept from each entry, in the order the entries were returned.
    val newsIds = ArrayList<Long>(publishIds.size)
    for (p in publishIds) {
        newsIds.add(p.newsId)
    }
    val newsList = viewModel.repository.fetchNewsByIds(cityName, newsIds)
    val filtered = ArrayList<News>()
    for (news in newsList) {
        if (!BlockUserHelper.instance.isNewsBlocked(news)) {
            filtered.add(news)
        }
    }
    val modelList = ArrayList<NewsModel>(filtered.size)
    for (news in filtered) {
        if (news.objType == ObjTypeEnum.Post.type) {
            news.realPostContent
            modelList.add(NewsModel.NorPostItem(news))
        } else if (news.isCopyrighted) {
            val copyrightModel = NewsModel.CommonNewsItem(news)
            copyrightModel.detailMode = true
            modelList.add(copyrightModel)
        } else {
            modelList.add(NewsModel.CommonNewsItem(news))
        }
    }
    result.loadKey = 2
    // An empty list, including one where every item was blocked, sets noNetWork to true.
    result.noNetWork = modelList.isEmpty()
    result.news = modelList
    viewModel.foryouEnabled = true
    // All fields are set before posting, so observers receive a complete result.
    viewModel.deepLinkLiveData.postValue(result)
}
