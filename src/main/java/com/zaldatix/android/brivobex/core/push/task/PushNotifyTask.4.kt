package com.zaldatix.android.brivobex.core.push.task

import app.util.DateHelper
import app.util.PrefsStore
import app.util.UpEventHelper
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import app.holders.JobHolder
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.PushNews
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import app.push.notify.EventTracker
import app.push.PushDataSource
import kotlin.jvm.internal.Ref.IntRef
import adhelper.AdHelper
import app.push.weather.PushPresentWeather
import app.fcm.FcmNotifyManager
import json.JsonUtils

/**
 * Single shared instance, reached through the companion's instance.
 */
class PushNotifyTask {

    companion object {
        val instance = PushNotifyTask()
    }

    private val lock = JobHolder()

    private val repository: PushDataSource
    private lateinit var newsRepository: PushPresentWeather

    private var isRunning = false
    private var isPending = false

    /**  晚报 */
    private suspend fun pushFcmEveningNews(push: FcmPush, eventFun: String) {

        // The news list is parsed only when the JSON list is non-empty; otherwise it stays null
        // and the empty check below returns without showing or reporting anything.
        val hasNewsJson = !push.newsListFromJson.isNullOrEmpty()
        val newsList = if (hasNewsJson) {
            push.newsList
            parseMorningNightNews(push)
        } else null

        if (newsList.isNullOrEmpty()) return
        val size = newsList.size

        // A push without a parsed config is dropped silently, before any show-fail event is
        // reported.
        val pushConfig: PushConfig = push.pushConfigFromJson ?: return
        // When the keyguard check fails, a show-fail event with the PUSH_TYPE_UNLOCK code is
        // reported and nothing is shown, so no show time is saved and the push is not consumed.
        if (!isKeyguardBlocking(push.screenStatus)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                eventFun,
                "PushID",
                push.pushId,
                "Code",
                FcmNotifyManager.PUSH_TYPE_UNLOCK.toString()
            )
            pushConfig.screenStatus
            val context: Context = NewsApplication.getAppContext()
            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            pushConfig.useAc
            return
        }

        var ret: Int? = null
        // Notice type "19" shows only the first item as a single notice with tag 2. Any other type
        // shows the whole list, with false passed where the morning paper passes true.
        if (push.noticeType == "19") {
            val newsItem = newsList.firstOrNull()
            if (newsItem != null) {
                newsItem.noticeType = "19"
                newsItem.pushType = "19".toInt()
                ret = showNewsNotice(newsItem, pushConfig, 2, eventFun)
            }
        } else {
            ret = showNewsList(newsList, pushConfig, false, push.pushId, eventFun)
        }
        // A return code of 0 means the notice was shown. Any other code is reported as a show-fail
        // event.
        if (ret == 0) {
            if (push.pushConfigFromJson?.preLoadAds == 1) {
                AdHelper.reloadAds()
            }
            UpEventHelper.reportEventWithArgs("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
            // 每次弹出保存弹窗时间
            val nowTime = System.currentTimeMillis()
            // The last-show time is stored in epoch milliseconds. The day is stored separately as
            // a formatted date under a key used only for this evening push.
            PrefsStore.putLong(
                "key_fcm_push_last_show_time",
                nowTime
            )
            PrefsStore.putString(
                "last_hot_news_push_show_date",
                DateHelper.formatDmyDash(nowTime)
            )
            // The unlock and bright timestamps are written only when useAc is 0. Screen status 4
            // updates the unlock time and 3 updates the bright time. Other statuses update
            // neither.
            if (pushConfig.useAc == 0) {
                push.screenStatus
                DateHelper.formatDateTime(nowTime)
                if (push.screenStatus == 4) {
                    push.screenStatus
                    DateHelper.formatDateTime(nowTime)
                    PrefsStore.putLong(
                        "key_unlock_push_last_show_time",
                        nowTime
                    )
                }
                if (push.screenStatus == 3) {
                    push.screenStatus
                    DateHelper.formatDateTime(nowTime)
                    PrefsStore.putLong(
                        "key_bright_push_last_show_time",
                        nowTime
                    )
                }
            }
            // 消费完毕
            FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
            // The push is deleted and the show count raised only after a successful show, so a
            // failed attempt leaves both unchanged.
            addShowCount(1)
        } else {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                eventFun,
                "PushID",
                push.pushId,
                "Code",
                ret.toString()
            )
        }
    }

    /**
     *  早报
     */
    private suspend fun pushFcmMorningPaper(push: FcmPush, eventFun: String) {

        val hasNewsJson = !push.newsListFromJson.isNullOrEmpty()
        val newsList = if (hasNewsJson) {
            push.newsList
            parseMorningNightNews(push)
        } else null

        if (newsList.isNullOrEmpty()) return
        val size = newsList.size

        val pushConfig: PushConfig = push.pushConfigFromJson ?: return
        if (!isKeyguardBlocking(push.screenStatus)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                eventFun,
                "PushID",
                push.pushId,
                "Code",
                FcmNotifyManager.PUSH_TYPE_UNLOCK.toString()
            )
            pushConfig.screenStatus
            val context: Context = NewsApplication.getAppContext()
            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            pushConfig.useAc
            return
        }

        var ret: Int? = null
        // Notice type "18" shows only the first item with tag 1, the morning counterpart of the
        // evening push's "19" and tag 2.
        if (push.noticeType == "18") {
            val newsItem = newsList.firstOrNull()
            if (newsItem != null) {
                newsItem.noticeType = "18"
                newsItem.pushType = "18".toInt()
                ret = showNewsNotice(newsItem, pushConfig, 1, eventFun)
            }
        } else {
            ret = showNewsList(newsList, pushConfig, true, push.pushId, eventFun)
        }

        if (ret == 0) {
            if (push.pushConfigFromJson?.preLoadAds == 1) {
                AdHelper.reloadAds()
            }

            UpEventHelper.reportEventWithArgs("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
            val nowTime = System.currentTimeMillis()
            PrefsStore.putLong(
                "key_fcm_push_last_show_time",
                nowTime
            )
            // The morning paper records its day under its own date key, separate from the evening
            // key.
            PrefsStore.putString(
                "last_morning_paper_show_date",
                DateHelper.formatDmyDash(nowTime)
            )
            if (pushConfig.useAc == 0) {
                push.screenStatus
                DateHelper.formatDateTime(nowTime)
                if (push.screenStatus == 4) {
                    push.screenStatus
                    DateHelper.formatDateTime(nowTime)
                    PrefsStore.putLong(
                        "key_unlock_push_last_show_time",
                        nowTime
                    )
                }
                if (push.screenStatus == 3) {
                    push.screenStatus
                    DateHelper.formatDateTime(nowTime)
                    PrefsStore.putLong(
                        "key_bright_push_last_show_time",
                        nowTime
                    )
                }
            }
            // 消费完毕
            FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
            addShowCount(1)
        } else {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                eventFun,
                "PushID",
                push.pushId,
                "Code",
                ret.toString()
            )
        }
    }

    /**
     * Only the first entry of the news JSON is used. When there is none, an empty URL is passed to
     * the image loader.
     */
    private suspend fun pushFcmWithImage(push: FcmPush, eventFun: String) {

        fun getNewsInfo(): PushNews? {
            val json = push.newsListFromJson
            return if (json != null) {
                json.firstOrNull()
            } else null
        }

        val newsItem = getNewsInfo()

        push.content
        JsonUtils.toJson(newsItem)

        val pushConfig: PushConfig = push.pushConfigFromJson ?: return

        // The push is shown from the callback whatever the load result, so the bitmap may be null.
        EventTracker.loadBitmapSimple(newsItem?.imgUrl ?: "", 52f, 52f, object : ImageCallback {
            override fun onResult(bm: Bitmap?, url: String, isSuccess: Boolean) {
                showPushWithImage(push, newsItem, pushConfig, eventFun, bm)
            }
        })
    }

    /**
     * The tag is 1 for the morning paper and 2 for the evening news. The return value follows the
     * same rule as above: 0 means the notice was shown.
     */
    fun showNewsNotice(
        mBigNews: News?,
        config: PushConfig,
        tag: Int,
        eventFun: String,
    ): Int {

        // IntRef lets the anonymous callback write the result that is returned below. If the
        // callback has not set it, 0 is returned.
        val isSuccess = IntRef()
        isSuccess.element = 0

        EventTracker.loadNewsImageForPush(
            mBigNews,
            344f,
            object : ImageCallback {
                override fun onResult(bm: Bitmap?, url: String, loaded: Boolean) {
                    isSuccess.element = FcmNotifyManager.showNewsImage(
                        tag,
                        bm,
                        mBigNews,
                        config,
                        eventFun
                    )
                }
            }
        )
        return isSuccess.element
    }
}
