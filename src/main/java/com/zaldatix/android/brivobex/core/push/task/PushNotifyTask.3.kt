package com.zaldatix.android.brivobex.core.push.task

import adhelper.AdHelper
import android.content.Context
import api.ApiClient
import com.google.gson.Gson
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.zaldatix.android.brivobex.network.rsp.ListenNewsListInfo
import com.tencent.mmkv.MMKV
import app.util.UpEventHelper as Analytics
import app.util.AppScopes
import app.util.DateHelper
import common.NotificationUtils
import app.util.PrefsStore
import config.ConfigSource
import app.fcm.FcmNotifyManager
import image.NotifyImageLoader
import json.GsonProvider
import kotlinx.coroutines.launch
import loader.PushNewsLoader
import repository.PushNewsRepository
import request.RequestHelper
import resource.NewsResource
import source.PushSource

/**
 * Each MMKV read or write here sits in its own try, so a storage failure falls back to the default
 * value or is skipped rather than stopping the push flow.
 */
class PushNotifyTask {
    var isRunning = false
    var isPending = false
    var isShowing = false
    val lock = PushNewsLoader()
    val pushRepository: PushNewsRepository
    val repository: PushSource
    var newsRepository: NewsResource
    var configSource: ConfigSource

    fun getDeepLinkNews(): News? {
        val deepLinkPush = try {
            MMKV.defaultMMKV().decodeBool("deep_link_push", false)
        } catch (e: Exception) {
            false
        }
        // Once the stored news has been handed out, every later call returns null here, before the
        // weather and crime map flags are even read.
        if (deepLinkPush) return null
        val news: News? = try {
            val newsText = try {
                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                ""
            }
            // A missing or unparseable stored value yields null and falls through to the weather
            // and crime map checks.
            GsonProvider.getGson().fromJson(newsText, News::class.java)
        } catch (e: Exception) {
            null
        }
        if (news != null) {
            try {
                // The flag is set before returning, so the stored news is handed out only once; if
                // this write throws, the next call may return it again.
                MMKV.defaultMMKV().encode("deep_link_push", true)
            } catch (e: Exception) {
            }
            return news
        }
        val deepLinkWeather = try {
            MMKV.defaultMMKV().decodeBool("deep_link_weather", false)
        } catch (e: Exception) {
            false
        }
        if (deepLinkWeather) {
            return News().apply { this.type = "weather" }
        }
        val deepLinkTalmeRen = try {
            MMKV.defaultMMKV().decodeBool("deep_link_crime_map", false)
        } catch (e: Exception) {
            false
        }
        if (deepLinkTalmeRen) {
            return News().apply { this.type = "TalmeRen_Event" }
        }
        try {
            MMKV.defaultMMKV().decodeBool("deep_link_top", false)
        } catch (e: Exception) {
        }
        return null
    }

    // Refreshes the push strategies at most once per day
    suspend fun syncPushStrategy() {
        val time = DateHelper.formatDate(System.currentTimeMillis())
        val last = try {
            MMKV.defaultMMKV().decodeString("key_push_strategy_update_date") ?: ""
        } catch (e: Exception) {
            ""
        }
        // The day string is saved only after new configs are stored, so a failed or empty fetch is
        // retried on the next call that same day.
        if (last == time) return
        val net = RequestHelper.request(ApiClient) { getPushStrategyList() }
        val newList = net.data?.data?.list
        // A failed or empty response keeps the current configs; they are cleared only when a
        // non-empty replacement has arrived.
        if (net.error != null || newList.isNullOrEmpty()) {
            return
        }
        newList ?: return
        pushRepository.clearConfigs()
        pushRepository.saveConfigs(newList)
        try {
            MMKV.defaultMMKV().encode("key_push_strategy_update_date", time)
        } catch (e: Exception) {
        }
    }

    fun showNewsPush(context: Context, news: News, config: PushConfig) {
        NotifyImageLoader.loadNewsBitmap(news) { bitmap ->
            showNewsNotification(context, news, config, bitmap)
        }
    }

    fun showListenNews(pushType: Int, info: ListenNewsListInfo, noticeType: String) {
        // Only the first item supplies the image; a null or empty list shows nothing.
        info.list?.firstOrNull()?.let { preNews ->
            NotifyImageLoader.loadScaledNewsBitmap(preNews, 344f) { bitmap ->
                showListenNewsNotification(pushType, noticeType, preNews, info, bitmap)
            }
        }
    }

    fun launchPushTask(noticeType: Int, fcmPush: FcmPush? = null) {
        AppScopes.scope.launch {
            // Runs on the shared app scope; nothing is shown when no news is found.
            getPushNews(noticeType, fcmPush)?.let {
                notifyPush(it, noticeType, fcmPush)
            }
        }
    }

    // Types 3 and 4 have no fallback; others fall back to the config of type 0
    suspend fun getLocalPushConfig(noticeType: String, pushType: Int): PushConfig? {
        val localPushConfig = pushRepository.getConfig(noticeType, pushType)
        if (pushType == 3 || pushType == 4)
            return localPushConfig
        return localPushConfig ?: pushRepository.getConfig(
            noticeType,
            0
        )
    }

    fun parseMorningNightNews(fcmPush: FcmPush): List<News> {
        val newsList = mutableListOf<News>()
        val ids = mutableListOf<Long>()

        fcmPush.newsListFromJson?.forEach { pushNews ->
            News().apply {
                // A non-numeric newsId throws here, which stops the whole parse before anything is
                // written to PrefsStore.
                this.newsId = pushNews.newsId.toLong()
                pushNewsType = pushNews.newsType
                pushId = fcmPush.pushId
                noticeType = fcmPush.noticeType
                pushGroup = pushNews.group
                resId = pushNews.resId
                title = pushNews.title
                imgUrl = pushNews.imgUrl
                thumbnailUrl = pushNews.imgUrl
                jumpPape = fcmPush.jumpPape
                dataId = fcmPush.dataId
                dayTime = fcmPush.dayTime
            }.let {
                newsList.add(it)
                ids.add(pushNews.newsId.toLong())
            }

        }
        PrefsStore.apply {
            // The raw JSON and ids are stored even when the parsed list is null, in which case the
            // id list is empty.
            putString("morning_night_news_json", fcmPush.newsList)
            putList("morning_night_news", ids)
            putBoolean("morning_night_news_from_fcm", true)
        }
        return newsList
    }

    suspend fun pushHistoryToday(fcmPush: FcmPush, ) {
        // With notifications disabled, the failure is logged and nothing is stored or loaded.
        if (!NotificationUtils.isNotificationEnabled(NewsApplication.getAppContext())) {
            Analytics.logEventParams(
                "Sum_FcmPush_ShowFail",
                "Type", "New_HistoryToday",
                "PushID", fcmPush.pushId, "Code", FcmNotifyManager.CODE_NOTIFY_DISABLED.toString()
            )
            return
        }

        // The payload is used only when id, title and content are all non-empty; otherwise the
        // news is loaded by pushId and noticeType.
        val news = if (fcmPush.newsId.isNotEmpty() && fcmPush.title.isNotEmpty() && fcmPush.content.isNotEmpty()) {
            News().apply {
                newsId = fcmPush.newsId.toLong()
                pushNewsType = fcmPush.newsType
                pushId = fcmPush.pushId
                noticeType = fcmPush.noticeType
                // noticeType, group and resId must be numeric strings, or toInt throws.
                pushType = fcmPush.noticeType.toInt()
                pushGroup = fcmPush.group.toInt()
                resId = fcmPush.resId.toInt()
                title = fcmPush.title
                content = fcmPush.content
                imgUrl = fcmPush.imgUrl
                thumbnailUrl = fcmPush.imgUrl
                jumpPape = fcmPush.jumpPape
                dayTime = fcmPush.dayTime
                commentCount = fcmPush.commentCount
            }.also {
                val jsonString = try {
                    // If serialization fails, an empty string is stored.
                    Gson().toJson(it)
                } catch (e: Throwable) {
                    ""
                }
                try {
                    MMKV.defaultMMKV().encode("history_today_news_json", jsonString)
                } catch (e: Exception) {
                }
                try {
                    MMKV.defaultMMKV().encode("history_today_news_from_fcm", true)
                } catch (e: Exception) {
                }
                try {
                    MMKV.defaultMMKV().encode("key_push_history_today_news_local_id", 0L)
                } catch (e: Exception) {
                }
            }
        } else lock.loadNews(fcmPush.pushId, fcmPush.noticeType)
        // The MMKV values above are already written even if the push config is missing and nothing
        // is shown.
        news ?: return
        val pushConfig = fcmPush.pushConfigFromJson ?: return
        // The image is loaded at 344 by 180 before the notification is built in the callback.
        NotifyImageLoader.loadBitmap(fcmPush.imgUrl, 344f, 180f) { bitmap ->
            showBitmapNotification(news, bitmap, fcmPush.noticeType, pushConfig)
        }
    }

    suspend fun pushTalmeRenReport(fcmPush: FcmPush, noticeType: String) {
        val report = fcmPush.talmeRenReportFromJson
        // The raw report JSON is stored before the null check, so an unparseable report still
        // overwrites the saved value.
        PrefsStore.putString("INTENT_KEY_CRIME_REPORT_JSON", fcmPush.talmeRenReportJson)
        report ?: return
        val pushConfig = fcmPush.pushConfigFromJson ?: return
        //检测锁屏状态
        if (!isKeyguardBlocking(fcmPush.screenStatus)) {
            Analytics.logEventParams(
                "Sum_FcmPush_ShowFail",
                "Type", noticeType,
                "PushID", fcmPush.pushId, "Code", FcmNotifyManager.CODE_SCREEN_LOCKED.toString()
            )
            return
        }
        val code = showCrimeReportNotification(report, 1, pushConfig, fcmPush.pushId, noticeType)
        // A code of 0 means the notification was shown; any other code is logged as a failure.
        if (code != 0) {
            Analytics.logEventParams(
                "Sum_FcmPush_ShowFail",
                "Type", noticeType,
                "PushID", fcmPush.pushId, "Code", code.toString()
            )
        } else {
            //记录推送时间和日期
            PrefsStore.putLong("key_last_push_cirme_report_time2", System.currentTimeMillis())
            PrefsStore.putString("key_last_push_cirme_report_date2", DateHelper.formatDate(System.currentTimeMillis()))
            //如果是预加载广告则预拉新一条广告位
            fcmPush.pushConfigFromJson?.let {
                if (it.preLoadAds == 1) {
                    AdHelper.preloadAd()
                }
            }
            //埋点事件
            Analytics.logEvent("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(noticeType, fcmPush.noticeType)
            val time = System.currentTimeMillis()
            //记录推送时间
            PrefsStore.putLong("key_fcm_push_last_show_time", time)

            // Other screenStatus values record only the general last-show time.
            if (pushConfig.useAc == 0) {
                if (fcmPush.screenStatus == 4) {
                    DateHelper.formatDateTime(time)
                    //锁屏或解锁推送呈现
                    PrefsStore.putLong("key_unlock_push_last_show_time", time)
                }
                if (fcmPush.screenStatus == 3) {
                    DateHelper.formatDateTime(time)
                    //点亮屏幕推送推送呈现
                    PrefsStore.putLong("key_bright_push_last_show_time", time)
                }

            }
            FcmNotifyManager.onPushShown(fcmPush.noticeType)
            //记录推送次数
            addShowCount(1)
        }
    }

    companion object{
        /**
         * Single shared instance, so the running and pending flags are seen by every caller.
         */
        val INSTANCE = PushNotifyTask()
    }
}
