package com.zaldatix.android.brivobex.core.push.task

import app.net.errors.UserSession
import app.push.charge.ChargePushInitializer
import concurrent.TaskLock
import app.fcm.FcmNotifyManager
import app.push.PushDataSource
import util.FormatUtil
import app.util.UpEventHelper
import app.util.PermissionUtils.canShowNotifications
import app.push.weather.PushPresentWeather
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.rsp.User
import com.tencent.mmkv.MMKV
import java.util.concurrent.LinkedBlockingQueue

private const val SP_LAST_PUSH_GOOGLE_TREND_TIME = "key_last_push_google_trend_time"
private const val SP_LAST_PUSH_HISTORY_TODAY_DATE = "key_last_push_history_today_date"
/**
 * Both push types read this key, so with useAc 0 their minimum-gap throttle is shared across
 * types.
 */
private const val SP_FCM_PUSH_LAST_SHOW_TIME = "key_fcm_push_last_show_time"

/**
 * Single shared instance that gates FCM pushes. Each rejected push reports Sum_FcmPush_ShowFail
 * with a code that says which check stopped it.
 */
class PushNotifyTask {
    companion object {
        val INSTANCE = PushNotifyTask()
    }

    private val lock = TaskLock()
    private var pushQueue = LinkedBlockingQueue<FcmPush>()

    private var isRunning = false
    private var isPending = false
    private var isShowing = false

    private val repository: PushDataSource
    private lateinit var newsRepository: PushPresentWeather
    private lateinit var pushSettings: ChargePushInitializer

    init {
        repository = PushDataSource()
        newsRepository = PushPresentWeather()
        pushSettings = ChargePushInitializer()
    }

    /**
     * Checks run in a fixed order: user opt-out, system permission, once per day, config present,
     * first-days rule, time window, then storage, screen, gap, foreground and orientation. Only
     * pushes that pass every check reach pushFcmWithImage.
     */
    private suspend fun fcmGoogleTrendPush(push: FcmPush, pushType: String) {
        // 用户关闭了谷歌搜索趋势通知
        val user: User? = UserSession.currentUser()
        if (user != null && user.googleTrendNotice == 0) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_11.toString()
            )
            return
        }
        if (!canShowNotifications(NewsApplication.instance)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_7.toString()
            )
            return
        }

        // 今天展示过谷歌搜索趋势推送，今天不再展示
        var time = 0L
        try {
            // If the read throws, time stays 0 and the push goes on to the isToday check.
            time = MMKV.defaultMMKV().decodeLong(SP_LAST_PUSH_GOOGLE_TREND_TIME)
        } catch (e: Exception) {
            e.toString()
        }

        if (FormatUtil.isToday(time)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_17.toString()
            )
            return
        }

        val pushConfig = push.pushConfigFromJson
        if (pushConfig == null) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_10.toString()
            )
            return
        }

        // Copied from the config before saving, so the stored push keeps its screen and expiry
        // settings.
        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        // 每天都展示的内容是否在首次安装时展示
        val firstDayShow = pushConfig.firstDayShow
        if (firstDayShow == 0) {
            // With firstDayShow 0, the push is dropped until getPermissionGuideDays reaches 2.
            if (FormatUtil.getPermissionGuideDays() < 2) {
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                    "Code", FcmNotifyManager.PUSH_TYPE_BRIGHT.toString()
                )
                return
            }
        }

        val startTime = pushConfig.startTime
        val endTime = pushConfig.endTime
        if (!isInTimeRange(startTime, endTime)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_12.toString()
            )
            return
        }
        // The push is stored before the screen, gap, foreground and orientation checks. It
        // replaces the earlier entry of the same noticeType even when nothing is shown now.
        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
        FcmNotifyManager.saveFcmPushNews(push)
        // Returns without a failure event, because the push is already stored.
        if (isScreenOff(push.screenStatus)) {
            return
        }
        val useAc = pushConfig.useAc
        // With useAc 0, a minimum gap since the last shown push applies. Any other value skips
        // this throttle.
        if (useAc == 0) {
            val lastPushShowTime = try {
                MMKV.defaultMMKV().decodeLong(SP_FCM_PUSH_LAST_SHOW_TIME)
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // showExpire is in minutes. For example, 30 gives 30 * 60 * 1000 = 1,800,000 ms. A
            // failed read gives 0, which makes the gap as large as possible, so the push passes.
            if ((System.currentTimeMillis() - lastPushShowTime) < push.showExpire * 60 * 1000) {
                return
            }
        }
        val pushConfigFromJson = push.pushConfigFromJson
        if (
            pushConfigFromJson != null &&
            pushConfigFromJson.receptionDisplay == 0 &&
            ActivityLifecycleListener.isForeground
        ) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_HOME_WATCHER.toString()
            )
            return
        }
        val landscapeConfig = push.pushConfigFromJson
        if (landscapeConfig != null &&
            landscapeConfig.langscapeDisplay == 0 &&
            !NewsApplication.isPortrait) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_6.toString()
            )
            return
        }
        pushFcmWithImage(push, pushType)
    }

    /**
     * Same gate order as the Google trend path. The once-per-day check compares formatted dates
     * rather than a timestamp, and a passing push goes to pushHistoryToday.
     */
    private suspend fun fcmPushHistoryTodayPush(push: FcmPush, pushType: String) {
        // 用户关闭了历史上的今天通知
        val user: User? = UserSession.currentUser()
        if (user != null && user.historyNewsNotice == 0) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_11.toString()
            )
            return
        }
        if (!canShowNotifications(NewsApplication.instance)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_7.toString()
            )
            return
        }

        //判断是否今天刚刚弹过信息
        val nowDate = FormatUtil.formatDmyDash(System.currentTimeMillis())
        var lastDate = ""
        try {
            lastDate = MMKV.defaultMMKV().decodeString(SP_LAST_PUSH_HISTORY_TODAY_DATE) ?: ""
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        if (nowDate == lastDate) {
            //今天展示过History Today推送，今天不再展示
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_17.toString()
            )
            return
        }
        val pushConfig: PushConfig? = push.pushConfigFromJson
        if (pushConfig == null) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_10.toString()
            )
            return
        }
        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        // 每天都展示的内容是否在首次安装时展示
        val firstDayShow = pushConfig.firstDayShow
        if (firstDayShow == 0) {
            if (FormatUtil.getPermissionGuideDays() < 2) {
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId,
                    "Code", FcmNotifyManager.PUSH_TYPE_BRIGHT.toString()
                )
                return
            }
        }
        val startTime = pushConfig.startTime
        val endTime = pushConfig.endTime
        if (!isInTimeRange(startTime, endTime)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_12.toString()
            )
            return
        }

        // The push is stored before the screen, gap, foreground and orientation checks, replacing
        // the earlier entry of the same noticeType.
        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
        FcmNotifyManager.saveFcmPushNews(push)

        // Returns without a failure event, because the push is already stored.
        if (isScreenOff(push.screenStatus)) {
            return
        }
        val useAc = pushConfig.useAc
        if (useAc == 0) {
            val lastPushShowTime = try {
                MMKV.defaultMMKV().decodeLong(SP_FCM_PUSH_LAST_SHOW_TIME)
            } catch (e: java.lang.Exception) {
                e.toString()
                0L
            }
            // The gap is showExpire minutes, for example 10 gives 600,000 ms. A failed read gives
            // 0, so the push passes.
            if ((System.currentTimeMillis() - lastPushShowTime) < push.showExpire * 60 * 1000) {
                return
            }
        }
        val pushConfigFromJson = push.pushConfigFromJson
        if (pushConfigFromJson != null &&
            pushConfigFromJson.receptionDisplay == 0 &&
            ActivityLifecycleListener.isForeground) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_HOME_WATCHER.toString()
            )
            return
        }
        val landscapeConfig = push.pushConfigFromJson
        if (landscapeConfig != null &&
            landscapeConfig.langscapeDisplay == 0 &&
            !NewsApplication.isPortrait) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_6.toString()
            )
            return
        }
        pushHistoryToday(push)
    }
}
