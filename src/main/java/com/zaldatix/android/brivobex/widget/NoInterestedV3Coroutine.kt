/*
 * Marks a news item as not interesting: items whose type is not "historyToday" are saved through
 * saveNotInterested and announced with a NoInterestedEvent, then only news_id is sent via
 * markNotInterested.
 */
package com.zaldatix.android.brivobex.widget

import kotlinx.coroutines.CoroutineScope
import app.util.AppScopes
import app.repository.offline.NewsRepository
import app.net.errors.RetryStateHolder
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoInterestedV3Coroutine (val news: News) {
    suspend fun invokeSuspend(){
        if(news.type!="historyToday"){//今日历史类型跳过本地处理
            NewsRepository.instance.saveNotInterested(news)
            EventBusHolder.instance.createBusViewModel()?.post(false, NoInterestedEvent::class.java.name, NoInterestedEvent(newsId = news.newsId))
        }

        // A fresh scope detaches the request, so invokeSuspend returns before it completes.
        CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
            RetryStateHolder.request {
                val map = HashMap<String,String>()
                map["news_id"] = "${news.newsId}"
                markNotInterested(map)
            }
        }
    }
}
