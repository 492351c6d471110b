package com.zaldatix.android.brivobex.core.push.task

import app.push.charge.ChargePushInitializer
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.PushConfig
import com.tencent.mmkv.MMKV
import app.fcm.FcmNotifyManager
import app.push.PushDataSource
import app.net.errors.UserSession
import sync.PushLock
import app.util.DateHelper
import app.util.PermissionUtils
import app.util.UpEventHelper
import app.push.weather.PushPresentWeather
import java.util.concurrent.LinkedBlockingQueue

class PushNotifyTask {

    companion object {
        const val Key_Fcm_Push_Last_Show_Time = "key_fcm_push_last_show_time"

        @JvmField
        val instance = PushNotifyTask()
    }

    @JvmField
    val lock = PushLock()

    @JvmField
    var isRunning = false
    @JvmField
    var isShowing = false
    @JvmField
    var isPending = false

    lateinit var repository: PushDataSource
    lateinit var newsRepository: PushPresentWeather
    lateinit var pushQueue: LinkedBlockingQueue<FcmPush>
    @JvmField
    val pushSettings = ChargePushInitializer()

    /**
     * Runs the gates in order and calls showFcmPush only if all pass. Each rejection reports
     * Sum_FcmPush_ShowFail with its own code, except the screen-off and interval checks, which
     * return without an event.
     */
    suspend fun fcmPushMorningPaper(push: FcmPush, type: String) {
        // With no current user the safe call yields null, which is not 0, so the push is not
        // blocked here.
        if (UserSession.getCurrentUser()?.dailyPaperNotice == 0) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_16}"
            )
            return
        }
        if (!PermissionUtils.canShowNotifications(NewsApplication.Instance)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_7}"
            )
            return
        }
        // prevent repeat
        val yesterday: String = DateHelper.formatDmyDash(System.currentTimeMillis())
        // A missing key or a read error becomes an empty string instead of throwing.
        val lastNoticeTime: String = try {
            MMKV.defaultMMKV().decodeString("last_morning_paper_show_date") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        if (yesterday == lastNoticeTime) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_17}"
            )
            return
        }

        val fcmPushMoreConf: PushConfig = push.pushConfigFromJson ?: kotlin.run {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_10}"
            )
            return
        }

        // Copied onto the push before it is saved, so the stored record and isScreenOff both see
        // the configured values.
        push.screenStatus = fcmPushMoreConf.screenStatus
        push.showExpire = fcmPushMoreConf.showExpire
        // While getPermissionGuideDays is 0 or 1, a config with firstDayShow 0 is rejected.
        if (fcmPushMoreConf.firstDayShow == 0 && DateHelper.getPermissionGuideDays() < 2) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_BRIGHT}"
            )
            return
        }
        if (!isInTimeRange(fcmPushMoreConf.startTime, fcmPushMoreConf.endTime)) {//无时间段
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_12}"
            )
            return
        }
        //对同类型的进行去重
        val fcmType = push.noticeType//通知类型
        // Same-type entries are removed and this push is stored before the screen, interval,
        // foreground and orientation checks. The stored copy stays even if a later check stops the
        // show.
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmType)
        FcmNotifyManager.saveFcmPushNews(push)
        if (isScreenOff(push.screenStatus)) {//关屏
            return
        }

        // The minimum gap between shows applies only when useAc is 0. showExpire is in minutes: 30
        // gives 30 * 60 * 1000 = 1,800,000 ms.
        if (fcmPushMoreConf.useAc == 0) {
            val lastTime: Long = try {
                // A read error gives 0, so the elapsed time is the whole epoch value and the gap
                // check passes.
                MMKV.defaultMMKV().decodeLong(Key_Fcm_Push_Last_Show_Time)
            } catch (e: Exception) {
                e.toString()
                0L
            }
            val interval = push.showExpire * 60 * 1000
            val currentTime = System.currentTimeMillis()
            //两次弹窗时间间隔 分钟
            if (currentTime - lastTime < interval) {
                return
            }
        }
        // Rejected only when receptionDisplay is 0 and a session has started. A null config
        // compares unequal to 0 and does not block.
        if (push.pushConfigFromJson?.receptionDisplay == 0 && ActivityLifecycleListener.sessionStarted) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_HOME_WATCHER}"
            )
            return
        }
        // When langscapeDisplay is 0, the push is held back while the app is not in portrait.
        if (push.pushConfigFromJson?.langscapeDisplay == 0 &&
            !NewsApplication.isPortrait
        ) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_6}"
            )
            return
        }
        showFcmPush(push, type)
    }

    /**
     * Uses the same gate sequence, event codes and storage keys as fcmPushMorningPaper. A change
     * to one usually needs the same change in the other.
     */
    suspend fun fcmPushMorningPaperListenNews(push: FcmPush, type: String) {
        if (UserSession.getCurrentUser()?.dailyPaperNotice == 0) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_16}"
            )
            return
        }
        if (!PermissionUtils.canShowNotifications(NewsApplication.Instance)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_7}"
            )
            return
        }
        // prevent repeat
        val yesterday: String = DateHelper.formatDmyDash(System.currentTimeMillis())
        val lastNoticeTime: String = try {
            MMKV.defaultMMKV().decodeString("last_morning_paper_show_date") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        if (yesterday == lastNoticeTime) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_17}"
            )
            return
        }

        val fcmPushMoreConf: PushConfig = push.pushConfigFromJson ?: kotlin.run {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_10}"
            )
            return
        }

        push.screenStatus = fcmPushMoreConf.screenStatus
        push.showExpire = fcmPushMoreConf.showExpire
        if (fcmPushMoreConf.firstDayShow == 0 && DateHelper.getPermissionGuideDays() < 2) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_BRIGHT}"
            )
            return
        }
        if (!isInTimeRange(fcmPushMoreConf.startTime, fcmPushMoreConf.endTime)) {//无时间段
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_12}"
            )
            return
        }
        //对同类型的进行去重
        val fcmType = push.noticeType//通知类型
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmType)
        FcmNotifyManager.saveFcmPushNews(push)
        if (isScreenOff(push.screenStatus)) {//关屏
            return
        }

        if (fcmPushMoreConf.useAc == 0) {
            val lastTime: Long = try {
                MMKV.defaultMMKV().decodeLong(Key_Fcm_Push_Last_Show_Time)
            } catch (e: Exception) {
                e.toString()
                0L
            }
            val interval = push.showExpire * 60 * 1000
            val currentTime = System.currentTimeMillis()
            //两次弹窗时间间隔 分钟
            if (currentTime - lastTime < interval) {
                return
            }
        }
        if (push.pushConfigFromJson?.receptionDisplay == 0 && ActivityLifecycleListener.sessionStarted) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_HOME_WATCHER}"
            )
            return
        }
        if (push.pushConfigFromJson?.langscapeDisplay == 0 &&
            !NewsApplication.isPortrait
        ) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type",
                type,
                "PushID",
                push.pushId,
                "Code",
                "${FcmNotifyManager.PUSH_TYPE_6}"
            )
            return
        }
        showFcmPush(push, type)
    }


}
