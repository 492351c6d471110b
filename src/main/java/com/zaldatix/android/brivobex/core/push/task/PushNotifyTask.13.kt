package com.zaldatix.android.brivobex.core.push.task

import app.net.errors.UserSession
import cache.PushCache
import app.push.charge.ChargePushInitializer
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.tencent.mmkv.MMKV
import app.fcm.FcmNotifyManager
import app.fcm.FcmNotifyManager.PUSH_TYPE_10
import app.fcm.FcmNotifyManager.PUSH_TYPE_12
import app.fcm.FcmNotifyManager.PUSH_TYPE_16
import app.fcm.FcmNotifyManager.PUSH_TYPE_17
import app.fcm.FcmNotifyManager.PUSH_TYPE_6
import app.fcm.FcmNotifyManager.PUSH_TYPE_7
import app.fcm.FcmNotifyManager.PUSH_TYPE_BRIGHT
import app.fcm.FcmNotifyManager.PUSH_TYPE_HOME_WATCHER
import guard.PushGuard
import java.util.concurrent.LinkedBlockingQueue
import app.push.PushDataSource
import app.util.DateHelper
import app.util.PermissionUtils
import app.util.UpEventHelper
import app.push.weather.PushPresentWeather

/**
 * Singleton shared through instance, so isShowing and pushQueue are shared by every caller. Each
 * rejected push is reported as Sum_FcmPush_ShowFail with a Code saying which check failed.
 */
class PushNotifyTask {

    private val repository = PushDataSource()
    private val newsRepository = PushPresentWeather()
    private var pushSettings = ChargePushInitializer()
    private var pushCache = PushCache()

    private var isRunning = false
    private var isPending = false
    /**
     * Holds pushes that arrive while another is on screen. The queue is unbounded, so offer always
     * succeeds.
     */
    private var pushQueue = LinkedBlockingQueue<FcmPush>()
    private var isShowing = false

    companion object {
        val instance = PushNotifyTask()
    }

    /**
     * The checks run in a fixed order and stop at the first one that fails. The push is stored
     * before the screen and delay checks, so a push held back by those is still kept but not
     * displayed.
     */
    private suspend fun fcmPushNightPaper(push: FcmPush, pushType: String) {
        val user = UserSession.currentUser
        // With no signed-in user this check is skipped and the push continues.
        if (user != null && user.dailyPaperNotice == 0) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_16.toString()
            )
            return
        }

        if (!PermissionUtils.canShowNotifications(NewsApplication.instance)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_7.toString()
            )
            return
        }


        val now = System.currentTimeMillis()
        val current = DateHelper.formatDmyDash(now)

        var last = ""
        try {
            // A missing or unreadable value leaves last empty, which never equals a formatted
            // date, so the push is not blocked on that account.
            last = MMKV.defaultMMKV().decodeString("last_hot_news_push_show_date") ?: ""
        } catch (ex: Exception) {
            ex.toString()
        }
        // Blocks a second show on the same calendar day as formatted by formatDmyDash.
        if (current == last) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_17.toString()
            )
            return
        }

        val pushConfig = push.getPushConfigFromJson()

        if (pushConfig == null) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_10.toString()
            )
            return
        }


        // Copies these onto the push because isScreenOff and the delay check below read them from
        // the push, not from pushConfig.
        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        // 配置为首日不展示时，天数不足2天不展示
        if (pushConfig.firstDayShow == 0 && DateHelper.getPermissionGuideDays() < 2) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_BRIGHT.toString()
            )
            return
        }

        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) { // 不在生效时间内
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_12.toString()
            )
            return
        }

        val noticeType = push.noticeType
        // Removes stored pushes of the same noticeType before saving, so each type keeps only the
        // newest push.
        FcmNotifyManager.delFcmPushNewsByNoticeType(noticeType)
        FcmNotifyManager.saveFcmPushNews(push)

        // Returns without reporting a failure; the push stays stored.
        if (isScreenOff(push.screenStatus)) {
            return
        }

        if (pushConfig.useAc == 0) { // 延迟展示
            var lastTime = 0L
            try {
                // A missing or failed read leaves lastTime at 0, so the elapsed time is large and
                // the delay check passes.
                lastTime = MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (ex: Exception) {
                ex.toString()
            }
            // showExpire is in minutes, so 30 gives 30 * 60 * 1000 = 1,800,000 ms.
            val showExpireMilli = push.showExpire * 60 * 1000
            // A push inside the delay window is dropped silently, with no failure event.
            if (System.currentTimeMillis() - lastTime < showExpireMilli) {
                return
            }
        }


        // The config JSON is parsed again here. A null result is not equal to 0, so the check
        // passes.
        if (push.getPushConfigFromJson()?.receptionDisplay == 0 && ActivityLifecycleListener.sessionStarted) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_HOME_WATCHER.toString()
            )
            // 应用在前台不展示
            return
        }

        // 若横屏需要添加判断 langscapeDisplay
        if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_6.toString()
            )
            return
        }



        pushIfAllowed(push, pushType)
    }

    /**
     * Same order of checks and results as fcmPushNightPaper.
     */
    private suspend fun fcmPushNightPaperListenNews(push: FcmPush, pushType: String) {
        val user = UserSession.currentUser
        if (user != null && user.dailyPaperNotice == 0) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_16.toString()
            )
            return
        }

        if (!PermissionUtils.canShowNotifications(NewsApplication.instance)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_7.toString()
            )
            return
        }


        val now = System.currentTimeMillis()
        val current = DateHelper.formatDmyDash(now)

        var last = ""
        try {
            last = MMKV.defaultMMKV().decodeString("last_hot_news_push_show_date") ?: ""
        } catch (ex: Exception) {
            ex.toString()
        }
        if (current == last) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_17.toString()
            )
            return
        }

        val pushConfig = push.getPushConfigFromJson()

        if (pushConfig == null) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_10.toString()
            )
            return
        }


        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        // 配置为首日不展示时，天数不足2天不展示
        if (pushConfig.firstDayShow == 0 && DateHelper.getPermissionGuideDays() < 2) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_BRIGHT.toString()
            )
            return
        }

        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) { // 不在生效时间内
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_12.toString()
            )
            return
        }

        val noticeType = push.noticeType
        FcmNotifyManager.delFcmPushNewsByNoticeType(noticeType)
        FcmNotifyManager.saveFcmPushNews(push)

        if (isScreenOff(push.screenStatus)) {
            return
        }

        if (pushConfig.useAc == 0) { // 延迟展示
            var lastTime = 0L
            try {
                lastTime = MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (ex: Exception) {
                ex.toString()
            }
            val showExpireMilli = push.showExpire * 60 * 1000
            if (System.currentTimeMillis() - lastTime < showExpireMilli) {
                return
            }
        }


        if (push.getPushConfigFromJson()?.receptionDisplay == 0 && ActivityLifecycleListener.sessionStarted) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_HOME_WATCHER.toString()
            )
            // 应用在前台不展示
            return
        }

        // 若横屏需要添加判断 langscapeDisplay
        if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", pushType,
                "PushID", push.pushId,
                "Code", PUSH_TYPE_6.toString()
            )
            return
        }



        pushIfAllowed(push, pushType)
    }



    


    /** 处理fcm推送：正在展示时放入队列，否则直接展示。 */
    fun handleFcmPush(fcmPush: FcmPush, eventFun: String) {
        // 弹窗权限检查
        if (!PermissionUtils.canShowNotifications(NewsApplication.instance)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", eventFun,
                "PushID", fcmPush.pushId,
                "Code", PUSH_TYPE_7.toString()
            )
            return
        }

        // 被拦截时直接返回
        if (PushGuard.isBlocked(NewsApplication.instance)) {
            // Returns without a failure event.
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        // The push is expired only when its age is strictly greater than pushExpireMillis; an age
        // exactly equal still passes.
        if (currentTimeMillis - fcmPush.timestamp > NewsApplication.pushExpireMillis) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", eventFun,
                "PushID", fcmPush.pushId,
                "Code", PUSH_TYPE_12.toString()
            )
            return
        }

        // An empty newsId or an empty config string is rejected before any parsing.
        if (fcmPush.newsId.isNullOrEmpty() || fcmPush.config.isEmpty()) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", eventFun,
                "PushID", fcmPush.pushId,
                "Code", PUSH_TYPE_10.toString()
            )
            return
        }

        val pushConfig = fcmPush.getPushConfigFromJson()
        // If the config fails to parse, the whole block is skipped, so nothing is shown and
        // nothing is reported.
        pushConfig?.let {
            fcmPush.screenStatus = pushConfig.screenStatus
            fcmPush.showExpire = pushConfig.showExpire

            // 配置为首日不展示时，天数不足2天不展示
            if (pushConfig.firstDayShow == 0 && DateHelper.getPermissionGuideDays() < 2) {
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type", eventFun,
                    "PushID", fcmPush.pushId,
                    "Code", PUSH_TYPE_BRIGHT.toString()
                )
                // let is inline, so this return exits handleFcmPush, not just the lambda.
                return
            }


            if (!isInTimeRange(it.startTime, it.endTime)) {
                // 不在生效时间内
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type", eventFun,
                    "PushID", fcmPush.pushId,
                    "Code", PUSH_TYPE_12.toString()
                )
                return
            }

            // Saved before the screen and foreground checks, so a push held back by them is still
            // stored.
            FcmNotifyManager.saveFcmPushNews(fcmPush)

            if (isScreenOff(fcmPush.screenStatus)) {
                return
            }

            if (fcmPush.getPushConfigFromJson()?.receptionDisplay == 0 && ActivityLifecycleListener.sessionStarted) {
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type", eventFun,
                    "PushID", fcmPush.pushId,
                    "Code", PUSH_TYPE_HOME_WATCHER.toString()
                )
                // 应用在前台不展示
                return
            }

            // 若横屏需要添加判断 langscapeDisplay
            if (fcmPush.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type", eventFun,
                    "PushID", fcmPush.pushId,
                    "Code", PUSH_TYPE_6.toString()
                )
                return
            }


            val screenStatus = fcmPush.screenStatus

            // 若正在展示
            if (isShowing) {
                // Queued because another push is already showing.
                pushQueue.offer(fcmPush)
            } else {
                // isShowing is set before showPush is called, so any push that arrives during the
                // call is queued instead of shown over the current one.
                isShowing = true
                showPush(fcmPush, screenStatus)
            }
        }
    }
}
