package com.zaldatix.android.brivobex.core.push.task

import app.push.charge.ChargePushInitializer
import app.push.PushDataSource
import device.DeviceInfo
import app.fcm.FcmNotifyManager
import app.holders.SearchHistoryRepository
import app.push.news.PushTaskListener
import app.net.errors.UserSession
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.NewsCoroutines
import app.util.PermissionUtils
import app.util.PrefsStore
import app.util.TtsEngineCheckListener
import app.util.TtsInitListener
import app.util.TtsUtil
import app.util.UpEventHelper
import app.push.weather.PushPresentWeather
import android.app.KeyguardManager
import android.content.Context
import android.speech.tts.TextToSpeech
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.network.rsp.User
import com.tencent.mmkv.MMKV
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import widget.DeskWidgetHelper

class PushNotifyTask {


    companion object {
        @JvmField
        val INSTANCE = PushNotifyTask()

    }

    lateinit var pushQueue: LinkedBlockingQueue<FcmPush> /*注意是队列，排队限制，不要同时下发多个 push*/
    lateinit var pushSettings: ChargePushInitializer
    lateinit var repository: PushDataSource
    lateinit var newsRepository: PushPresentWeather

    var isShowing = false
    var isRunning = false
    var isPending = false

    val lock = SearchHistoryRepository()


    fun checkMediaPushShow() {
        if (NewsApplication.instance.packageName != "com.zaldatix.android.brivobex.en" && NewsApplication.instance.packageName != "com.zaldatix.android.brivobex.jp.dailynews") {
            NewsCoroutines.mainScope.launch {
                //调用 TTS 方法，监听返回值是否支持
                if (!PrefsStore.getBooleanOrDefault("KEY_IS_SUPPORT_TTS_CHECK", false)) {
                    // The flag is stored before the engine is created, so the support check runs
                    // only once, even when the TextToSpeech constructor throws.
                    PrefsStore.putBoolean("KEY_IS_SUPPORT_TTS_CHECK", true)
                    val context = NewsApplication.instance
                    val listener = MediaPushCheckCallback(this@PushNotifyTask)
                    val isSamsung: Boolean = DeviceUtils.isSamsung()
                    try {
                        if (DeviceUtils.isSamsung()) { //三星，使用 google.android.tts 引擎
                            TtsUtil.tts = TextToSpeech(
                                context,
                                TtsEngineCheckListener(listener),
                                "com.google.android.tts"
                            )
                        } else {
                            TtsUtil.tts = TextToSpeech(context,
                                TtsInitListener(listener)
                            )
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } else {
                    DeviceUtils.isPlayTtsEnabled()
                    if (DeviceUtils.isPlayTtsEnabled()) {
                        val nowDateDmyStr = DateHelper.formatDmyDash(System.currentTimeMillis())
                        var isNeedPlay = false
                        var hour = 1
                        val seconds: Long = DateHelper.getSecondsOfDay()
                        // Two listening slots: 07:00 to 12:00 is slot 1 and 17:00 to 22:00 is slot
                        // 2. For example, 30600 seconds (08:30) picks slot 1. Outside both windows
                        // isNeedPlay stays false and nothing is fetched.
                        if (7 * 3600L <= seconds && seconds < 12 * 3600L) {
                            hour = 1
                            // The slot plays only when the date stored for it differs from today's
                            // dd-mm-yyyy string.
                            isNeedPlay = nowDateDmyStr != PrefsStore.getString("key_daily_listener_news_1")
                        } else if (17 * 3600L <= seconds && seconds < 22 * 3600L) {
                            hour = 2
                            isNeedPlay = nowDateDmyStr != PrefsStore.getString("key_daily_listener_news_2")
                        }
                        if (isNeedPlay) {
                            repository.getDailyTopNewsList(
                                hour,
                                ListenNewsCallback(
                                    this@PushNotifyTask,
                                    hour,
                                    nowDateDmyStr
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // 按屏幕状态类型检查锁屏状态：1 需处于锁屏中，2 需未锁屏，0/3/4/5 不限制
    fun isKeyguardBlocking(type: Int): Boolean {
        // Types not listed here, such as negative values or 6 and above, return false.
        var isKeyguardBlocking = false
        if (type == 0) {
            isKeyguardBlocking = true
        }
        if (type == 1) {
            val context = NewsApplication.instance
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            isKeyguardBlocking = (km.isKeyguardSecure())
            isKeyguardBlocking = (km.isKeyguardLocked())
            isKeyguardBlocking = (km.isDeviceLocked())
            isKeyguardBlocking = (km.isDeviceSecure())
            // Only this last assignment decides the result for type 1.
            isKeyguardBlocking = (km.isKeyguardLocked())                  //锁屏中
        }
        if (type == 2) {
            val context = NewsApplication.instance
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            isKeyguardBlocking = (km.isKeyguardSecure())
            isKeyguardBlocking = (km.isKeyguardLocked())
            isKeyguardBlocking = (km.isDeviceLocked())
            isKeyguardBlocking = (km.isDeviceSecure())
            // Only this last assignment decides the result for type 2.
            isKeyguardBlocking = (!km.isKeyguardLocked())                   //未锁屏
        }
        if (type == 3) {
            isKeyguardBlocking = true
        }
        if (type == 4) {
            isKeyguardBlocking = true
        }
        if (type == 5){
            isKeyguardBlocking = true
        }
        return isKeyguardBlocking
    }

    fun addShowCount(count: Int) {
        // Zero or negative counts leave the stored counter and its date untouched.
        if (count <= 0) {
            return
        }
        val nowDate = DateHelper.formatDmyDash(System.currentTimeMillis())
        val lastDate = PrefsStore.getString("fcm_push_show_count_date")
        var showCount = PrefsStore.getInt("fcm_push_show_count")
        // The counter resets on the first call of a new day. For example, 5 shows yesterday
        // followed by addShowCount(2) today stores 2.
        if (nowDate != lastDate) {
            showCount = 0
            PrefsStore.putString("fcm_push_show_count_date", nowDate)
        }

        showCount += count
        PrefsStore.putInt("fcm_push_show_count", showCount)
    }

    //删除老数据，每天最多执行一次
    suspend fun deleteAgoWeekNews() {
        val sessionStarted = ActivityLifecycleListener.sessionStarted
        if (sessionStarted) {              //是否正在使用中... 在使用中不删除新闻...
            return
        }
        val curDateStr = DateHelper.formatDmyDash(System.currentTimeMillis())
        var lastDateStr = ""
        try {
            // If the read fails, lastDateStr stays empty, so the deletion is attempted.
            lastDateStr = MMKV.defaultMMKV().decodeString("last_delete_old_news_time") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        if (curDateStr == lastDateStr) {   //跳过
            return
        }

        try {
            repository.deleteExpiredNews()

        } catch (t: Throwable) {
            t.printStackTrace()
            // Returning here skips the date stamp, so a failed deletion is retried on the next
            // call the same day.
            return
        }
        //最后的执行时间，执行1次就行...
        try {

            val todayDateStr = DateHelper.formatDmyDash(System.currentTimeMillis())
            MMKV.defaultMMKV().encode("last_delete_old_news_time", todayDateStr)



        }  catch (e: Exception) {
            e.toString()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    suspend fun execute() {
        DeviceInfo.registerDispatchListener(NewsApplication.instance, PushTaskListener(this))
        //刷新桌面组件
        DeskWidgetHelper.refreshDeskWidgets(false)
        // Runs after listener registration and the widget refresh, so a skipped or failing cleanup
        // does not affect either.
        deleteAgoWeekNews()
    }

    suspend fun fcmTalmeRenPush(fcmPush: FcmPush, type: String) {
        val user: User? = UserSession.currentUser //用户推送开关
        // With no logged-in user, the crime-map switch is not checked and the push continues.
        if (user != null) {
            if (user.safeMapNotice == 0) {
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type", type,
                    "PushID", fcmPush.pushId,
                    "Code", FcmNotifyManager.PUSH_TYPE_16.toString()
                )
                return
            }
        }
        if (!PermissionUtils.canShowNotifications(NewsApplication.instance)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", type,
                "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_7.toString()
            )
            return
        }
        //每天只显示一条推送
        val nowDateStr = DateHelper.formatDmyDash(System.currentTimeMillis())
        var lastDateStr = ""
        try {
            // A failed read leaves an empty date, which never matches today, so the once-a-day
            // check passes.
            lastDateStr = MMKV.defaultMMKV().decodeString("key_last_push_cirme_report_date2") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        if (nowDateStr == lastDateStr) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", type,
                "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_17.toString()
            )
            return
        }


        //推送配置
        val mcfg = fcmPush.pushConfigFromJson
        if (mcfg == null) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", type,
                "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_10.toString()
            )
            return
        }
        // Screen status and expiry are copied onto the push before it is saved below, so the
        // stored record carries them.
        fcmPush.screenStatus = mcfg.screenStatus
        fcmPush.showExpire = mcfg.showExpire

        if (mcfg.firstDayShow == 0) {
            val days = DateHelper.getPermissionGuideDays()
            if (days < 2) { //前两天不展示
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type", type,
                    "PushID", fcmPush.pushId,
                    "Code", FcmNotifyManager.PUSH_TYPE_BRIGHT.toString()
                )
                return
            }
        }


        //处于push设置时间段内
        if (isInTimeRange(mcfg.startTime, mcfg.endTime)) {
            // Earlier entries of the same notice type are removed before saving. The push is
            // stored even when a later check stops it from being shown now.
            FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
            FcmNotifyManager.saveFcmPushNews(fcmPush)
        } else {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", type,
                "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_12.toString()
            )
            return
        }
        // Unlike the other checks, this return and the cooldown return below report no failure
        // event.
        if (isScreenOff(fcmPush.screenStatus)) { //控制屏幕
            return
        }
        val limitShowTime = fcmPush.showExpire
        // The cooldown applies only when useAc is 0.
        if (mcfg.useAc == 0) {
            var lastTime: Long = 0
            try {
                // This defaults to 0 when the key is missing or the read fails, so the cooldown
                // passes.
                lastTime = MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
            }
            // showExpire is in minutes. For example, 30 gives 1,800,000 ms that must pass since
            // the last show.
            val needShowCountDownMs = limitShowTime * 60000
            if (System.currentTimeMillis() - lastTime < needShowCountDownMs) {
                return
            }
        }

        //应用在前台时是否允许展示
        val pushConfig = fcmPush.pushConfigFromJson
        if (pushConfig != null) {
            // A receptionDisplay of 0 blocks the push while a session is active in the foreground.
            if (pushConfig.receptionDisplay == 0) {
                if (ActivityLifecycleListener.sessionStarted) {
                    UpEventHelper.reportEventVarargs(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        type,
                        "PushID",
                        fcmPush.pushId,
                        "Code",
                        FcmNotifyManager.PUSH_TYPE_HOME_WATCHER.toString()
                    )
                    return
                }
            }
        }

        //横竖屏
        val pushConfig2 = fcmPush.pushConfigFromJson
        if (pushConfig2 != null) {
            // A langscapeDisplay of 0 blocks the push whenever the app is not in portrait.
            if (pushConfig2.langscapeDisplay == 0) {
                if (!NewsApplication.isPortrait) {
                    UpEventHelper.reportEventVarargs(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        type,
                        "PushID",
                        fcmPush.pushId,
                        "Code",
                        FcmNotifyManager.PUSH_TYPE_6.toString()
                    )
                    return
                }
            }
        }
        pushTalmeRenReport(fcmPush, type)
    }



}
