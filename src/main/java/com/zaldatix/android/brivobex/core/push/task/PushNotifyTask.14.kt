package com.zaldatix.android.brivobex.core.push.task

import app.net.errors.UserSession as UserManager
import cache.PushNewsCache
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.tencent.mmkv.MMKV
import config.PushSettings
import app.fcm.FcmNotifyManager
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import news.PushNewsFactory
import repository.PushNotifyRepository
import app.util.DateHelper
import app.util.NewsCoroutines
import app.util.PermissionUtils
import app.util.UpEventHelper

class PushNotifyTask {

    val repository: PushNotifyRepository
    lateinit var newsRepository: PushNewsFactory
    val pushSettings = PushSettings()
    lateinit var newsCache: PushNewsCache

    // 推送队列
    lateinit var pushQueue: LinkedBlockingQueue<FcmPush>

    var isPending = false

    var isRunning = false

    var isShowing = false

    companion object {
        val instance = PushNotifyTask()

        fun launchTask() {
            // Types 5 and 6 go to hot top news, 2, 3, 14 and 15 to weather, and all others to
            // related news.
            when (ActivityLifecycleListener.lastPushType) {
                5, 6 -> {
                    NewsCoroutines.mainScope.launch {
                        instance.pushRetainHotTopNews()
                    }
                }
                2, 3, 14, 15 -> {
                    // pendingPushTime is read before launching, so the coroutine uses the value
                    // from dispatch time.
                    val pendingTime = ActivityLifecycleListener.pendingPushTime
                    NewsCoroutines.mainScope.launch {
                        instance.pushRetainWeatherNews(pendingTime)
                    }
                }
                else -> {
                    NewsCoroutines.mainScope.launch {
                        instance.pushRetainRelateNews()
                    }
                }
            }
        }
    }

    suspend fun fcmWeatherWarningPush(push: FcmPush, notifyReferer: String) {
        // A null user compares unequal to 0, so it falls through to the permission check.
        if (UserManager.getUser()?.badWeatherNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_16.toString()
            )
        } else if (!PermissionUtils.canShowNotifications(NewsApplication.app)) { //是否有通知栏权限
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_7.toString()
            )
        } else {
            var config = push.pushConfigFromJson //获取推送控制字段
            if (config == null) { //推送配置为null
                UpEventHelper.reportEvent(
                    "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                    "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_10.toString()
                )
                return
            } else {
                push.screenStatus = config.screenStatus
                push.showExpire = config.showExpire
            }
            //2.权限检测
            if (config.firstDayShow == 0) {
                val permissionOpenDays = DateHelper.getPermissionGuideDays()
                if (permissionOpenDays < 2) {
                    UpEventHelper.reportEvent(
                        "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                        "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_BRIGHT.toString()
                    )
                    return
                }
            }
            //3：推送时间
            var inTimeRange = isInTimeRange(config.startTime, config.endTime)
            if (!inTimeRange) {
                UpEventHelper.reportEvent(
                    "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                    "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_12.toString()
                )
                push.newsId
                return
            }
            //每个类型只保留一条，新的会把旧的顶掉
            val noticeType = push.noticeType
            // Delete before saving so only one stored push remains per noticeType.
            FcmNotifyManager.delFcmPushNewsByNoticeType(noticeType)
            FcmNotifyManager.saveFcmPushNews(push)

            // 根据上次天气预警时间决定是否跳过以下展示限制
            val lastWarningTime = try {
                MMKV.defaultMMKV().decodeLong("key_last_push_weather_warning_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // If a weather warning was already recorded today, the screen, interval, foreground
            // and landscape checks below are skipped.
            val isToday = DateHelper.isToday(lastWarningTime)
            if (!isToday) {
                if (isScreenOff(push.screenStatus)) {
                    push.screenStatus
                    return
                }
                // The minimum show interval applies only when useAc is 0.
                if (config.useAc == 0) {
                    // With the 0L fallback the elapsed time is very large, so the interval check
                    // passes.
                    val lastShowTime = try {
                        MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    // showExpire is in minutes, so 5 gives 300000 ms; a push is dropped if the
                    // last one was shown less than that long ago.
                    val expireTime = push.showExpire * 60000
                    if (System.currentTimeMillis() - lastShowTime < expireTime) {
                        push.screenStatus
                        push.showExpire
                        return
                    }
                }
                if (push.pushConfigFromJson?.receptionDisplay == 0 && ActivityLifecycleListener.isForeground) {
                    UpEventHelper.reportEvent(
                        "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                        "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_FOREGROUND.toString()
                    )
                    return
                }
                if (push.pushConfigFromJson?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    UpEventHelper.reportEvent(
                        "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                        "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_LANDSCAPE.toString()
                    )
                    return
                }
            }
            pushWeatherWarning(push, notifyReferer, isToday)
        }
    }


    fun isScreenOff(screenStatus: Int): Boolean {
        // Statuses 3, 4 and 5 count as screen off.
        return screenStatus == 3 || screenStatus == 4 || screenStatus == 5
    }

    fun isInTimeRange(startTime: Long, endTime: Long): Boolean {
        val secondsOfDay = DateHelper.getSecondsOfDay()
        // Half-open range in seconds since midnight: start 28800 and end 79200 allow 08:00:00 up
        // to, but not including, 22:00:00.
        return startTime <= secondsOfDay && secondsOfDay < endTime
    }

    fun logPush(fcmPush: FcmPush) {
    }

    fun getNoticeTypeName(eventType: Int, noticeType: String): String {
        // noticeType is checked first, and eventType is consulted only when no noticeType matches.
        return when (noticeType) {
            "9" -> "New_News_EditNews"
            "10" -> "News_Media"
            "12" -> "New_Video"
            "15" -> "New_News_CountryMedia"
            "16", "17" -> "News_LocalMedia"
            else -> when (eventType) {
                1 -> "New_News_headline"
                2 -> "News_local"
                3 -> "News_coustom"
                9 -> "News_coustom"
                4 -> "News_mostdiscussed"
                8 -> "News_Elections"
                else -> "News_normal"
            }
        }
    }
}
