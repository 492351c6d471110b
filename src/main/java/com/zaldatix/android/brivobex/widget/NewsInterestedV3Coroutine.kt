/*
 * Records a news item as interesting: invokeSuspend first awaits NewsRepository's saveInterested,
 * then sends the news id through markInterested inside RetryStateHolder.request.
 */
package com.zaldatix.android.brivobex.widget

import kotlinx.coroutines.CoroutineScope
import app.util.AppScopes
import app.repository.offline.NewsRepository
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsInterestedV3Coroutine(val news:News) {
    suspend fun invokeSuspend(){
        NewsRepository.instance.saveInterested(news)

        // The request runs in a new, detached IO scope, so invokeSuspend returns without waiting
        // for it.
        CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
            RetryStateHolder.request {
                val map = HashMap<String,String>()
                map["news_id"] = "${news.newsId}"
                markInterested(map)
            }
        }
    }
}
