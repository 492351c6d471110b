/*
 * Saves a news story for an incoming FCM push so that it is in the repository afterward. An
 * existing stored row is reused; otherwise a story is built from the push fields with newsType
 * "push".
 */
package app.push.news

import app.fcm.FcmNotifyManager
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News

/**
 * 根据 FCM 推送保存新闻：本地已有该新闻时直接重新保存，否则用推送中的字段构造新闻后保存
 */
class FullContentNewsFetcher(
    private val push: FcmPush,
    private val task: PushNotifyTask
) {
    suspend fun fetch() {
        // This runs before the lookup, so push records of this noticeType are cleared even when
        // the story already exists.
        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
        val newsId = push.newsId.toLong()

        // 先查本地库中是否有该新闻
        val repository = task.pushRepository
        val queryNews = repository.getNewsById(newsId)

        // An existing row is saved back unchanged, and none of the push's fields overwrite it.
        if (queryNews != null) {
            // 如果已存在，直接保存
            repository.saveNews(queryNews)
            return
        }

        // 不存在则用推送字段构造一个新闻对象
        val tempNews = News().apply {
            this.newsId = newsId
            this.title = push.title
            this.content = push.content
            // The push carries one image URL, which is used for both the original and the display
            // image.
            this.orgImgUrl = push.imgUrl
            this.imgUrl = push.imgUrl
            this.mediaName = push.mediaName
            this.commentCount = push.commentCount
            this.readCount = push.getReadCountToInt()
            this.likeCount = push.getLikeCountToInt()
            this.newsType = "push"
            this.objType = push.getObjTypeToInt()

            this.userContentJson = push.userContentJson
            this.electionContentJson = push.electionContentJson
        }

        // 最终保存这篇新闻
        repository.saveNews(tempNews)
    }
}
