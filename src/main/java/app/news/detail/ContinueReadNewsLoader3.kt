/*
 * Fills the news detail view model in a fixed order. It loads the election data once if the
 * feature is on and none is cached, then sets currentNews to the editor choice news, then waits
 * for the shorts videos. Last it rebuilds continueNewsIds and posts the continue-reading list.
 * That list is non-empty only when conditionType is "historyToday"; otherwise an empty list is
 * posted.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.editorchoice.EditorChoiceReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.util.BlockUserHelper
import app.config.AppConfig2

class ContinueReadNewsLoader3(
    private val news: News,
    private val model: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
) {
    suspend fun load(scope: CoroutineScope) {
        // Step 1: Pre-load election candidate paragraph
        if (AppConfig2.isElectionEnabled() && model.electionCandidateModel == null) {
            model.electionCandidateModel = model.getElection(news.newsId)
        }

        // Step 2: Load editor choice news
        model.currentNews = EditorChoiceReq.getEditorChoiceNews(true)
        
        // Step 3: Load async data (video items only)
        suspend fun asyncLoadData() {
            model.shortsVideoItem = model.loadShortsVideos()
        }

        // The job is awaited at once, so shortsVideoItem is always set before the recommendation
        // list is built.
        val asyncNewsData = scope.async { asyncLoadData() }
        asyncNewsData.await()
        // Cleared before either branch, so ids from an earlier load never survive, even when an
        // empty list is posted.
        model.continueNewsIds.clear()
        if (parameter.conditionType == "historyToday") {
            val continueReadNewsList = model.repository.loadContinueNewsList(news, parameter)
                .filter {
                    // Inside this branch conditionType is always "historyToday", so this condition
                    // is always false and the filter keeps every item; only the read-id filter
                    // removes news.
                    !(parameter.conditionType != "historyToday" && BlockUserHelper.instance.isNewsBlocked(it))
                }
                .filter { !model.readNewsIds.contains(it.newsId) }
                .toMutableList()
            // Add related news when continuing from another news item
            if (parameter.fromNewsId != 0L) {
                var relatedNewsList =
                    model.repository.loadRelatedNews(news, parameter)
                        .filter {
                            !(parameter.conditionType != "historyToday" && BlockUserHelper.instance.isNewsBlocked(it))
                        }
                        .filter { !model.readNewsIds.contains(it.newsId) }
                // Related news goes after the continue list, so both the posted list and
                // continueNewsIds keep that order.
                continueReadNewsList.addAll(relatedNewsList)
            }
            
            continueReadNewsList.forEach {
                model.continueNewsIds.add(it.newsId)
            }
            model.recommendNewsLiveData.postValue(continueReadNewsList)
        } else {
            model.recommendNewsLiveData.postValue(emptyList())
        }
        
    }
}
