package com.zaldatix.android.brivobex.core.push.task

import app.push.news.ReportPushResultCoroutine
import app.push.charge.ChargePushInitializer
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.tencent.mmkv.MMKV
import app.push.PushDataSource
import app.fcm.FcmNotifyManager
import app.holders.SearchHistoryRepository
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.offline.NewsRepository
import restriction.PushRestriction
import app.util.DateHelper
import app.util.NewsCoroutines
import app.util.PermissionUtils
import app.util.UpEventHelper
import app.push.weather.PushPresentWeather

class  PushNotifyTask {

    companion object Statics {
        @JvmField
        val INSTANCE = PushNotifyTask()
    }

    val lock = SearchHistoryRepository()
    val repository = PushDataSource.INSTANCE
    val pushRepository = NewsRepository.instance
    var newsRepository = PushPresentWeather()
    var pushSettings = ChargePushInitializer()

    //推送队列
    var pushQueue: LinkedBlockingQueue<FcmPush> = LinkedBlockingQueue(100)

    var isRunning = false

    //是否正在展示通知
    var isShowing = false

    var isPending = false

    /**
     * An empty list launches nothing. The report runs on the IO dispatcher, and the main-scope
     * coroutine waits for it to finish.
     */
    fun launchProcessing(list: MutableList<FcmPush>) {
        if (list.isNotEmpty()) {
            NewsCoroutines.mainScope.launch {
                val reportJob = launch(Dispatchers.IO) {
                    ReportPushResultCoroutine.reportPushResults(list, true).await()
                }
                reportJob.join()
            }
        }
    }

    //逐条检查推送 不符合条件的上报失败原因
    private suspend fun showPushes(queue: MutableList<FcmPush>, showType: Int) {
        // Without notification permission, or under a restriction, the call returns before
        // anything is reported or deleted.
        if (!PermissionUtils.canShowNotifications(NewsApplication.instance)) {
            return
        }
        if (PushRestriction.isRestricted(NewsApplication.instance)) {
            return
        }
        // Computed once, so every push in this pass is compared against the same day.
        val today = DateHelper.formatDmyDash(System.currentTimeMillis())
        isShowing = false
        queue.forEach { fcmPush ->
            val pType = getNoticeTypeName(fcmPush.group.toInt(), fcmPush.noticeType)
            // showExpire is in minutes and is converted to milliseconds, e.g. 30 gives 30 * 60 *
            // 1000 = 1,800,000.
            val expire = fcmPush.showExpire * 60 * 1000
            val now = System.currentTimeMillis()
            // When true, the minimum show interval applies. Types 5, 6 and 7 can turn it off with
            // useAc == 1.
            var overTime = true
            if (fcmPush.noticeType == "5" || fcmPush.noticeType == "6" || fcmPush.noticeType == "7") {
                val config = fcmPush.pushConfigFromJson
                if (config?.useAc == 1) {
                    //useAc 为 1 时不检查展示间隔
                    overTime = false
                }
            }
            var lastShowTime = 0L

            // Screen status 3 and 4 keep their own last-show times, so each is throttled apart
            // from the ordinary push key.
            val key = when (fcmPush.screenStatus) {
                3 -> "key_bright_push_last_show_time"
                4 -> "key_unlock_push_last_show_time"
                else -> "key_fcm_push_last_show_time"
            }
            // MMKV's decodeLong returns 0 for a missing key, and a failed read also leaves 0, so
            // the interval check always passes the first time.
            try {
                lastShowTime = MMKV.defaultMMKV().decodeLong(key)
            } catch (e: Exception) {
                e.toString()
            }
            if (now - lastShowTime < expire && overTime) {
                // A plain return leaves showPushes itself, not just this item, so the remaining
                // pushes in the list are not looked at during this call.
                return
            }
            // The listed types take the else branch, which has an age limit, an optional same-day
            // filter and queuing. All other types must be from today and go to their own handler
            // below.
            if (!listOf(
                    "15",
                    "16",
                    "17",
                    "3",
                    "9",
                    "10",
                    "12"
                ).contains(fcmPush.noticeType)
            ) {
                val pushDate = DateHelper.formatDmyDash(fcmPush.timestamp)
                if (today != DateHelper.formatDmyPlain(fcmPush.timestamp)) {
                    //非当天的这些 推送数据 不处理直接删除
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_13.toString()
                    )
                    // Stale pushes of these types are deleted after the failure is reported, and
                    // the loop goes on to the next item.
                    FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                    return@forEach
                }
                val config = fcmPush.pushConfigFromJson
                // receptionDisplay == 0 suppresses the push while a session is started. The
                // failure is reported but the record is kept.
                if (config?.receptionDisplay == 0 && ActivityLifecycleListener.isSessionStarted) {
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_HOME_WATCHER.toString()
                    )
                    // Unlike the stale-date case, this return ends the whole pass, and the push is
                    // not deleted.
                    return
                }
                if (config?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_6.toString()
                    )
                    return
                }

                // A type with no branch here, or a null config, is neither shown nor deleted.
                // Outside its start/end window a push is deleted instead of shown.
                when (fcmPush.noticeType) {
                    "5" -> {
                        // 5 早报
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushMorningPaper(fcmPush, "New_MorningPaper")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "6" -> {
                        // 6 当日头条
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushTopNews(fcmPush, "New_Topnews")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "7" -> {
                        // 7 历史上的今天
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushHistoryToday(fcmPush)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "31" -> {
                        // 31 未来天气推送
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (PushPresentWeather.instance.isInTimeRange(push.startTime, push.endTime)) {
                                PushPresentWeather.instance.futureWeatherPush(fcmPush)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "30" -> {
                        // 30 当日天气预报
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                PushPresentWeather.instance.startTodayWeatherFcmPush(fcmPush)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }

                    "26" -> {
                        // 26 恶劣天气预警
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (PushPresentWeather.instance.isInTimeRange(push.startTime, push.endTime)) {
                                pushBadWeather(fcmPush, "New_BadWeather_Local", false)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "25" -> {
                        // 25 Google 热搜
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (PushPresentWeather.instance.isInTimeRange(push.startTime, push.endTime)) {
                                pushGoogleTrends(fcmPush, "Google_Trends")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "22" -> {
                        // 22 刑侦地图推送
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushTalmeRen(fcmPush, "New_TalmeRen")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "19" -> {
                        // 19 头条播报
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushTopNews(fcmPush, "ListenNews_Topnews")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "18" -> {
                        // 18 早报播报内容推送
                        fcmPush.pushConfigFromJson?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushMorningPaper(fcmPush, "ListenNews_MorningPaper")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                }
            } else {
                // Only a value of 1 enables the same-day filter. Otherwise older pushes are
                // limited only by getPushExpireMillis below.
                val dataDate = NewsApplication.getFcmPushDatesEffective()
                val date = DateHelper.formatDmyPlain(fcmPush.timestamp)

                if (dataDate == 1 && today != date) {
                    //消息非当天消息 直接过滤
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_13.toString()
                    )
                    FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                    return@forEach
                }
                val config = fcmPush.pushConfigFromJson
                if (config?.receptionDisplay == 0 && ActivityLifecycleListener.isSessionStarted) {
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_HOME_WATCHER.toString()
                    )
                    return
                }
                if (config?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_6.toString()
                    )
                    return
                }
                // An age past the limit is reported with code 12 and ends the pass without
                // deleting the record.
                if (System.currentTimeMillis() - fcmPush.timestamp > NewsApplication.getPushExpireMillis()) {
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_12.toString()
                    )
                    return
                }
                // A null config skips this push without showing, queuing or deleting it.
                fcmPush.pushConfigFromJson?.also { push ->
                    if (isInTimeRange(push.startTime, push.endTime)) {
                        // isShowing is reset to false at the start of every call, so the first
                        // push that qualifies in a pass is shown and later ones go to pushQueue.
                        // offer returns false once the queue holds 100 items, and the push is then
                        // not queued.
                        if (isShowing) {
                            //正在展示时加入队列等待
                            pushQueue.offer(fcmPush)

                            return@forEach
                        }
                        isShowing = true
                        showPush(fcmPush, showType)
                    } else {
                        FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                    }
                }
            }
        }
    }

}
