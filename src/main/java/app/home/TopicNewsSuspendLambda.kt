/*
 * Handles one page of topic news. It keeps the server's token in cityId for the next request, then
 * stores the topic-to-news links and the news items. Next it reads the topic's news back from the
 * repository, drops blocked items and posts the list to topicLiveData.
 */
package app.home

import android.text.TextUtils
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.TopicNews
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.model.News
import app.util.BlockUserHelper
import java.util.ArrayList

class TopicNewsSuspendLambda(
    private val viewModel: NewsViewModel,
    private val topicId: Long,
    private val liveData: NewsLiveData
) {
    suspend operator fun invoke(response: PageResponse<News>) {
        // With no token stored, the load starts afresh, so the topic's stored links are cleared
        // before new ones are added.
        if (TextUtils.isEmpty(viewModel.cityId)) {
            viewModel.repository.clearTopicNews(topicId)
        }
        viewModel.cityId = response.token
        // Further loads are allowed only while the server returns a non-empty token.
        viewModel.topicLoadable = !TextUtils.isEmpty(viewModel.cityId)
        liveData.loadKey = response.nextPage
        if (response.list.isNullOrEmpty()) {
            liveData.news = ArrayList()
            viewModel.topicLiveData.postValue(liveData)
            return
        }
        val newsList = response.list
        val data = newsList.map { TopicNews(it.newsId, topicId) }
        viewModel.repository.insertTopicNews(data)
        // Only the message is built here; it is not logged
        "topicNews getTopicNewsList 本地 size=${viewModel.repository.database.topicNewsDao().queryByTopic(topicId).size} "
        newsList.forEach {
            it.topicId = topicId.toString()
            it.newsType = it.mediaId.toString()
            it.type = "topic"
            viewModel.repository.insertNews(it, false, false)
        }
        // The list is read back from the repository by topic instead of being taken from the
        // response.
        val local = viewModel.repository.database.newsDao().getNewsByTopic(topicId)
            .filter { !BlockUserHelper.instance.isNewsBlocked(it) }
            .map { news ->
                NewsModel.CommonNewsItem(news).apply {
                    if (news.isCopyrighted) {
                        detailMode = true
                    }
                }
            }

        liveData.news = local
        viewModel.topicLiveData.postValue(liveData)
    }

}
