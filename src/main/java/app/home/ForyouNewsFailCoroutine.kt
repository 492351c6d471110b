/*
 * Turns every locally stored news record into a feed item and publishes the result through the
 * view model's for-you live data, marking the feed refreshable.
 */
package app.home

import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum

// Load local cache after net failed.
suspend fun ForyouNewsFailCoroutine(
    viewModel: NewsViewModel,
    foryouBean: NewsLiveData
) {
    val newsList = viewModel.repository.loadAllNews()
    val list = newsList.map {
        val newsModel = when {
            it.objType == ObjTypeEnum.Post.type -> {
                it.realPostContent
                NewsModel.NorPostItem(it)
            }
            it.isCopyrighted -> {
                val n = NewsModel.CommonNewsItem(it)
                n.detailMode = true
                n
            }
            else -> {
                NewsModel.CommonNewsItem(it)
            }
        }
        newsModel
    }
    foryouBean.loadKey = 2
    // An empty local store sets noNetWork, since nothing can be shown.
    foryouBean.noNetWork = list.isEmpty()
    foryouBean.news = list
    viewModel.refreshable = true
    viewModel.foryouLiveData.postValue(foryouBean)
}
