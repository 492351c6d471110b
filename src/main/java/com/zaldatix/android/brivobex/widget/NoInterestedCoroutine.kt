/*
 * Marks a news item as not interesting. Unless its type is "historyToday", invokeSuspend saves it
 * through NewsRepository and posts a NoInterestedEvent carrying its id. In every case it then
 * launches a detached IO coroutine that sends obj_type and news_id through markUninterested inside
 * RetryStateHolder.request.
 */
package com.zaldatix.android.brivobex.widget

import kotlinx.coroutines.CoroutineScope
import app.util.AppScopes
import app.repository.offline.NewsRepository
import app.net.errors.RetryStateHolder
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 不感兴趣
 */
class NoInterestedCoroutine (val news: News) {
    suspend fun invokeSuspend(){
        if(news.type!="historyToday"){//今日历史类型跳过本地处理
            NewsRepository.instance.saveNotInterested(news)
            // With a null bus view model the event is silently skipped.
            EventBusHolder.instance.createBusViewModel()?.post(false, NoInterestedEvent::class.java.name, NoInterestedEvent(newsId = news.newsId))
        }

        CoroutineScope(Dispatchers.IO + AppScopes.exceptionLogger).launch {
            RetryStateHolder.request {
                val map = HashMap<String,String>()
                // Post maps to "1", Discuss to "2", and any other objType to "0".
                map["obj_type"] =
                        if(news.objType==ObjTypeEnum.Post.type){
                            "1"
                        }else if(news.objType==ObjTypeEnum.Discuss.type){
                            "2"
                        }else{
                            "0"
                        }

                map["news_id"] = "${news.newsId}"
                markUninterested(map)
            }
        }
    }
}
