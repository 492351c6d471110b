/*
 * Decides whether, when and how pushed news, paper, weather, trend, crime-map, sign-in, charging
 * and resident notifications are posted, and holds the shared state that orders them. Most fcm*
 * entry points run a gate chain (user switch, notification permission, once-a-day date, config,
 * first-day rule, time window), store the push through FcmNotifyManager, and then check screen
 * status, show interval, foreground and orientation before a show step builds the notification.
 * Show steps such as pushFcmMorningPaper write last-show times and dates to MMKV or PrefsStore,
 * and the next gates read them back. handleFcmPush and showPushes pass single pushes through
 * isShowing and pushQueue so that showPush posts them one after another.
 */
package com.zaldatix.android.brivobex.core.push.task

import android.content.Intent
import app.push.news.AppConfigSync
import app.push.news.doFcmPushWork
import app.push.news.GoogleTrendPushTask
import app.push.news.NormalPushBuilder
import app.push.news.PushRetainHotTopNewsCoroutine
import app.push.news.PushRetainRelateNewsCoroutine
import app.push.news.PushRetainWeatherNewsCoroutine
import app.push.news.CancellationExceptionHandler
import app.push.news.ExceptionMessageLogger
import app.push.news.FlowSourceSelector
import app.net.errors.RetryStateHolder
import notification.NotificationListenerUtils
import repository.PushRepository
import app.push.ResultCallback
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import push.resident.ResidentRefreshReceiver
import app.update.UpdateNotificationHelper
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.NewsCoroutines
import app.util.PermissionUtils
import app.util.TtsUtil
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushResult
import com.zaldatix.android.brivobex.network.rsp.ListenNewsListInfo
import com.zaldatix.android.brivobex.service.FCMService
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.push.news.ReportPushResultCoroutine
import com.zaldatix.android.brivobex.model.FcmPush
import app.push.PushDataSource
import app.news.NewsSelector
import app.fcm.FcmNotifyManager
import java.util.concurrent.LinkedBlockingQueue
import restriction.PushRestriction
import news.CrimeMapCoroutine
import news.WeatherNewsCoroutine
import app.util.UpEventHelper
import app.push.weather.PushPresentWeather
import adhelper.AdHelper
import android.content.Context
import com.google.gson.Gson
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import app.util.UpEventHelper as Analytics
import app.util.AppScopes
import app.util.PrefsStore
import image.NotifyImageLoader
import json.GsonProvider
import loader.PushNewsLoader
import repository.PushNewsRepository
import android.app.KeyguardManager
import android.graphics.Bitmap
import com.zaldatix.android.brivobex.model.PushNews
import app.push.notify.EventTracker
import kotlin.jvm.internal.Ref.IntRef
import app.push.news.MediaPushBuilder
import json.JsonUtils
import app.net.errors.UserSession
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import json.GsonProvider as GsonUtils
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.language.LocaleManager
import app.push.notify.PushPendingIntents
import app.task.coroutines.getSignInConfigData
import app.util.NewsUiUtils
import app.util.ThemeHelper
import com.zaldatix.android.brivobex.R
import java.util.Calendar
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.location.CityLocator
import app.util.PushChannelHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.app.PendingIntent
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.intentFactory
import app.util.TimeFormatter
import app.push.news.LocalPushCallback
import app.push.charge.ChargeNotificationBuilder
import com.zaldatix.android.brivobex.model.NewsModel
import startup.StartupInitializer
import util.MediaBlacklist
import app.device.DeviceInfo
import app.push.news.PushTaskListener
import app.util.TtsEngineCheckListener
import app.util.TtsInitListener
import android.speech.tts.TextToSpeech
import com.zaldatix.android.brivobex.network.rsp.User
import widget.DeskWidgetHelper
import app.util.PermissionUtils.canShowNotifications
import app.fcm.FcmNotifyManager.PUSH_TYPE_10
import app.fcm.FcmNotifyManager.PUSH_TYPE_12
import app.fcm.FcmNotifyManager.PUSH_TYPE_16
import app.fcm.FcmNotifyManager.PUSH_TYPE_17
import app.fcm.FcmNotifyManager.PUSH_TYPE_6
import app.fcm.FcmNotifyManager.PUSH_TYPE_7
import app.fcm.FcmNotifyManager.PUSH_TYPE_BRIGHT
import app.fcm.FcmNotifyManager.PUSH_TYPE_HOME_WATCHER
import guard.PushGuard



/**
 * The keys below are MMKV keys. fcmGoogleTrendPush reads SP_LAST_PUSH_GOOGLE_TREND_TIME as a
 * timestamp for DateHelper.isToday, and fcmPushHistoryTodayPush reads
 * SP_LAST_PUSH_HISTORY_TODAY_DATE as a formatDmyDash date string.
 */
@Suppress("RestrictedApi")

private const val SP_LAST_PUSH_GOOGLE_TREND_TIME = "key_last_push_google_trend_time"
/**
 * fcmPushHistoryTodayPush compares this date with today's formatDmyDash string; this class only
 * reads it.
 */
private const val SP_LAST_PUSH_HISTORY_TODAY_DATE = "key_last_push_history_today_date"
/**
 * Holds the same string as Key_Fcm_Push_Last_Show_Time and the literal
 * "key_fcm_push_last_show_time", so all three spellings address one shared last-show time. The
 * show steps write it, and the useAc == 0 interval gates of the fcm* methods read it, so one shown
 * push holds back the next for showExpire minutes.
 */
private const val SP_FCM_PUSH_LAST_SHOW_TIME = "key_fcm_push_last_show_time"



@Suppress("RestrictedApi")
class PushNotifyTask {
    // ==================== 状态 ====================

    /** True while a push task runs; a task asked for meanwhile sets isPending and runs after it. */
    @JvmField
    var isRunning = false

    @JvmField
    var isPending = false

    /** True while an FCM push is on screen; pushes that arrive meanwhile wait in pushQueue. */
    @JvmField
    var isShowing = false

    /** 推送队列: at most 100 FCM pushes wait here, shown one after another. */
    @JvmField
    val pushQueue: LinkedBlockingQueue<FcmPush> = LinkedBlockingQueue(100)

    /**
     * Shared push data source. MediaPushCheckCallback and checkMediaPushShow fetch the listen-news
     * list through its getDailyTopNewsList, and deleteAgoWeekNews calls its deleteExpiredNews.
     */
    val repository = PushDataSource.instance

    /** The push data source, under the name the retain-push coroutines use. */
    val dataSource get() = repository

    /** Local push configs, refreshed once a day by syncPushStrategyList. */
    val pushRepository = PushNewsRepository()

    /**
     * pushHistoryToday calls loadNews on this with the push id and notice type when the push
     * carries no inline news; no other method here uses it.
     */
    val lock = PushNewsLoader()



    // ==================== 推送策略同步 ====================

    private suspend fun syncPushStrategy() {
        // Called from PushExecuteCoroutine.run on each push run. The strategy list is refreshed
        // first. setBootTime then runs before KEY_BOOT_TIME is read on the next line, so a first
        // run already sees the stored value. A boot time above zero sends the resident refresh
        // broadcast, and zero or less cancels the resident notice and its alarm.
        syncPushStrategyList()
        setBootTime()
        val bootTime = getInt(KEY_BOOT_TIME)
        // This toggle runs on every pass, whatever the boot time is.
        TopicSubscriptionManager.checkAndToggle()
        if (bootTime > 0) {
            setResidentAlarmSignup()
        } else {
            cancelResidentAlarmSignup()
        }
    }

    // ==================== 条件检查辅助方法 ====================

    /**
     * 检查是否在指定时间范围内
     *
     * @param startTime 开始时间，可以为 null 或空字符串表示无开始限制
     * @param endTime 结束时间，可以为 null 或空字符串表示无结束限制
     * @return 当前时间是否在允许的时间范围内
     */
    private fun isInTimeRange(startTime: String?, endTime: String?): Boolean {
        // Each bound is judged on its own by DateHelper, and the window holds only when both pass.
        // Example: with only endTime set, the start side passes and the result is just
        // DateHelper.isBeforeNow0(endTime).
        val inStart = if (startTime.isNullOrEmpty()) {
            true
        } else {
            DateHelper.isAfterNow0(startTime)
        }
        val inEnd = if (endTime.isNullOrEmpty()) {
            true
        } else {
            DateHelper.isBeforeNow0(endTime)
        }
        return inStart && inEnd
    }

    /**
     * 设置系统启动时间
     */
    private fun setBootTime() {
        try {
            // The boot time is written only while the stored value is zero or missing, so later
            // runs leave a positive value alone. An MMKV error leaves nothing written, and the
            // next run tries again.
            val boot = MMKV.defaultMMKV().decodeInt(KEY_BOOT_TIME, 0)
            if (boot <= 0) {
                MMKV.defaultMMKV().encode(KEY_BOOT_TIME, DeviceUtils.getBootTimeMillis(NewsApplication.getInstance()))
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * 显示常驻推送
     */
    private fun setResidentAlarmSignup() {
        // This broadcast carries no INTENT_KEY_STATUS extra, unlike the one
        // RefreshResidentPushCoroutine sends, so the receiver gets only the plain refresh action.
        val refresh = Intent(ResidentRefreshReceiver.ACTION_RESIDENT_REFRESH)
        NewsApplication.getInstance().sendBroadcast(refresh)
    }

    /**
     * 取消常驻推送
     */
    private fun cancelResidentAlarmSignup() {
        NotificationHelper.cancelNotesNotification()
        // 取消 Alarm
        val intent = Intent(ResidentRefreshReceiver.ACTION_RESIDENT_REFRESH)
        // The PendingIntent is rebuilt with the same action and RESIDENT_REFRESH_REQUEST_CODE
        // because AlarmManager.cancel removes only alarms whose PendingIntent matches on request
        // code and intent. Changing either one here would leave a scheduled refresh in place.
        val pendingIntent = android.app.PendingIntent.getBroadcast(
            NewsApplication.getInstance(),
            PendingIntentConstants.RESIDENT_REFRESH_REQUEST_CODE,
            intent,
            PendingIntentConstants.SAFE_FLAGS
        )
        if (pendingIntent != null) {
            val alarmManager = NewsApplication.getInstance()
                .getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager
            alarmManager.cancel(pendingIntent)
        }
    }

    // ==================== 执行 ====================

    private class PushExecuteCoroutine(private val task: PushNotifyTask) : BasePushCoroutine() {
        /**
         * One push run. It refreshes the app config at most once per calendar day, syncs the push
         * strategy and the resident notice, may start an update check, and then reports the user
         * type and checks the FCM token. KEY_APP_CONFIG_UPDATE_DATE is compared with today's
         * formatDmyDash string, and curDate is handed to AppConfigSync; this run does not write
         * the key itself.
         */
        override suspend fun run() {
            val lastFetchDate = getString(KEY_APP_CONFIG_UPDATE_DATE)
            val curDate = DateHelper.formatDmyDash(System.currentTimeMillis())
            if (lastFetchDate != curDate) {
                // The emitted config goes to AppConfigSync(curDate).sync, and failures go to
                // ExceptionMessageLogger. syncPushStrategy follows in either case.
                RetryStateHolder.instance.collectFlow(
                    flow = RetryStateHolder.instance.requestFlow { FlowSourceSelector(this) },
                    options = RequestOptions(
                        ignoreErrors = true,
                        filter = CancellationExceptionHandler()
                    ),
                    onError = ExceptionMessageLogger,
                    onEmit = { AppConfigSync(curDate).sync(it) }
                )
            }
            task.syncPushStrategy()
            if (PermissionUtils.isNotificationEnabled(NewsApplication.getInstance())) {
                // This return ends the whole run. When notifications are enabled and the listener
                // notice is showing, reportUserType and checkToken below are skipped.
                if (NotificationListenerUtils.isNotificationListenerShow(NewsApplication.getInstance())) return
                if (UpdateNotificationHelper.shouldCheckUpdate()) {
                    // The update check runs in its own IO coroutine and is not joined, so the run
                    // goes on to reportUserType without waiting for it.
                    CoroutineScope(Dispatchers.IO + NewsCoroutines.commonExceptionHandler).launch {
                        if (DeviceUtils.hasPlayComponent(NewsApplication.getInstance())) {
                            FirebaseInAppUpdate.checkUpdate()
                        }
                    }
                }
            }
            NewsApplication.reportUserType()
            FCMService.checkToken()
        }
    }

    // ==================== 常驻推送 ====================

    private class RefreshResidentPushCoroutine(
        private val type: Int,
        private val task: PushNotifyTask
    ) : BasePushCoroutine() {
        override suspend fun run() {
            // Gates for one resident refresh of the given type. Types 3, 4 and 5 each have their
            // own last-show key. The refresh stops when no boot time is stored, when the user's
            // hotNewsNotice is 0, or when the config fetched under "8" is null. A null user passes
            // the hotNewsNotice check, because the safe call yields null, not 0.
            if (getInt(KEY_BOOT_TIME) <= 0) {
                return
            }
            if (UserSession.getUser()?.hotNewsNotice == 0) {
                return
            }
            val config = PushRepository.instance.api.fetchPushConfig("8", type)
            config?.run {
                // With firstDayShow 0, the notice waits until permissionGuideDays reaches 2. Any
                // other firstDayShow value allows it from the first day.
                if (firstDayShow == 0 && DateHelper.permissionGuideDays < 2) {
                    // 首次展示天数不足2
                    return
                }
                // receptionDisplay 0 blocks the refresh only while the app is in the foreground;
                // other values allow it in the foreground too.
                if (receptionDisplay == 0) {
                    if (ActivityLifecycleListener.isAppForeground) {
                        return
                    }
                }
                if (langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    // 横屏状态, 横屏不展示
                    return
                }
                // showExpire is in minutes. For example, 30 becomes 30 * 60 * 1000 = 1,800,000 ms.
                val interval = this.showExpire * 60 * 1000
                val now = System.currentTimeMillis()
                // For any type other than 3, 4 or 5, lastTime is now. The gap is then 0, and the
                // refresh goes on only when interval is 0 or less.
                val lastTime = when (type) {
                    3 -> {
                        getLong(KEY_LAST_RESIDENT_PUSH_SHOW_TIME)
                    }

                    4 -> {
                        getLong(KEY_LAST_UNLOCK_RESIDENT_PUSH_SHOW_TIME)
                    }

                    5 -> {
                        getLong(KEY_LAST_HOME_RESIDENT_PUSH_SHOW_TIME)
                    }

                    else -> now
                }
                // Example: showExpire 30 with the last show 20 minutes ago gives 1,200,000 <
                // 1,800,000, so this refresh is skipped.
                if (now - lastTime < interval) {
                    return
                }
                if (task.isInTimeRange(this.startTime, this.endTime)) {
                    // With notifications on, the refresh goes to ResidentRefreshReceiver with the
                    // type as INTENT_KEY_STATUS. The type's last-show time is not updated on this
                    // path.
                    if (PermissionUtils.isNotificationEnabled(NewsApplication.getInstance())) {
                        val app = NewsApplication.getInstance()
                        val intent =
                            Intent(ResidentRefreshReceiver.ACTION_RESIDENT_REFRESH)
                        intent.putExtra("INTENT_KEY_STATUS", type)
                        app.sendBroadcast(intent)
                    } else {
                        // With notifications off, the type's last-show time is reset to 0. Once
                        // permission returns, the next run's interval check then measures from
                        // zero and passes at once.
                        when (type) {
                            3 -> {
                                putLong(KEY_LAST_RESIDENT_PUSH_SHOW_TIME, 0L)
                            }

                            4 -> {
                                putLong(KEY_LAST_UNLOCK_RESIDENT_PUSH_SHOW_TIME, 0L)
                            }

                            5 -> {
                                putLong(KEY_LAST_HOME_RESIDENT_PUSH_SHOW_TIME, 0L)
                            }
                        }
                    }
                }
            }
        }
    }

    // ==================== 媒体推送 ====================


    private inner class MediaPushCheckCallback(private val task: PushNotifyTask) : TtsUtil.TtsInitCallback {
        /**
         * Called when the TTS engine check finishes. The status argument is not consulted; only
         * DeviceUtils.isPlayTtsEnabled decides. Seconds of the day pick the slot: 25200 until
         * 43200 is 07:00 to before 12:00 (type 1), and 61200 until 79200 is 17:00 to before 22:00
         * (type 2). Outside both windows, autoShow stays false and nothing is fetched.
         */
        override fun onInit(status: Boolean) {
            if (!DeviceUtils.isPlayTtsEnabled()) return
            val newsDate = DateHelper.formatDmyDash(System.currentTimeMillis())
            var autoShow = false
            var autoType = 1
            val daySeconds = DateHelper.getSecondsOfDay()
            if (daySeconds in 25200L until 43200L) {
                autoType = 1
                val lastDate = getString(KEY_DAILY_LISTENER_NEWS_1)
                // Each slot is used once per day. When the stored date for the slot already equals
                // today's formatDmyDash string, nothing is fetched. This callback only reads the
                // slot keys.
                if (newsDate != lastDate) {
                    autoShow = true
                }
            } else if (daySeconds in 61200L until 79200L) {
                autoType = 2
                val lastDate = getString(KEY_DAILY_LISTENER_NEWS_2)
                if (newsDate != lastDate) {
                    autoShow = true
                }
            }
            if (autoShow) {
                // getDailyTopNewsList is launched on appScope because onInit does not suspend. Its
                // result reaches showListenNews through ListenNewsCallback, with the slot type and
                // today's date.
                NewsCoroutines.appScope.launch {
                    task.repository.getDailyTopNewsList(autoType, ListenNewsCallback(task, autoType, newsDate))
                }
            }
        }
    }

    /**
     * Bridges getDailyTopNewsList to showListenNews. The date string passed in becomes the
     * noticeType argument of showListenNews. onFailure is empty, so a failed fetch leaves no push
     * and no failure event.
     */
    private inner class ListenNewsCallback(
        private val task: PushNotifyTask,
        private val type: Int,
        private val date: String
    ) : ResultCallback<ListenNewsListInfo> {
        override fun onSuccess(info: ListenNewsListInfo) {
            task.showListenNews(type, info, date)
        }

        override fun onFailure() {
        }
    }

    // ==================== 通用 Coroutine 基类 ====================

    /** 推送协程任务基类 */
    private abstract class BasePushCoroutine {
        /**
         * Subclasses put one unit of push work here. Callers invoke run() inside a coroutine they
         * already have, as updateTaskState, executePushRun and showNewsReport do.
         */
        abstract suspend fun run()
    }

    // ==================== 展示上报 ====================

    private class ShowNewsReportCoroutine(private val news: News) : BasePushCoroutine() {
        /**
         * Reports one shown news: a single PushResult built from the news id and event id, sent
         * under show_news_list with show_count 1. onError and onEmit are empty, so the outcome of
         * the report is not logged here.
         */
        override suspend fun run() {
            val resultList = ArrayList<PushResult>()
            resultList.add(PushResult(news.newsId.toString(), news.eventId))
            val map = HashMap<String, Any>()
            map["show_count"] = 1
            map["show_news_list"] = resultList
            RetryStateHolder.instance.collectFlow(
                flow = RetryStateHolder.instance.requestFlow {
                    reportPushResult(map)
                },
                options = RequestOptions(
                    ignoreErrors = true,
                    filter = ErrorPredicate { e -> e is CancellationException }
                ),
                onError = { },
                onEmit = { }
            )
        }
    }


    /**
     * Sends the accumulated push results through ReportPushResultCoroutine.reportPushResults on
     * the IO dispatcher. An empty list sends nothing. The outer mainScope job waits for its IO
     * child, but the caller returns at once because the launch is not awaited.
     */
    fun launchProcessing(list: List<PushResult>) {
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
        // Walks the stored pushes picked for showType. For each push it reports why it cannot
        // show, deletes it, shows it through a type-specific step, or queues it. Permission and
        // PushRestriction are checked once for the whole list. isShowing is cleared first, so the
        // first queued-type push of this pass goes straight to showPush.
        if (!PermissionUtils.canShowNotifications(NewsApplication.instance)) {
            return
        }
        if (PushRestriction.isRestricted(NewsApplication.instance)) {
            return
        }
        val today = DateHelper.formatDmyDash(System.currentTimeMillis())
        isShowing = false
        queue.forEach { fcmPush ->
            val pType = getNoticeTypeName(fcmPush.group.toInt(), fcmPush.noticeType)
            // expire is showExpire in milliseconds. For notice types 5, 6 and 7, a config with
            // useAc 1 sets overTime false, which switches the interval check below off.
            val expire = fcmPush.showExpire * 60 * 1000
            val now = System.currentTimeMillis()
            var overTime = true
            if (fcmPush.noticeType == "5" || fcmPush.noticeType == "6" || fcmPush.noticeType == "7") {
                val config = fcmPush.getPushConfigFromJson()
                if (config?.useAc == 1) {
                    //useAc 为 1 时不检查展示间隔
                    overTime = false
                }
            }
            var lastShowTime = 0L

            // The interval key follows the push's screenStatus. Statuses 3 and 4 have their own
            // last-show keys, and every other status shares key_fcm_push_last_show_time. A
            // bright-screen push is therefore not held back by an unlock push shown a minute
            // earlier.
            val key = when (fcmPush.screenStatus) {
                3 -> "key_bright_push_last_show_time"
                4 -> "key_unlock_push_last_show_time"
                else -> "key_fcm_push_last_show_time"
            }
            try {
                lastShowTime = MMKV.defaultMMKV().decodeLong(key)
            } catch (e: Exception) {
                e.toString()
            }
            // A plain return leaves showPushes itself. When one push is still inside its interval,
            // the pushes after it in the list are not examined in this pass.
            if (now - lastShowTime < expire && overTime) {
                return
            }
            // Notice types 15, 16, 17, 3, 9, 10 and 12 go to the else branch, which sends them to
            // showPush or pushQueue. Every other type must be dated today and is routed by
            // noticeType below.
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
                // A push whose date differs from today is reported with PUSH_TYPE_13 and deleted
                // by push id. return@forEach then moves on to the next push in the list.
                if (today != DateHelper.formatDmyPlain(fcmPush.timestamp)) {
                    //非当天的这些 推送数据 不处理直接删除
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_13.toString()
                    )
                    FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                    return@forEach
                }
                val config = fcmPush.getPushConfigFromJson()
                // After reporting, receptionDisplay 0 while a session is started and
                // langscapeDisplay 0 in landscape each end the whole pass with a plain return. The
                // push itself stays stored.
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

                // Each routed type deletes its push when the config's time window is closed. A
                // null config skips the branch and leaves the push stored. Types 31, 26 and 25
                // test the window with PushPresentWeather's isInTimeRange, and the others use this
                // class's. A type without a branch here is neither shown nor deleted.
                when (fcmPush.noticeType) {
                    "5" -> {
                        // 5 早报
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                // Types 5 and 18 both reach pushFcmMorningPaper through
                                // pushMorningPaper and differ only in the event name. Type 18
                                // shows just the first news item, as a single notice.
                                pushMorningPaper(fcmPush, "New_MorningPaper")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "6" -> {
                        // 6 当日头条
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                // Types 6 and 19 both reach pushFcmEveningNews. Type 19 shows just
                                // the first news item, as a single notice.
                                pushTopNews(fcmPush, "New_Topnews")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "7" -> {
                        // 7 历史上的今天
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushHistoryToday(fcmPush)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "31" -> {
                        // 31 未来天气推送
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (PushPresentWeather.instance.isInTimeRange(push.startTime, push.endTime)) {
                                PushPresentWeather.instance.futureWeatherPush(fcmPush)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "30" -> {
                        // 30 当日天气预报
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                PushPresentWeather.instance.startTodayWeatherFcmPush(fcmPush)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }

                    "26" -> {
                        // 26 恶劣天气预警
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (PushPresentWeather.instance.isInTimeRange(push.startTime, push.endTime)) {
                                // With isMuteChannel false, a queued bad-weather push uses the
                                // normal or max-flag channel and must pass the screen check in
                                // pushWeatherWarning.
                                pushBadWeather(fcmPush, "New_BadWeather_Local", false)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "25" -> {
                        // 25 Google 热搜
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (PushPresentWeather.instance.isInTimeRange(push.startTime, push.endTime)) {
                                pushGoogleTrends(fcmPush, "Google_Trends")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "22" -> {
                        // 22 刑侦地图推送
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushTalmeRen(fcmPush, "New_TalmeRen")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "19" -> {
                        // 19 头条播报
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushTopNews(fcmPush, "ListenNews_Topnews")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                    "18" -> {
                        // 18 早报播报内容推送
                        fcmPush.getPushConfigFromJson()?.also { push ->
                            if (isInTimeRange(push.startTime, push.endTime)) {
                                pushMorningPaper(fcmPush, "ListenNews_MorningPaper")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                            }
                        }
                    }
                }
            } else {
                // Pushes dated another day are dropped here only when getFcmPushDatesEffective
                // returns 1. Any other value lets older pushes through to the expiry check below.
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
                val config = fcmPush.getPushConfigFromJson()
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
                // A push older than getPushExpireMillis is reported with PUSH_TYPE_12 and ends the
                // pass. Unlike pushes dropped by the date check above, it is not deleted.
                if (System.currentTimeMillis() - fcmPush.timestamp > NewsApplication.getPushExpireMillis()) {
                    UpEventHelper.onEvent(
                        "Sum_FcmPush_ShowFail",
                        "Type", pType,
                        "PushID", fcmPush.pushId,
                        "Code", FcmNotifyManager.PUSH_TYPE_12.toString()
                    )
                    return
                }
                fcmPush.getPushConfigFromJson()?.also { push ->
                    if (isInTimeRange(push.startTime, push.endTime)) {
                        // While one push is on screen, the next waits in pushQueue. offer returns
                        // false once the queue holds 100, so any further push is dropped without a
                        // report.
                        if (isShowing) {
                            //正在展示时加入队列等待
                            pushQueue.offer(fcmPush)

                            return@forEach
                        }
                        // isShowing is set before showPush, so a push that reaches handleFcmPush
                        // during the show is queued. showPush clears the flag on each of its
                        // exits.
                        isShowing = true
                        showPush(fcmPush, showType)
                    } else {
                        FcmNotifyManager.delFcmPushNewsByPushId(fcmPush.pushId)
                    }
                }
            }
        }
    }

    /**
     * Returns the news a pending deep link left behind. Once deep_link_push is true, the method
     * returns null at once, even when the weather or crime-map flags are set. A stored news JSON
     * that parses is returned and the flag is set, so the next call skips it. Otherwise the
     * weather flag, then the crime-map flag, each yield a placeholder News with only its type set.
     * With none of these, the result is null.
     */
    fun getDeepLinkNews(): News? {
        val deepLinkPush = try {
            MMKV.defaultMMKV().decodeBool("deep_link_push", false)
        } catch (e: Exception) {
            false
        }
        if (deepLinkPush) return null
        val news: News? = try {
            val newsText = try {
                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                ""
            }
            // A parse failure is caught and treated as no news, so the method goes on to the flag
            // checks below.
            GsonProvider.getGson().fromJson(newsText, News::class.java)
        } catch (e: Exception) {
            null
        }
        if (news != null) {
            try {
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
        // This method reads the weather and crime-map flags but does not clear them. Each call
        // returns the same placeholder while its flag stays true, and weather is checked first.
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
    suspend fun syncPushStrategyList() {
        // The date stamp is written only after a non-empty list has been saved. A failed or empty
        // fetch therefore leaves the old configs in place, and a later call on the same day tries
        // again.
        val time = DateHelper.formatDate(System.currentTimeMillis())
        val last = try {
            MMKV.defaultMMKV().decodeString("key_push_strategy_update_date") ?: ""
        } catch (e: Exception) {
            ""
        }
        if (last == time) return
        // Either an exception in the result or a null or empty list ends the refresh here.
        val net = RetryStateHolder.instance.executeWithConfig { getPushStrategyList() }
        val newList = net.data?.data?.list
        if (net.exception != null || newList.isNullOrEmpty()) {
            return
        }
        newList ?: return
        // The old configs are cleared only once a new non-empty list is in hand, and then they are
        // replaced in full.
        pushRepository.clearConfigs()
        pushRepository.saveConfigs(newList)
        try {
            MMKV.defaultMMKV().encode("key_push_strategy_update_date", time)
        } catch (e: Exception) {
        }
    }

    fun showNewsPush(context: Context, news: News, config: PushConfig) {
        // Loads the news cover and then builds and posts the notification through
        // showNewsNotification (NormalPushBuilder). The bitmap in the callback is nullable and is
        // passed on as it is.
        NotifyImageLoader.loadNewsBitmap(news) { bitmap ->
            showNewsNotification(context, news, config, bitmap)
        }
    }

    fun showListenNews(pushType: Int, info: ListenNewsListInfo, noticeType: String) {
        // Only the first item of the list supplies the lead news and the cover, scaled to 344. A
        // null or empty list posts nothing. The whole info object goes on, so MediaPushBuilder
        // gets the full list.
        info.list?.firstOrNull()?.let { preNews ->
            NotifyImageLoader.loadScaledNewsBitmap(preNews, 344f) { bitmap ->
                showListenNewsNotification(pushType, noticeType, preNews, info, bitmap)
            }
        }
    }

    fun launchPushTask(noticeType: Int, fcmPush: FcmPush? = null) {
        // Runs doFcmPushWork on AppScopes.scope and returns at once. checkForcePush calls it with
        // only the type, so fcmPush is null there.
        AppScopes.scope.launch {
            doFcmPushWork(noticeType, this@PushNotifyTask, fcmPush)
        }
    }

    // Types 3 and 4 have no fallback; others fall back to the config of type 0
    suspend fun getLocalPushConfig(noticeType: String, pushType: Int): PushConfig? {
        // Example: notice "102" with pushType 5 and no stored config returns the type-0 config.
        // With pushType 3, the same lookup returns null.
        val localPushConfig = pushRepository.getConfig(noticeType, pushType)
        if (pushType == 3 || pushType == 4)
            return localPushConfig
        return localPushConfig ?: pushRepository.getConfig(
            noticeType,
            0
        )
    }

    fun parseMorningNightNews(fcmPush: FcmPush): List<News> {
        // Turns the push's news JSON into News items. Per-item fields come from each entry, and
        // push-wide fields (push id, notice type, jump page, data id, day time) come from the
        // push. A non-numeric newsId makes toLong throw NumberFormatException out of this method.
        // After the loop, the raw JSON, the id list and a from-FCM flag are stored in PrefsStore,
        // also when the list is empty.
        val newsList = mutableListOf<News>()
        val ids = mutableListOf<Long>()

        fcmPush.getNewsListFromJson()?.forEach { pushNews ->
            News().apply {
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
        // The ids are stored in the same order as newsList, so the two line up entry by entry.
        PrefsStore.apply {
            putString("morning_night_news_json", fcmPush.newsList)
            putList("morning_night_news", ids)
            putBoolean("morning_night_news_from_fcm", true)
        }
        return newsList
    }

    suspend fun pushHistoryToday(fcmPush: FcmPush, ) {
        // Shows the history-today notice. showPushes reaches this method for notice type 7 through
        // a different permission check, so permission is tested here again. Without a news or a
        // parsed config, nothing is shown and no failure is reported.
        if (!PermissionUtils.isNotificationEnabled(NewsApplication.getAppContext())) {
            Analytics.logEventParams(
                "Sum_FcmPush_ShowFail",
                "Type", "New_HistoryToday",
                "PushID", fcmPush.pushId, "Code", FcmNotifyManager.CODE_NOTIFY_DISABLED.toString()
            )
            return
        }

        // All three fields must be non-empty for the inline path. newsId, noticeType, group and
        // resId are then parsed with toLong or toInt, which throw on non-numeric text.
        val news = if (fcmPush.newsId.isNotEmpty() && fcmPush.title.isNotEmpty() && fcmPush.content.isNotEmpty()) {
            News().apply {
                newsId = fcmPush.newsId.toLong()
                pushNewsType = fcmPush.newsType
                pushId = fcmPush.pushId
                noticeType = fcmPush.noticeType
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
                // The inline news is stored as JSON together with a from-FCM flag, and
                // key_push_history_today_news_local_id is set to 0. A serialization failure stores
                // the empty string.
                val jsonString = try {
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
        news ?: return
        val pushConfig = fcmPush.getPushConfigFromJson() ?: return
        // In both paths the cover is loaded at 344 x 180 from the push's imgUrl.
        // HistoryTodayNotifyCallback then builds the notice with whatever bitmap arrives.
        NotifyImageLoader.loadBitmap(fcmPush.imgUrl, 344f, 180f) { bitmap ->
            HistoryTodayNotifyCallback(this, fcmPush, news, pushConfig).invoke(bitmap)
        }
    }

    suspend fun pushTalmeRenReport(fcmPush: FcmPush, noticeType: String) {
        // The raw report JSON is stored before the null check, so it is kept even when the report
        // does not parse. The config and the screen status then gate the show.
        // showCrimeReportNotification with type 1 returns 0 on success, or an error code that is
        // reported as the failure Code.
        val report = fcmPush.getTalmeRenReportFromJson()
        PrefsStore.putString("INTENT_KEY_CRIME_REPORT_JSON", fcmPush.talmeRenReportJson)
        report ?: return
        val pushConfig = fcmPush.getPushConfigFromJson() ?: return
        //检测锁屏状态
        if (!isKeyguardBlocking(fcmPush.screenStatus)) {
            // isKeyguardBlocking is false here when the lock state does not match screenStatus 1
            // or 2, or when the status is outside 0 to 5. This case is reported as
            // CODE_SCREEN_LOCKED.
            Analytics.logEventParams(
                "Sum_FcmPush_ShowFail",
                "Type", noticeType,
                "PushID", fcmPush.pushId, "Code", FcmNotifyManager.CODE_SCREEN_LOCKED.toString()
            )
            return
        }
        val code = showCrimeReportNotification(report, 1, pushConfig, fcmPush.pushId, noticeType)
        if (code != 0) {
            Analytics.logEventParams(
                "Sum_FcmPush_ShowFail",
                "Type", noticeType,
                "PushID", fcmPush.pushId, "Code", code.toString()
            )
        } else {
            //记录推送时间和日期
            PrefsStore.putLong("key_last_push_cirme_report_time2", System.currentTimeMillis())
            // fcmTalmeRenPush reads key_last_push_cirme_report_date2 for its once-a-day check.
            PrefsStore.putString("key_last_push_cirme_report_date2", DateHelper.formatDate(System.currentTimeMillis()))
            //如果是预加载广告则预拉新一条广告位
            fcmPush.getPushConfigFromJson()?.let {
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

            // With useAc 0, screenStatus 4 and 3 also stamp their own keys, which showPushes and
            // showPush read for those screen types. With useAc 1, only the shared key above is
            // written.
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

    /**  晚报 */
    private suspend fun pushFcmEveningNews(push: FcmPush, eventFun: String) {

        // Shows an evening paper. The news list must parse from the push JSON and be non-empty,
        // and the config must parse; otherwise the method returns without a report. Notice type 19
        // shows only the first item as a single notice with tag 2, and other types show the whole
        // list with morning false. Only ret == 0 counts as shown.
        val hasNewsJson = !push.getNewsListFromJson().isNullOrEmpty()
        // parseMorningNightNews writes the morning_night_news keys here, before the screen check
        // below, so they are overwritten even when nothing ends up shown.
        val newsList = if (hasNewsJson) {
            push.newsList
            parseMorningNightNews(push)
        } else null

        if (newsList.isNullOrEmpty()) return
        val size = newsList.size

        val pushConfig: PushConfig = push.getPushConfigFromJson() ?: return
        // The lock-state check comes after parsing. A mismatch is reported as PUSH_TYPE_UNLOCK,
        // and nothing is shown.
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
        // On success, ads reload when preLoadAds is 1 and the show events fire.
        // key_fcm_push_last_show_time and last_hot_news_push_show_date are written, and
        // fcmPushNightPaper reads the date for its once-a-day check. All stored pushes of this
        // notice type are then deleted, and the daily count goes up by one.
        if (ret == 0) {
            if (push.getPushConfigFromJson()?.preLoadAds == 1) {
                AdHelper.reloadAds()
            }
            UpEventHelper.reportEventWithArgs("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
            // 每次弹出保存弹窗时间
            val nowTime = System.currentTimeMillis()
            PrefsStore.putLong(
                "key_fcm_push_last_show_time",
                nowTime
            )
            PrefsStore.putString(
                "last_hot_news_push_show_date",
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
            // The failure Code is ret: PUSH_TYPE_LOCK from showHotNewsNotification, or whatever
            // showNewsNotice returned.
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

        // Same flow as pushFcmEveningNews, with three differences: notice type 18 is the
        // single-item case (tag 1), morning is true for the list, and last_morning_paper_show_date
        // is the stamp. fcmPushMorningPaper and its listen variant compare that stamp with today.
        val hasNewsJson = !push.getNewsListFromJson().isNullOrEmpty()
        val newsList = if (hasNewsJson) {
            push.newsList
            parseMorningNightNews(push)
        } else null

        if (newsList.isNullOrEmpty()) return
        val size = newsList.size

        val pushConfig: PushConfig = push.getPushConfigFromJson() ?: return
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
        // Only the first parsed item is shown for type 18. Its noticeType and pushType are set to
        // 18 so the notice carries the listen-paper type.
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
            if (push.getPushConfigFromJson()?.preLoadAds == 1) {
                AdHelper.reloadAds()
            }

            UpEventHelper.reportEventWithArgs("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
            val nowTime = System.currentTimeMillis()
            PrefsStore.putLong(
                "key_fcm_push_last_show_time",
                nowTime
            )
            // One successful morning paper of either variant sets this date, which blocks both
            // morning gates for the rest of the day.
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
     * Shows the Google-trend push. The first PushNews of the push's list, or null, supplies the 52
     * x 52 icon URL. When the image callback fires, showPushWithImage hands everything to
     * GoogleTrendPushTask, whether or not the load succeeded.
     */
    private suspend fun pushFcmWithImage(push: FcmPush, eventFun: String) {

        fun getNewsInfo(): PushNews? {
            val json = push.getNewsListFromJson()
            return if (json != null) {
                json.firstOrNull()
            } else null
        }

        val newsItem = getNewsInfo()

        push.content
        JsonUtils.toJson(newsItem)

        // A config that does not parse ends the method before any image is requested.
        val pushConfig: PushConfig = push.getPushConfigFromJson() ?: return

        EventTracker.loadBitmapSimple(newsItem?.imgUrl ?: "", 52f, 52f, object : ImageCallback {
            override fun onResult(bm: Bitmap?, url: String, isSuccess: Boolean) {
                showPushWithImage(push, newsItem, pushConfig, eventFun, bm)
            }
        })
    }

    /**
     * Returns the showNewsImage result as it stands when loadNewsImageForPush returns. If the
     * image callback has already run, that value is the show result; if not, the IntRef still
     * holds 0. pushFcmMorningPaper passes tag 1 for type 18, and pushFcmEveningNews passes tag 2
     * for type 19.
     */
    fun showNewsNotice(
        mBigNews: News?,
        config: PushConfig,
        tag: Int,
        eventFun: String,
    ): Int {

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

    /**
     * Shows one FCM push and then hands on to the next queued push. When the queue is empty, it
     * instead reports the saved push results and adds them to the daily count. Every path clears
     * isShowing. pushType picks the interval key: 3 bright, 4 unlock, otherwise the shared FCM
     * key. Inside the interval, the push is dropped and the queue is left as it is.
     */
    fun showPush(push: FcmPush, pushType: Int) {
        var lastShowPushTime = 0L
        when (pushType) {
            3 -> {
                lastShowPushTime = try {
                    MMKV.defaultMMKV().decodeLong("key_bright_push_last_show_time")
                } catch (e: java.lang.Exception) {
                    e.toString()
                    0L
                }
            }
            4 -> {
                lastShowPushTime = try {
                    MMKV.defaultMMKV().decodeLong("key_unlock_push_last_show_time")
                } catch (e: java.lang.Exception) {
                    e.toString()
                    0L
                }
            }
            else -> lastShowPushTime = try {
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: java.lang.Exception) {
                e.toString()
                0L
            }
        }
        val now = System.currentTimeMillis()
        val showTimeInterval = push.showExpire * 60 * 1000 // 推送展示时间间隔（毫秒）
        DateHelper.formatDateTime(now)
        DateHelper.formatDateTime(lastShowPushTime)
        // Example: showExpire 10 (600,000 ms) with the last show 4 minutes ago gives 240,000 <
        // 600,000, so this push is not shown.
        if (now - lastShowPushTime < showTimeInterval) {
            push.screenStatus
            push.showExpire
            // 上一条推送才展示过，未到展示的时间间隔
            isShowing = false
        } else {
            //获取之前的保存的打开推送数据
            val savedPushResults = ArrayList<PushResult>()
            // Saved results are MMKV entries key_push_result_list0, key_push_result_list1, and so
            // on, with the count under key_push_result_list_array_index. Each entry is one
            // PushResult as JSON.
            var savedTempValue = ""
            try {
                val size = try {
                    MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                } catch (e: java.lang.Exception) {
                    e.toString()
                    0
                }
                for (index in 0 until size) {
                    savedTempValue = try {
                        MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                    } catch (e: java.lang.Exception) {
                        e.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(savedTempValue)) {
                        val gson: Gson = GsonUtils.getGson()
                        savedPushResults.add(gson.fromJson(savedTempValue, object : TypeToken<PushResult>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                // Any read or parse error records the raw entry with Crashlytics and removes every
                // entry and the count. A corrupt list is therefore dropped rather than read again
                // next time.
                try {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("User", UserSession.currentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey(
                            "Data",
                            "MMKV getArray key key_push_result_list, tempValue $savedTempValue, class ${PushResult::class}"
                        )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    val size = try {
                        MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                    } catch (e2: java.lang.Exception) {
                        e2.toString()
                        0
                    }
                    for (index in 0 until size) {
                        mmkv.removeValueForKey("key_push_result_list$index")
                    }
                    mmkv.removeValueForKey("key_push_result_list_array_index")
                } catch (e2: java.lang.Exception) {
                    e2.toString()
                }
            }
            // mPushResultList is the list as read before the show. The locked and no-config
            // branches below read the store again instead of using it.
            var mPushResultList: List<PushResult> = savedPushResults.toMutableList()

            val noticeTypeName = getNoticeTypeName(push.group.toInt(), push.noticeType)
            // A config that does not parse skips the image load and leads to the PUSH_TYPE_10
            // branch below.
            val pushConfig = push.getPushConfigFromJson()
            if (pushConfig != null) {
                pushConfig.toString()
                if (isKeyguardBlocking(push.screenStatus)) {
                    // The cover is loaded at 344 x 180. With no bitmap, the callback reports
                    // failure with pushType as Code; otherwise it posts the lock notification.
                    EventTracker.loadBitmapSimple(
                        push.imgUrl,
                        344f,
                        180f,
                        object : EventTracker.BitmapLoadCallback {
                            override fun onBitmapLoaded(loadBitmap: Bitmap?) {
                                val pushTypeStr = pushType.toString()
                                if (loadBitmap == null) {
                                    // 无封面图，不展示此推送
                                    UpEventHelper.reportEventVarargs(
                                        "Sum_FcmPush_ShowFail",
                                        *arrayOf<String>(
                                            "Type",
                                            noticeTypeName,
                                            "PushID",
                                            push.pushId,
                                            "Code",
                                            pushTypeStr
                                        )
                                    )
                                    isShowing = false
                                    // 这种情况下需要展示另外一条推送
                                    if (pushQueue.isEmpty()) {
                                        // When nothing is queued, the saved results are reported
                                        // and counted. Otherwise the next push is polled and shown
                                        // with its own screenStatus as pushType, which calls
                                        // showPush again.
                                        launchProcessing(mPushResultList)
                                        addShowCount(mPushResultList.size)
                                    } else {
                                        val nextPush = pushQueue.poll()
                                        if (nextPush != null) {
                                            showPush(nextPush, nextPush.screenStatus)
                                        }
                                    }
                                    return
                                }
                                // The boolean from showLockNotification picks the event name. Only
                                // a true result stamps key_fcm_push_last_show_time, so a failed
                                // show does not hold back the next push.
                                val showFcmPush = EventTracker.showLockNotification(
                                    push,
                                    noticeTypeName,
                                    pushConfig,
                                    loadBitmap
                                )
                                val showBrightScreenEventId =
                                    if (showFcmPush) "Sum_FcmPush_Show" else "Sum_FcmPush_ShowFail"
                                UpEventHelper.reportEventVarargs(
                                    showBrightScreenEventId,
                                    "Type",
                                    noticeTypeName,
                                    "PushID",
                                    push.pushId,
                                    "Code",
                                    pushTypeStr
                                )
                                if (showFcmPush) {
                                    UpEventHelper.reportEventVarargs(
                                        "Sum_FcmPush_Lock_Show", "Type",
                                        noticeTypeName,
                                        "PushID",
                                        push.pushId,
                                        "Code",
                                        pushTypeStr
                                    )
                                    MMKV.defaultMMKV()
                                        .encode("key_fcm_push_last_show_time", System.currentTimeMillis())
                                }
                                isShowing = false
                                // 这种情况下需要展示另外一条推送
                                if (pushQueue.isEmpty()) {
                                    launchProcessing(mPushResultList)
                                    addShowCount(mPushResultList.size)
                                } else {
                                    val nextPush = pushQueue.poll()
                                    if (nextPush != null) {
                                        showPush(nextPush, nextPush.screenStatus)
                                    }
                                }
                            }

                            override fun onImageSaved(path: String?) {}
                            override fun onProgress(progress: Int) {}
                        })
                } else {
                    // The lock state did not match screenStatus, so the push is reported as
                    // PUSH_TYPE_UNLOCK. The same next-or-report step then runs, reading the saved
                    // results again.
                    UpEventHelper.reportEventVarargs(
                        "Sum_FcmPush_ShowFail",
                        *arrayOf<String>(
                            "Type",
                            noticeTypeName,
                            "PushID",
                            push.pushId,
                            "Code",
                            FcmNotifyManager.PUSH_TYPE_UNLOCK.toString()
                        )
                    )
                    pushConfig.screenStatus
                    val context = NewsApplication.getContext()
                    val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    km.isKeyguardSecure
                    km.isKeyguardLocked
                    km.isDeviceLocked
                    km.isDeviceSecure
                    km.isKeyguardLocked
                    pushQueue.size
                    isShowing = false
                    // 这种情况下需要展示另外一条推送
                    if (pushQueue.isEmpty()) {
                        mPushResultList.size
                        val latestPushResults = ArrayList<PushResult>()
                        var tempValue = ""
                        try {
                            val size = try {
                                MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                            } catch (e: java.lang.Exception) {
                                e.toString()
                                0
                            }
                            for (index in 0 until size) {
                                tempValue = try {
                                    MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                                } catch (e: java.lang.Exception) {
                                    e.toString()
                                    ""
                                }
                                if (!TextUtils.isEmpty(tempValue)) {
                                    val gson: Gson = GsonUtils.getGson()
                                    latestPushResults.add(gson.fromJson(tempValue, object : TypeToken<PushResult>() {}.type))
                                }
                            }
                        } catch (e: Throwable) {
                            try {
                                FirebaseCrashlytics.getInstance()
                                    .setCustomKey("User", UserSession.currentUser()?.toString() ?: "")
                                FirebaseCrashlytics.getInstance()
                                    .setCustomKey(
                                        "Data",
                                        "MMKV getArray key key_push_result_list, tempValue $tempValue, class ${PushResult::class}"
                                    )
                                FirebaseCrashlytics.getInstance().recordException(e)
                                val mmkv = MMKV.defaultMMKV()
                                val size = try {
                                    MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                                } catch (e2: java.lang.Exception) {
                                    e2.toString()
                                    0
                                }
                                for (index in 0 until size) {
                                    mmkv.removeValueForKey("key_push_result_list$index")
                                }
                                mmkv.removeValueForKey("key_push_result_list_array_index")
                            } catch (e2: java.lang.Exception) {
                                e2.toString()
                            }
                        }
                        launchProcessing(latestPushResults)
                        addShowCount(latestPushResults.size)
                    } else {
                        val nextPush = pushQueue.poll()
                        if (nextPush != null) {
                            showPush(nextPush, nextPush.screenStatus)
                        }
                    }
                }
            } else {
                // No parsable config: isShowing is cleared before PUSH_TYPE_10 is reported, and
                // the same next-or-report step follows.
                isShowing = false
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    *arrayOf<String>(
                        "Type",
                        noticeTypeName,
                        "PushID",
                        push.pushId,
                        "Code",
                        FcmNotifyManager.PUSH_TYPE_10.toString()
                    )
                )
                // 这种情况下需要展示另外一条推送
                if (pushQueue.isEmpty()) {
                    mPushResultList.size
                    val latestPushResults = ArrayList<PushResult>()
                    var tempValue = ""
                    try {
                        val size = try {
                            MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                        } catch (e: java.lang.Exception) {
                            e.toString()
                            0
                        }
                        for (index in 0 until size) {
                            tempValue = try {
                                MMKV.defaultMMKV().decodeString("key_push_result_list$index") ?: ""
                            } catch (e: java.lang.Exception) {
                                e.toString()
                                ""
                            }
                            if (!TextUtils.isEmpty(tempValue)) {
                                val gson: Gson = GsonUtils.getGson()
                                latestPushResults.add(gson.fromJson(tempValue, object : TypeToken<PushResult>() {}.type))
                            }
                        }
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance()
                                .setCustomKey("User", UserSession.currentUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance()
                                .setCustomKey(
                                    "Data",
                                    "MMKV getArray key key_push_result_list, tempValue $tempValue, class ${PushResult::class}"
                                )
                            FirebaseCrashlytics.getInstance().recordException(e)
                            val mmkv = MMKV.defaultMMKV()
                            val size = try {
                                MMKV.defaultMMKV().decodeInt("key_push_result_list_array_index")
                            } catch (e2: java.lang.Exception) {
                                e2.toString()
                                0
                            }
                            for (index in 0 until size) {
                                mmkv.removeValueForKey("key_push_result_list$index")
                            }
                            mmkv.removeValueForKey("key_push_result_list_array_index")
                        } catch (e2: java.lang.Exception) {
                            e2.toString()
                        }
                    }
                    launchProcessing(latestPushResults)
                    addShowCount(latestPushResults.size)
                } else {
                    val nextPush = pushQueue.poll()
                    if (nextPush != null) {
                        showPush(nextPush, nextPush.screenStatus)
                    }
                }
            }

        }
    }


    /**
     * Only objType 0 is shown: its cover is loaded at width 344, and RetainNewsTask builds the
     * push. Any other objType does nothing.
     */
    fun showNews(news: News) {
        when (news.objType) {
            0 -> {
                EventTracker.loadNewsImageForPush(
                    news,
                    344f,
                    RetainNewsTask(
                        news,
                        this@PushNotifyTask
                    )
                )


            }
            else -> news.objType
        }

    }

    /**
     * Posts the daily sign-in reminder when points are waiting. Unless isTest is set, it stays
     * quiet before 08:00, while NewsApplication.isLaunched is true, and when the last reminder
     * time falls today; isTest skips all three checks.
     */
    suspend fun pushSignInRemind(isTest: Boolean) {
        //8点以前不执行
        val currentCal = Calendar.getInstance()
        val currentHour = currentCal.get(Calendar.HOUR_OF_DAY)
        var lastSignInPushTime = 0L
        try {
            lastSignInPushTime = MMKV.defaultMMKV().decodeLong("key_last_remind_sign_in_push_time")
        } catch (e: Exception) {
            e.toString()
        }
        if (!isTest) {
            if (currentHour < 8) {
                return
            }

            if (NewsApplication.isLaunched) {
                return
            }
            //当前还不是新的一天
            if (DateHelper.isToday(lastSignInPushTime)) {
                return
            }
        }

        // The server answer must be free of errors, show that today's sign-in is not yet done, and
        // offer more than 0 points; otherwise nothing is built.
        val resp = getSignInConfigData()
        //已签到 || 没有推送
        val isTodaySignIn = resp.userStatus?.isTodayDone == 1
        val todayPoints = resp.getTodayPoints()
        if (resp.isError() || isTodaySignIn || todayPoints <= 0)
            return


        // Building runs inside runCatching, which catches every Throwable. Any failure with
        // resources, the channel or the builder yields a null notification, and then nothing is
        // stamped or posted.
        val notification = runCatching {
            val channelId = "sign_in_push"
            val channelName = "Sign In Push"
            val pkgContext = NewsApplication.context

            val title = pkgContext.getString(R.string.App_Tasks17)
            val content = pkgContext.getString(R.string.App_Tasks40, "$todayPoints")

            val smallIcon = R.drawable.ic_notice

            val contentViewSmall = RemoteViews(
                NewsApplication.instance.packageName,
                R.layout.layout_sign_in_remind_notification_64
            ).also { rv ->
                rv.setTextViewText(
                    R.id.tv_title,
                    title
                )
                rv.setTextViewText(
                    R.id.tv_content,
                    content
                )

                // For language codes jp, kr, in and hi, the title and content are set to 11 and 12
                // dp, converted to pixels.
                if (LocaleManager.getCurrentLanguage().code == "jp" ||
                    LocaleManager.getCurrentLanguage().code == "kr" ||
                    LocaleManager.getCurrentLanguage().code == "in" ||
                    LocaleManager.getCurrentLanguage().code == "hi"
                ) {
                    rv.setTextViewTextSize(
                        R.id.tv_title,
                        TypedValue.COMPLEX_UNIT_PX,
                        NewsUiUtils.dpToPx(11)
                    )
                    rv.setTextViewTextSize(
                        R.id.tv_content,
                        TypedValue.COMPLEX_UNIT_PX,
                        NewsUiUtils.dpToPx(12)
                    )
                }
            }
            val contentViewBig = RemoteViews(
                NewsApplication.instance.packageName,
                R.layout.layout_sign_in_remind_notification_64
            ).also { rv ->
                rv.setTextViewText(R.id.tv_title, title)
                rv.setTextViewText(R.id.tv_content, content)

                if (LocaleManager.getCurrentLanguage().code == "jp" ||
                    LocaleManager.getCurrentLanguage().code == "kr" ||
                    LocaleManager.getCurrentLanguage().code == "in" ||
                    LocaleManager.getCurrentLanguage().code == "hi"
                ) {
                    rv.setTextViewTextSize(
                        R.id.tv_title,
                        TypedValue.COMPLEX_UNIT_PX,
                        NewsUiUtils.dpToPx(11)
                    )
                    rv.setTextViewTextSize(
                        R.id.tv_content,
                        TypedValue.COMPLEX_UNIT_PX,
                        NewsUiUtils.dpToPx(12)
                    )
                }
            }

            // On Android 12 (S) and above, the 48 layout is the collapsed and heads-up view, and
            // the 64 layout is the expanded view. Below S, the 64 layout serves both.
            val contentViewAndroid12 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(
                    NewsApplication.instance.packageName,
                    R.layout.layout_sign_in_remind_notification_48
                ).also { rv ->
                    rv.setTextViewText(R.id.tv_title, title)
                    rv.setTextViewText(R.id.tv_content, content)

                    if (LocaleManager.getCurrentLanguage().code == "jp" ||
                        LocaleManager.getCurrentLanguage().code == "kr" ||
                        LocaleManager.getCurrentLanguage().code == "in" ||
                        LocaleManager.getCurrentLanguage().code == "hi"
                    ) {
                        rv.setTextViewTextSize(
                            R.id.tv_weather_detail,
                            TypedValue.COMPLEX_UNIT_PX,
                            NewsUiUtils.dpToPx(11)
                        )

                        rv.setTextViewTextSize(
                            R.id.tv_city,
                            TypedValue.COMPLEX_UNIT_PX,
                            NewsUiUtils.dpToPx(12)
                        )
                    }
                }
            } else null
            // In dark mode, only the small view's title and content are recoloured.
            if (ThemeHelper.isDarkMode()) {
                contentViewSmall.setTextColor(
                    R.id.tv_title,
                    ThemeHelper.getThemeColors(pkgContext).textColor
                )
                contentViewSmall.setTextColor(
                    R.id.tv_content,
                    ThemeHelper.getThemeColors(pkgContext).textColor
                )
            }

            val notificationManager =
                pkgContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created with high importance, badge on, no vibration and no sound
            // when it does not exist yet. Later runs find it and only call setShowBadge on it.
            val channel = notificationManager.getNotificationChannel(channelId)
            if (channel != null) {
                channel.setShowBadge(true)
            } else {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        setShowBadge(true)
                        enableVibration(false)
                        setSound(null, null)
                    }
                )
            }
            //自定义样式
            NotificationCompat.Builder(NewsApplication.instance, channelId)
                //设置通知小图标
                .setSmallIcon(smallIcon)
                //设置通知颜色
                .setColor(pkgContext.getColor(R.color.c5))
                //点击通知后自动清除
                .setAutoCancel(true)
                //设置默认声音和震动
                .setDefaults(Notification.DEFAULT_ALL)
                .setGroup("push_" + System.currentTimeMillis())
                .apply {
                    //大样式通知 自定义view
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && contentViewAndroid12 != null) {
                        setCustomHeadsUpContentView(contentViewAndroid12)
                        setCustomContentView(contentViewAndroid12)
                        setCustomBigContentView(contentViewBig)
                    } else {
                        setCustomContentView(contentViewSmall)
                        setCustomBigContentView(contentViewBig)
                    }
                    //设置弹框 内容
                    setContentText(content)

                    setContentIntent(PushPendingIntents.createSignReminderIntent(pkgContext))
                }
                .build()
        }.onFailure {
            it.toString()
        }.getOrNull()

        // The send time is stamped before posting. The previous reminder under
        // SIGN_IN_REMIND_PUSH_ID is cancelled, so the new one is posted fresh instead of updating
        // the old one in place.
        try {
            if (notification != null) {
                try {
                    MMKV.defaultMMKV().encode("key_last_remind_sign_in_push_time", System.currentTimeMillis())
                } catch (e: Exception) {
                    e.toString()
                }
                NotificationManagerCompat.from(NewsApplication.instance).cancel(SIGN_IN_REMIND_PUSH_ID)
                NotificationManagerCompat.from(NewsApplication.instance)
                    .notify(SIGN_IN_REMIND_PUSH_ID, notification)
                UpEventHelper.reportEventWithArgs("Sum_Push_Show")
                // The reminder reports its show event as New_SignReminder_Local with an empty
                // notice type. It does not write key_fcm_push_last_show_time, so it does not hold
                // back other pushes.
                CoreBusinessEvent.onShowEvent("New_SignReminder_Local","")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a bad-weather warning as notification 10016. Empty content or a config that does not
     * parse returns without a report. Otherwise the screen check must pass unless isMuteChannel is
     * set. fcmWeatherWarningPush passes isToday as isMuteChannel, so a second warning on the same
     * day uses the notification_mute channel, skips the screen check and gets no full-screen
     * intent.
     */
    suspend fun pushWeatherWarning(push: FcmPush, pushSource: String, isMuteChannel: Boolean) {

        val weatherWarning = push.content
        if (weatherWarning.isNotEmpty()) {

            val pushData = push.getPushConfigFromJson()
            if (pushData != null) {
                if (canShowOnScreen(push.screenStatus) || isMuteChannel) {
                    val context = NewsApplication.appContext
                    val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
                    var notification: Notification? = null
                    var bizCode = 0
                    notification = try {
                        //build customContentVIew
                        val layoutRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                            R.layout.layout_weather_warning_notification
                        } else {
                            R.layout.layout_weather_warning_notification_64
                        }
                        val weatherWarning = push.content
                        val city = CityLocator.currentCity()
                        val location = city.fullDisplayName
                        val time =
                            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                        val tipStr =
                            "${
                                context.getString(R.string.App_BadWeather_AC_Tips)
                            }${context.getString(R.string.App_click_receive)}"

                        // The tip is the warning text followed by the receive text, and only the
                        // receive part is coloured c5. The span starts at the length of
                        // App_BadWeather_AC_Tips and ends at the end of the joined string.
                        val ssb = SpannableString(tipStr)
                        ssb.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.c5)),
                            context.getString(R.string.App_BadWeather_AC_Tips).length,
                            tipStr.length,
                            33
                        )
                        val remoteViews = RemoteViews(
                            NewsApplication.INSTANCE.packageName,
                            layoutRes
                        )

                        remoteViews.setTextViewText(
                            R.id.tv_warning,
                            weatherWarning
                        )
                        remoteViews.setTextViewText(
                            R.id.tv_location,
                            location
                        )
                        remoteViews.setTextViewText(R.id.tv_time, time)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                            remoteViews.setCharSequence(
                                R.id.tv_tip,
                                "setText",
                                ssb
                            )
                        }

                        val bigRemoteViews = RemoteViews(
                            NewsApplication.INSTANCE.packageName,
                            R.layout.layout_weather_warning_notification
                        )
                        bigRemoteViews.setTextViewText(
                            R.id.tv_warning,
                            weatherWarning
                        )
                        bigRemoteViews.setTextViewText(
                            R.id.tv_location,
                            location
                        )
                        bigRemoteViews.setTextViewText(R.id.tv_time, time)
                        bigRemoteViews.setCharSequence(R.id.tv_tip, "setText", ssb)

                        // Language codes jp, kr, in and hi use the 48_1 variant for the Android 12
                        // collapsed view.
                        val currentLanguage = LocaleManager.getCurrentLanguage().code
                        var exp =
                            (currentLanguage == "jp" || currentLanguage == "kr" || currentLanguage == "in" || currentLanguage == "hi")
                        var layoutResExp = if (exp) {
                            R.layout.layout_weather_warning_notification_48_1
                        } else {
                            R.layout.layout_weather_warning_notification_48
                        }

                        var operatingSystemView: RemoteViews? = null

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            operatingSystemView = RemoteViews(
                                NewsApplication.INSTANCE.packageName,
                                layoutResExp
                            )
                            try {
                                operatingSystemView.setTextViewText(
                                    R.id.tv_warning,
                                    weatherWarning
                                )
                                operatingSystemView.setTextViewText(
                                    R.id.tv_location,
                                    location
                                )
                                operatingSystemView.setTextViewText(
                                    R.id.tv_time,
                                    time
                                )

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        //night mode
                        if (ThemeHelper.isNightMode()) {
                            remoteViews.setTextColor(
                                R.id.tv_warning,
                                ThemeHelper.getThemeColors(context).b
                            )
                            remoteViews.setTextColor(
                                R.id.tv_location,
                                ThemeHelper.getThemeColors(context).b
                            )
                            remoteViews.setTextColor(
                                R.id.tv_time,
                                ThemeHelper.getThemeColors(context).b
                            )
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                                remoteViews.setTextColor(
                                    R.id.tv_tip,
                                    ThemeHelper.getThemeColors(context).b
                                )
                            }
                            bigRemoteViews.setTextColor(
                                R.id.tv_warning,
                                ThemeHelper.getThemeColors(context).b
                            )
                            bigRemoteViews.setTextColor(
                                R.id.tv_location,
                                ThemeHelper.getThemeColors(context).b
                            )
                            bigRemoteViews.setTextColor(
                                R.id.tv_time,
                                ThemeHelper.getThemeColors(context).b
                            )
                            bigRemoteViews.setTextColor(
                                R.id.tv_tip,
                                ThemeHelper.getThemeColors(context).b
                            )
                        }

                        //Notification channel
                        EventTracker.createNotificationChannels(NewsApplication.INSTANCE)
                        // 确定渠道（非静音情况区分普通和强提醒）
                        val channelId = when {
                            isMuteChannel -> "notification_mute"  // 静音模式使用专用静音渠道
                            EventTracker.isMaxFlagEnabled(pushData) -> PushChannelHelper.getMaxFlagChannelId(
                                pushData
                            )
                            else -> PushChannelHelper.getDefaultChannelId(pushData)
                        }

                        //build notification
                        var builder =
                            NotificationCompat.Builder(
                                NewsApplication.INSTANCE,
                                channelId
                            )
                        builder.setSmallIcon(R.drawable.ic_notice)
                        builder.setColor(context.getColor(R.color.c5))

                        //state
                        val userState = UserSession.currentUser

                        //DND ompatibility (11pm—7am): final result silent:true
                        var isSystemDND = false
                        // With the user's DND mode on, seconds of the day 82800..86399 (23:00 to
                        // 23:59:59) or 0..25199 (00:00 to 06:59:59) make the notification silent.
                        // pushData.isSilent does the same at any hour.
                        if (userState != null && userState.isDNDMode) {
                            var hour = DateHelper.getSecondsOfDay()
                            isSystemDND = hour in 82800L..86399L || hour in 0L..25199L
                        }
                        if (isSystemDND || pushData.isSilent) {
                            builder.setSilent(true)
                        }

                        builder.setAutoCancel(true)

                        builder.setGroup("push_${System.currentTimeMillis()}")
                        builder.setTicker(weatherWarning)
                        builder.setContentText(weatherWarning)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && operatingSystemView != null) {
                            builder.setCustomContentView(operatingSystemView)
                            builder.setCustomBigContentView(bigRemoteViews)
                            builder.setCustomHeadsUpContentView(operatingSystemView)
                        } else {
                            builder.setCustomContentView(remoteViews)
                            builder.setCustomBigContentView(bigRemoteViews)
                            builder.setCustomHeadsUpContentView(remoteViews)
                        }
                        // The content intent is built from the notice type and pushSource with the
                        // fixed code 30006.
                        builder.setContentIntent(
                            PushPendingIntents.createMainActivityIntent(
                                context,
                                30006,
                                push.noticeType,
                                pushSource
                            )
                        )
                        // A full-screen intent is attached only when the permission check allows
                        // it, useAc is 1, the keyguard is locked, and the mute channel is not in
                        // use.
                        val canUseFSI: Boolean = PermissionUtils.canUseFullScreenIntent2(context)
                        if (canUseFSI) {
                            if (pushData.useAc == 1) {
                                val km =
                                    NewsApplication.INSTANCE
                                        .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                if (km.isKeyguardLocked && !isMuteChannel) {
                                    builder.setFullScreenIntent(
                                        PushPendingIntents.createWeatherWarningIntent(
                                            context,
                                            push
                                        ),
                                        true
                                    )
                                }
                            }
                        }
                        var notification = builder.build()
                        try {
                            MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // isResident adds FLAG_ONGOING_EVENT, so the user cannot swipe the warning
                        // away.
                        if (pushData.isResident) {
                            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                        }
                        notification
                    } catch (e: Throwable) {
                        e.toString()
                        null
                    }
                    // A build failure (any Throwable above) becomes PUSH_TYPE_LOCK, is reported
                    // below, and nothing is posted.
                    if (notification == null) {
                        bizCode = FcmNotifyManager.PUSH_TYPE_LOCK
                    } else {
                        // trimNotifications runs before posting. Because the id is always 10016, a
                        // new warning replaces the previous one.
                        FcmNotifyManager.trimNotifications()
                        notificationManager.notify(
                            10016,
                            notification
                        )

                        // After posting, the config JSON is kept under key_daily_paper_config, ads
                        // reload when preLoadAds is 1, and a locked screen is woken when
                        // lightScreen is 1. Errors in these steps are swallowed and do not turn
                        // the show into a failure.
                        try {
                            try {
                                MMKV.defaultMMKV()
                                val json = GsonProvider.getGson().toJson(pushData)
                                try {
                                    MMKV.defaultMMKV().encode("key_daily_paper_config", json)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                            if (pushData.preLoadAds == 1) {
                                AdHelper.reloadAds()
                            }
                            if (DeviceUtils.isDeviceKeyguardLocked(NewsApplication.INSTANCE) && pushData.lightScreen == 1) {
                                DeviceUtils.wakeScreen(NewsApplication.INSTANCE)
                            }
                        } catch (e: Throwable) {
                            e.toString()
                        }
                    }
                    if (bizCode != 0) {
                        UpEventHelper.reportEventVarargs(
                            "Sum_FcmPush_ShowFail",
                            *arrayOf("Type", pushSource, "PushID", push.pushId, "Code", "${bizCode}")
                        )

                    } else {
                        // fcmWeatherWarningPush reads key_last_push_weather_warning_time to decide
                        // whether today has already had a warning and whether to take the mute
                        // path.
                        val prefs = PrefsStore
                        prefs.putLong(
                            "key_last_push_weather_warning_time",
                            System.currentTimeMillis()
                        )
                        //预加载
                        val fcmPushNews = push
                        val pushConfig = fcmPushNews.getPushConfigFromJson()
                        if (pushConfig != null) {
                            if (pushConfig.preLoadAds == 1) {
                                //加载广告
                                AdHelper.reloadAds()
                            }
                        }
                        UpEventHelper.reportEventWithArgs("Sum_Push_Show")
                        CoreBusinessEvent.onShowEvent(
                            pushSource,
                            fcmPushNews.noticeType
                        )
                        val currentTimeMillis = System.currentTimeMillis()
                        prefs.putLong(
                            "key_fcm_push_last_show_time", currentTimeMillis
                        )

                        // With useAc 0, screenStatus 4 and 3 also stamp the unlock and bright
                        // keys, matching the other show steps.
                        if (pushData.useAc == 0) {
                            when (push.screenStatus) {
                                4 -> {
                                    prefs.putLong(
                                        "key_unlock_push_last_show_time",
                                        currentTimeMillis
                                    )
                                }

                                3 -> {
                                    prefs.putLong(
                                        "key_bright_push_last_show_time",
                                        currentTimeMillis
                                    )
                                }
                            }
                        }
                        // All stored pushes of this notice type are deleted, and onPushShown adds
                        // one to the daily count.
                        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
                        onPushShown(1)
                    }
                } else {
                    // On the non-mute path the screen check failed, so the warning is reported
                    // with CODE_SCREEN_BLOCKED and nothing is posted.
                    UpEventHelper.reportEventVarargs(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        pushSource,
                        "PushID",
                        push.pushId,
                        "Code",
                        "${FcmNotifyManager.CODE_SCREEN_BLOCKED}"
                    )
                }
            }
        }
    }

    /**
     * Runs one resident refresh check for the given type on mainScope and returns at once.
     */
    fun updateTaskState(from: Int) {
        NewsCoroutines.mainScope.launch {
            RefreshResidentPushCoroutine(from, this@PushNotifyTask).run()
        }
    }

    /**
     * Reports the shown news through showNewsReport on the shared INSTANCE, inside mainScope.
     */
    fun launchNewsTask(news: News) {
        NewsCoroutines.mainScope.launch {
            INSTANCE.showNewsReport(news)
        }
    }


    /**
     * 展示犯罪报告推送
     * @return 0=正常显示，否则为 FcmNotifyManager.PUSH_TYPE_LOCK
     */
    fun showCrimeReportNotification(
        data: CirmeReportPush,
        type: Int,
        pushConfig: PushConfig,
        pushId: String,
        eventFun: String
    ): Int {
        // The notification is built inside runCatching. After it is posted with id 10013, the
        // config store, ad reload and screen wake run in their own runCatching, so their failures
        // still return 0.
        val rspParam = data
        val manager = NotificationManagerCompat.from(NewsApplication.instance)

        val tracker = EventTracker
        val context = NewsApplication.appContext
        val notification: Notification? = runCatching {
            val title = context.getString(R.string.App_Map_PushTitle)

            var diff = 0
            var percent = 0
            var status = ""
            // percent is the change between count2 and count1 relative to count2, in whole
            // percent. For example, 12 vs 8 gives 4 * 100 / 8 = 50 (increase), and 3 vs 8 gives 5
            // * 100 / 8 = 62 (decrease). With count2 at 0, percent is 0 when count1 is also 0 and
            // 100 otherwise, and both cases are labelled increase.
            if (rspParam.count2 > 0) {
                if (rspParam.count1 >= rspParam.count2) {
                    diff = rspParam.count1 - rspParam.count2
                    percent = diff * 100 / rspParam.count2
                    status = context.getString(R.string.App_Map_Report_increase)
                } else {
                    diff = rspParam.count2 - rspParam.count1
                    percent = diff * 100 / rspParam.count2
                    status = context.getString(R.string.App_Map_Report_decrease)
                }
            } else if (rspParam.count1 == 0) {
                percent = 0
                status = context.getString(R.string.App_Map_Report_increase)
            } else {
                // 比如1 和 0
                percent = 100
                status = context.getString(R.string.App_Map_Report_increase)
            }

            // An empty cityName falls back to adminName for the title line and the detail text.
            var city = rspParam.cityName
            if (city.isEmpty()) {
                city = rspParam.adminName
            }

            val detailText1: String
            val detailText2: String
            // type picks the wording. Types 2 and 3 put App_Map_Day1 or App_Map_Day2 into Detail1
            // and Detail2. Type 1 and any other value use Detail3 and Detail4 without a day word.
            // pushTalmeRenReport passes 1.
            when (type) {
                1 -> {
                    detailText1 = context.getString(
                        R.string.App_Map_Report_Detail3,
                        city,
                        " ${rspParam.count1} "
                    )
                    detailText2 = context.getString(
                        R.string.App_Map_Report_Detail4,
                        " ${rspParam.count2} ",
                        status,
                        "$percent%"
                    )
                }

                2 -> {
                    detailText1 = context.getString(
                        R.string.App_Map_Report_Detail1,
                        context.getString(R.string.App_Map_Day1),
                        city,
                        " ${rspParam.count1} "
                    )
                    detailText2 = context.getString(
                        R.string.App_Map_Report_Detail2,
                        context.getString(R.string.App_Map_Day1),
                        " ${rspParam.count2} ",
                        status,
                        "$percent%"
                    )
                }

                3 -> {
                    detailText1 = context.getString(
                        R.string.App_Map_Report_Detail1,
                        context.getString(R.string.App_Map_Day2),
                        city,
                        " ${rspParam.count1} "
                    )
                    detailText2 = context.getString(
                        R.string.App_Map_Report_Detail2,
                        context.getString(R.string.App_Map_Day2),
                        " ${rspParam.count2} ",
                        status,
                        "$percent%"
                    )
                }

                else -> {
                    detailText1 = context.getString(
                        R.string.App_Map_Report_Detail3,
                        city,
                        " ${rspParam.count1} "
                    )
                    detailText2 = context.getString(
                        R.string.App_Map_Report_Detail4,
                        " ${rspParam.count2} ",
                        status,
                        "$percent%"
                    )
                }
            }

            // applyBoldSpans receives the exact padded substrings used in the texts above. Keep
            // both sides identical when either one changes.
            val styledStr1 = TimeFormatter.applyBoldSpans(detailText1, " ${rspParam.count1} ")
            val styledStr2 = TimeFormatter.applyBoldSpans(
                detailText2,
                " ${rspParam.count2} ",
                "$percent%"
            )

            // Android 10+ 且非小米：使用完整布局
            val bigViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                R.layout.layout_crime_report_notification
            } else {
                R.layout.layout_crime_report_notification_64
            }
            val crimeReportRemoteViews = RemoteViews(
                NewsApplication.instance.packageName,
                bigViews
            )
            crimeReportRemoteViews.setTextViewText(R.id.tv_title, title)
            crimeReportRemoteViews.setTextViewText(R.id.tv_city, city)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                crimeReportRemoteViews.setTextViewText(
                    R.id.tv_total,
                    context.getString(R.string.App_Map_Report_Sum) + ": ${rspParam.count1}"
                )
                crimeReportRemoteViews.setTextViewText(R.id.tv_detail1, styledStr1)
                crimeReportRemoteViews.setTextViewText(R.id.tv_detail2, styledStr2)
            }

            val smallBigViews = R.layout.layout_crime_report_notification
            val smallBigRemoteViews = RemoteViews(
                NewsApplication.instance.packageName,
                smallBigViews
            )
            smallBigRemoteViews.setTextViewText(R.id.tv_title, title)
            smallBigRemoteViews.setTextViewText(R.id.tv_city, city)
            smallBigRemoteViews.setTextViewText(
                R.id.tv_total,
                context.getString(R.string.App_Map_Report_Sum) + ": ${rspParam.count1}"
            )
            smallBigRemoteViews.setTextViewText(R.id.tv_detail1, styledStr1)
            smallBigRemoteViews.setTextViewText(R.id.tv_detail2, styledStr2)

            // 小视图
            val lang = LocaleManager.getCurrentLanguage().code
            val smallViews =
                if (lang == "jp" || lang == "kr" || lang == "in" || lang == "hi") {
                    R.layout.layout_crime_report_notification_48_1
                } else {
                    R.layout.layout_crime_report_notification_48
                }
            // On Android 12 and above, the 48 layout (48_1 for jp, kr, in and hi) is the collapsed
            // and heads-up view, and smallBigRemoteViews is the expanded one. Below 12,
            // crimeReportRemoteViews serves the collapsed and heads-up views.
            val smallRemoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(NewsApplication.instance.packageName, smallViews).apply {
                    try {
                        setTextViewText(R.id.tv_title, title)
                        setTextViewText(R.id.tv_city, city)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else null

            //暗黑模式下字颜色调整。
            if (ThemeHelper.isDarkMode()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                    crimeReportRemoteViews.setTextColor(
                        R.id.tv_title,
                        ThemeHelper.getThemeColors(context).primaryTextColor
                    )
                } else {
                    crimeReportRemoteViews.setTextColor(
                        R.id.tv_title,
                        ThemeHelper.getThemeColors(context).primaryTextColor
                    )
                }

                //展开布局的字颜色修改
                smallBigRemoteViews.setTextColor(
                    R.id.tv_title,
                    ThemeHelper.getThemeColors(context).primaryTextColor
                )
            }

            // The channel is the max-flag channel when EventTracker.isMaxFlagEnabled accepts the
            // config; otherwise it is the config's default channel.
            tracker.createNotificationChannels(NewsApplication.instance)
            val channelId = if (tracker.isMaxFlagEnabled(pushConfig)) {
                PushChannelHelper.getMaxFlagChannelId(pushConfig)
            } else {
                PushChannelHelper.getDefaultChannelId(pushConfig)
            }
            val builder = NotificationCompat.Builder(NewsApplication.instance, channelId).apply {
                setSmallIcon(R.drawable.ic_notice)
                color = context.getColor(R.color.c5)

                // 检查勿扰模式：晚上23:00 - 早上7:00 静音推送
                val dndEnabled = UserSession.getCurrentUser()?.isDNDMode ?: false
                val isDNDTime = if (dndEnabled) {
                    val currentSeconds = DateHelper.getSecondsOfDay()
                    // 晚上23:00 - 23:59:59 (82800-86399)
                    // 早上00:00 - 06:59:59 (0-25199)
                    (currentSeconds in 82800..86399) || (currentSeconds in 0..25199)
                } else false

                if (isDNDTime || pushConfig.isSilent) {
                    setSilent(true)
                }
                setAutoCancel(true)

                // 设置分组（使用时间戳）
                setGroup("push_${System.currentTimeMillis()}")

                setContentTitle(title)
                setContentText(title)

                // 使用 RemoteViews
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && smallRemoteViews != null) {
                    // Android 12+ (API 31+)
                    setCustomHeadsUpContentView(smallRemoteViews)
                    setCustomContentView(smallRemoteViews)
                    setCustomBigContentView(smallBigRemoteViews)
                } else {
                    setCustomHeadsUpContentView(crimeReportRemoteViews)
                    setCustomContentView(crimeReportRemoteViews)
                    setCustomBigContentView(smallBigRemoteViews)
                }

                // 设置点击事件
                val intent = MainActivity.intentFactory(
                    eventFun,
                    pushId,
                    "22"
                )
                // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above.
                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                // request code 30031.
                val pendingFlags =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                // If creating the PendingIntent fails, the content intent is null. The
                // notification still posts, but tapping it opens nothing.
                val pendingIntent = try {
                    PendingIntent.getActivity(
                        context, 30031, intent, pendingFlags
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                setContentIntent(pendingIntent)

                // 设置全屏 Intent
                if (PermissionUtils.canUseFullScreenIntent2(context)) {
                    // The full-screen intent needs the permission check to pass, useAc 1, and a
                    // locked keyguard.
                    if (pushConfig.useAc == 1) {

                        val km =
                            NewsApplication.instance.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        val key = km.isKeyguardSecure
                        val lock = km.isKeyguardLocked
                        val lock1 = km.isDeviceLocked
                        val lock2 = km.isDeviceSecure
                        // 是否锁屏
                        if (km.isKeyguardLocked) {
                            setFullScreenIntent(
                                PushPendingIntents.createCrimeReportIntent(context),
                                true
                            )

                        }
                    }
                }
            }

            var notification = let {
                val notify = builder.build()
                if (pushConfig.isResident) {
                    notify.flags = notify.flags or Notification.FLAG_ONGOING_EVENT
                }
                notify
            }

            notification
        }.onFailure {
            it.toString()

        }.getOrNull()


        // Only a build failure returns PUSH_TYPE_LOCK, and pushTalmeRenReport then reports it as
        // the failure Code.
        if (notification == null) {
            return FcmNotifyManager.PUSH_TYPE_LOCK
        }

        // 推送管理（在发送通知之前进行）
        FcmNotifyManager.trimNotifications()

        // Because the id is always 10013, a new crime report replaces the one already shown.
        val id = 10013
        manager.notify(id, notification)
        runCatching {
            try {
                MMKV.defaultMMKV()
                val json = GsonProvider.gson.toJson(pushConfig)
                try {
                    MMKV.defaultMMKV().encode("key_daily_paper_config", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }

            // 预加载广告
            if (pushConfig.preLoadAds == 1) {
                AdHelper.reloadAds()
            }
            // 设备锁屏时唤醒屏幕
            if (DeviceUtils.isDeviceKeyguardLocked(context = NewsApplication.instance) && pushConfig.lightScreen == 1) {
                DeviceUtils.wakeScreen(NewsApplication.instance)
            }
        }.onFailure {
            it.toString()
        }

        return 0
    }


    /**
     * 展示热点新闻推送
     * @return 0=正常显示，否则为 FcmNotifyManager.PUSH_TYPE_LOCK
     */
    fun showHotNewsNotification(
        data: List<News>,
        pushConfig: PushConfig,
        morning: Boolean,
        pushId: String,
        eventFun: String
    ): Int {


        // Posts the paper's news list as notification 10007. The old notification is cancelled
        // first, so the new paper is posted rather than updating the shown one in place.
        val threadName = Thread.currentThread().name
        val manager = NotificationManagerCompat.from(NewsApplication.instance)

        val id = 10007
        // 先取消旧通知
        manager.cancel(id)
        val tracker = EventTracker
        var notification = tracker.buildHotNewsNotification(
            context = NewsApplication.appContext,
            data = data,
            pushConfig = pushConfig,
            morning = morning,
            pushId = pushId,
            eventFun = eventFun
        )
        var result = 0

        // A null result from buildHotNewsNotification returns PUSH_TYPE_LOCK before anything is
        // posted. In every other case the method returns 0.
        if (notification == null) {
            return FcmNotifyManager.PUSH_TYPE_LOCK
        }

        // 推送管理（在发送通知之前进行）
        FcmNotifyManager.trimNotifications()

        manager.notify(id, notification)
        runCatching {
            // The store and side steps share one runCatching. A failure in one step skips the
            // steps after it but does not change the returned 0. The morning flag decides which
            // pair of last-show keys is written.
            PrefsStore.putObject("key_daily_paper_config", pushConfig)
            // 记录早报显示时间
            if (morning) {
                PrefsStore
                    .putLong("last_morning_paper_push_show_time", System.currentTimeMillis())
                PrefsStore
                    .putString("last_morning_paper_show_date", DateHelper.formatDmyDash(System.currentTimeMillis()))
            } else {
                // 记录热点新闻显示时间
                PrefsStore
                    .putLong("last_hot_news_push_show_time", System.currentTimeMillis())
                PrefsStore
                    .putString("last_hot_news_push_show_date", DateHelper.formatDmyDash(System.currentTimeMillis()))
            }

            // 预加载广告
            if (pushConfig.preLoadAds == 1) {
                AdHelper.reloadAds()
            }

            // 设备锁屏时唤醒屏幕
            if (DeviceUtils.isDeviceKeyguardLocked(context = NewsApplication.instance) && pushConfig.lightScreen == 1) {
                DeviceUtils.wakeScreen(NewsApplication.instance)
            }
        }.onFailure {
            it.toString()
        }



        return result
    }

    /**
     * Shows the charging-news push, whose show event is Charging_News, and chooses by item kind. A
     * common news item goes through ChargeNotificationBuilder once its image loads. A crime report
     * item is built here as notification 10015. Any other kind of NewsModel does nothing.
     */
    fun showPushNotification(config: PushConfig, item: NewsModel) {
        config.toString()
        if (item is NewsModel.CommonNewsItem) {
            val news = item.news
            news.newsId
            news.isRead
            news.pushShown
            news.duplicateShow
            // The news takes its pushType from the config before ChargeNotificationBuilder reads
            // it.
            news.pushType = config.pushType.toInt()

            ChargeNotificationBuilder(config, news).let { callback ->
                EventTracker.loadNewsImageForPush(news, 344f, callback)
            }
        } else if (item is NewsModel.CrimeReportItem) {
            // The crime report item is titled with the current city from CityLocator, while its
            // detail text uses the report's own cityName.
            val reportData = item.data
            config.useAc
            val context = NewsApplication.appContext
            val notification: Notification? = try {
                val notifyTitle = context.getString(R.string.App_Map_PushTitle)
                val cityName = CityLocator.getCurrentCity().fullDisplayName
                val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                    R.layout.layout_crime_report_notification
                } else {
                    R.layout.layout_crime_report_notification_64
                }
                val remoteViews = RemoteViews(
                    NewsApplication.instance.packageName,
                    layout
                ).apply {
                    setTextViewText(R.id.tv_title, notifyTitle)
                    setTextViewText(R.id.tv_city, cityName)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                        setTextViewText(
                            R.id.tv_total,
                            context.getString(R.string.App_Map_Report_Sum) + ": ${reportData.count1}"
                        )
                        // Same percent rule as in showCrimeReportNotification. For example, 12 vs
                        // 8 gives 50% increase, and with count2 at 0 the result is 0% or 100%.
                        val percent: Int
                        var changeType: String
                        if (reportData.count2 > 0) {
                            if (reportData.count1 >= reportData.count2) {
                                percent = (reportData.count1 - reportData.count2) * 100 / reportData.count2
                                changeType =
                                    context.getString(R.string.App_Map_Report_increase)
                            } else {
                                percent = (reportData.count2 - reportData.count1) * 100 / reportData.count2
                                changeType =
                                    context.getString(R.string.App_Map_Report_decrease)
                            }
                        } else {
                            percent =
                                if (reportData.count1 == 0) 0 else 100
                            changeType =
                                context.getString(R.string.App_Map_Report_increase)
                        }
                        val numDetail1 =
                            context.getString(
                                R.string.App_Map_Report_Detail3,
                                reportData.cityName,
                                " ${reportData.count1} "
                            )
                        val numDetail2 =
                            context.getString(
                                R.string.App_Map_Report_Detail4,
                                " ${reportData.count2} ",
                                changeType,
                                "$percent%"
                            )
                        val numDetailSpan1 = TimeFormatter.applyBoldSpans(
                            numDetail1,
                            " ${reportData.count1} "
                        )
                        val numDetailSpan2 = TimeFormatter.applyBoldSpans(
                            numDetail2,
                            " ${reportData.count2} ", "$percent%"
                        )
                        setTextViewText(
                            R.id.tv_detail1,
                            numDetailSpan1
                        )
                        setTextViewText(
                            R.id.tv_detail2,
                            numDetailSpan2
                        )
                    }
                }

                // The expanded view always uses the full layout and carries the numbers, whatever
                // the Android version.
                val remoteViewsNotify = RemoteViews(
                    NewsApplication.instance.packageName,
                    R.layout.layout_crime_report_notification
                ).apply {
                    setTextViewText(R.id.tv_title, notifyTitle)
                    setTextViewText(R.id.tv_city, cityName)
                    setTextViewText(
                        R.id.tv_total,
                        context.getString(R.string.App_Map_Report_Sum) + ": ${reportData.count1}"
                    )
                    val percent: Int
                    var changeType: String
                    if (reportData.count2 > 0) {
                        if (reportData.count1 >= reportData.count2) {
                            percent = (reportData.count1 - reportData.count2) * 100 / reportData.count2
                            changeType =
                                context.getString(R.string.App_Map_Report_increase)
                        } else {
                            percent = (reportData.count2 - reportData.count1) * 100 / reportData.count2
                            changeType =
                                context.getString(R.string.App_Map_Report_decrease)
                        }
                    } else {
                        percent =
                            if (reportData.count1 == 0) 0 else 100
                        changeType =
                            context.getString(R.string.App_Map_Report_increase)
                    }
                    val numDetail1 =
                        context.getString(
                            R.string.App_Map_Report_Detail3,
                            reportData.cityName,
                            " ${reportData.count1} "
                        )
                    val numDetail2 =
                        context.getString(
                            R.string.App_Map_Report_Detail4,
                            " ${reportData.count2} ",
                            changeType,
                            "$percent%"
                        )
                    val numDetailSpan1 =
                        TimeFormatter.applyBoldSpans(
                            numDetail1,
                            " ${reportData.count1} "
                        )
                    val numDetailSpan2 = TimeFormatter.applyBoldSpans(
                        numDetail2,
                        " ${reportData.count2} ", "$percent%"
                    )
                    setTextViewText(
                        R.id.tv_detail1,
                        numDetailSpan1
                    )
                    setTextViewText(
                        R.id.tv_detail2,
                        numDetailSpan2
                    )
                }

                // Language codes jp, kr, in and hi take the 48_1 small layout, and all others take
                // the 48 layout.
                val langCode = LocaleManager.getCurrentLanguage().code
                val smallLayout = if (langCode != "jp" && langCode != "kr" && langCode != "in" && langCode != "hi") {
                    R.layout.layout_crime_report_notification_48
                } else {
                    R.layout.layout_crime_report_notification_48_1
                }
                val remoteViewSmallNotify = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(
                        NewsApplication.instance.packageName,
                        smallLayout
                    ).apply {
                        try {
                            setTextViewText(R.id.tv_title, notifyTitle)
                            setTextViewText(R.id.tv_city, cityName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else null

                /** 设置通知颜色 */
                if (ThemeHelper.isDarkMode()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                        remoteViews.setTextColor(
                            R.id.tv_title,
                            ThemeHelper.getThemeColors(context).titleColor
                        )
                    } else {
                        remoteViews.setTextColor(
                            R.id.tv_title,
                            ThemeHelper.getThemeColors(context).titleColor
                        )
                    }
                    remoteViewsNotify.setTextColor(
                        R.id.tv_title,
                        ThemeHelper.getThemeColors(context).titleColor
                    )
                }

                EventTracker.createNotificationChannels(NewsApplication.instance)
                val channelId = if (EventTracker.isMaxFlagEnabled(config)) {
                    PushChannelHelper.getMaxChannelId(config)
                } else {
                    PushChannelHelper.getDefaultChannelId(config)
                }

                NotificationCompat.Builder(
                    NewsApplication.instance,
                    channelId
                ).apply {
                    setSmallIcon(R.drawable.ic_notice)
                    setColor(context.getColor(R.color.c5))
                    val user = UserSession.getCurrentUser()
                    // 免打扰模式下 23:00-07:00 静默
                    val silent = if (user != null && user.isDNDMode) {
                        val seconds = DateHelper.getSecondsOfDay()
                        // until 86400 and until 25200 cover the same seconds as the inclusive
                        // ranges in pushWeatherWarning: 23:00 to 06:59:59.
                        seconds in 82800L until 86400L || seconds in 0L until 25200L
                    } else {
                        false
                    }
                    if (silent || config.isSilent) {
                        setSilent(true)
                    }
                    setAutoCancel(true)
                    setGroup("push_" + System.currentTimeMillis())
                    setContentTitle(notifyTitle)
                    setContentText(notifyTitle)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteViewSmallNotify != null) {
                        setCustomHeadsUpContentView(remoteViewSmallNotify)
                        setCustomContentView(remoteViewSmallNotify)
                        setCustomBigContentView(remoteViewsNotify)
                    } else {
                        setCustomHeadsUpContentView(remoteViews)
                        setCustomContentView(remoteViews)
                        setCustomBigContentView(remoteViewsNotify)
                    }
                    setContentIntent(
                        PushPendingIntents.createChargingNewsIntent(
                            context,
                            config.pushType
                        )
                    )
                    // The full-screen intent needs the permission check, useAc 1, and a locked
                    // keyguard.
                    if (PermissionUtils.canUseFullScreenIntent2(context)) {
                        config.useAc
                        if (config.useAc == 1) {
                            NewsApplication.instance.let { app ->
                                val keyguardManager =
                                    app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                keyguardManager.isKeyguardSecure
                                keyguardManager.isKeyguardLocked
                                keyguardManager.isDeviceLocked
                                keyguardManager.isDeviceSecure
                                if (keyguardManager.isKeyguardLocked) {
                                    setFullScreenIntent(PushPendingIntents.createChargeIntent(context), true)
                                }
                            }
                        }
                    }
                }.build().apply {
                    if (config.isResident) {
                        flags = flags or Notification.FLAG_ONGOING_EVENT
                    }
                }
            } catch (e: Throwable) {
                e.toString()
                null
            }

            // Only a built notification is posted, stamped under KEY_LAST_CHARGE_NOTICE_SHOW_TIME
            // and reported. A build failure is dropped without a failure event.
            if (notification != null) {
                try {
                    FcmNotifyManager.trimNotifications()
                    val id = 10015
                    NotificationManagerCompat.from(NewsApplication.instance)
                        .notify(id, notification)

                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV()
                            .encode("KEY_LAST_CHARGE_NOTICE_SHOW_TIME", currentTimeMillis)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    Analytics.reportEventWithArgs("Sum_Push_Show")
                    // The charging push does not write key_fcm_push_last_show_time, so the fcm*
                    // interval gates do not see it.
                    CoreBusinessEvent.onShowEvent("Charging_News", config.pushType)
                    if (config.preLoadAds == 1) {
                        AdHelper.reloadAds()
                    }
                    if (DeviceUtils.isDeviceKeyguardLocked(NewsApplication.instance) && config.lightScreen == 1) {
                        DeviceUtils.wakeScreen(NewsApplication.instance)
                    }
                } catch (e: Throwable) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Returns false for a push whose mediaId MediaBlacklist blocks, and tells
     * FcmNotifyManager.onPushBlocked about it first.
     */
    fun isMediaAllowed(fcmPush: FcmPush): Boolean {
        val blocked = MediaBlacklist.isBlocked(fcmPush.mediaId)
        if (blocked) {
            FcmNotifyManager.onPushBlocked(fcmPush.pushId)
        }
        return !blocked
    }

    /**
     * First starts a push run for the current lock state: 1 when locked, 2 when not. Then it
     * forces a local push from config "102". This happens only when the config allows it now and
     * both the last FCM push and the last normal push are at least showExpire minutes old. The
     * request sends the saved local show history, and the first news of the answer that
     * NewsSelector keeps goes to LocalPushCallback.
     */
    suspend fun checkForcePush() {
        var isForceShow = false
        NewsApplication.instance.run {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            val pushType = if (keyguardManager.isKeyguardLocked) {
                /** 锁定*/
                1
            } else {
                2
            }
            // launchPushTask returns at once, so the force-push decision below does not wait for
            // that run.
            launchPushTask(pushType)
        }
        val currentTimeMillis = System.currentTimeMillis()
        var pushConfig: PushConfig? = null
        getLocalPushConfig("102", 0)?.let { config ->
            pushConfig = config
            // Startup initialization runs as soon as a "102" config exists, before the config's
            // rules are checked.
            StartupInitializer.initialize(NewsApplication.instance)
            // These four rules match the fcm* gates: first-day rule, time window, foreground
            // (receptionDisplay) and orientation (langscapeDisplay).
            if ((config.firstDayShow != 0 || DateHelper.permissionGuideDays >= 2)
                && isInTimeRange(
                    config.startTime, config.endTime
                )
                && (config.receptionDisplay != 0 || !ActivityLifecycleListener.isForeground)
                && (config.langscapeDisplay != 0 || NewsApplication.isPortrait)
            ) {
                val showExpire = 1000 * 60 * config.showExpire
                // A read error counts the time as now. The gap is then 0, and the force push waits
                // unless showExpire is 0.
                val fcmLastShowTime = try {
                    MMKV.defaultMMKV()
                        .decodeLong("key_fcm_push_last_show_time")
                } catch (e: Exception) {
                    e.toString()
                    currentTimeMillis
                }
                val normalPushTime = try {
                    MMKV.defaultMMKV()
                        .decodeLong("last_normal_push_show_time")
                } catch (e: Exception) {
                    e.toString()
                    currentTimeMillis
                }
                val fcmSecond = currentTimeMillis - fcmLastShowTime
                config.showExpire
                val localShowExpire = 1L * showExpire
                val normalSecond = currentTimeMillis - normalPushTime
                // Example: showExpire 60 is 3,600,000 ms. An FCM push shown 30 minutes ago
                // (1,800,000 ms) blocks the force push even when the normal push was hours ago.
                if (fcmSecond >= localShowExpire && normalSecond >= localShowExpire
                ) {
                    isForceShow = true
                }
            }
        }
        if (!isForceShow || pushConfig == null) {
            return
        }
        // This event fires once all rules pass and before the request is made, so it is sent even
        // when the request later fails.
        Analytics.reportSimpleEvent("Sum_News_ForcePush")
        val context = NewsApplication.appContext
        val localPushCallback = LocalPushCallback(
            this,
            context,
            pushConfig!!
        )
        repository.run {
            var tempValue = ""
            val pushList = ArrayList<PushResult>()
            try {
                // Uses the same array layout as the push result store. Entries run from
                // key_local_news_push_show_history0 to n-1, with the count under the _array_index
                // key. A read error goes to Crashlytics, and the whole history is cleared.
                val index = try {
                    MMKV.defaultMMKV()
                        .decodeInt("key_local_news_push_show_history_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (i in 0 until index) {
                    val key = "key_local_news_push_show_history$i"
                    tempValue = try {
                        MMKV.defaultMMKV()
                            .decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        pushList.add(
                            GsonProvider.getGson()
                                .fromJson(tempValue, object : TypeToken<PushResult>() {}.type)
                        )
                    }
                }
            } catch (e: Throwable) {
                try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey(
                        "User",
                        UserSession.getCurrentUser()?.toString() ?: ""
                    )
                    crashlytics.setCustomKey(
                        "Data",
                        "MMKV getArray key key_local_news_push_show_history, tempValue $tempValue, class ${PushResult::class}"
                    )
                    crashlytics.recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    val index = try {
                        MMKV.defaultMMKV()
                            .decodeInt("key_local_news_push_show_history_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (i in 0 until index) {
                        mmkv.removeValueForKey("key_local_news_push_show_history$i")
                    }
                    mmkv.removeValueForKey("key_local_news_push_show_history_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // pushList, which may be empty, is sent with the force-push request. Errors go to
            // onFailure, and the page's first unblocked news goes to onSuccess.
            RetryStateHolder.instance.collectFlow(
                RetryStateHolder.instance.requestFlow {
                    getForcePushNews(hashMapOf("show_news_list" to pushList))
                },
                RequestOptions(true) { true },
                { localPushCallback.onFailure() },
                { page -> NewsSelector.selectNews(page?.list, "forcePush", "force_push")?.let { localPushCallback.onSuccess(it) } ?: localPushCallback.onFailure() }
            )
        }
    }

    /**
     * Starts the listen-news push, except in the two package names checked here. The first call
     * only probes the TTS engine, and MediaPushCheckCallback takes over when the engine answers.
     * Later calls apply the same two daily windows directly.
     */
    fun checkMediaPushShow() {
        if (NewsApplication.instance.packageName != "com.zaldatix.android.brivobex.en" && NewsApplication.instance.packageName != "com.zaldatix.android.brivobex.jp.dailynews") {
            NewsCoroutines.mainScope.launch {
                //调用 TTS 方法，监听返回值是否支持
                if (!PrefsStore.getBooleanOrDefault("KEY_IS_SUPPORT_TTS_CHECK", false)) {
                    // The flag is set before the engine is created, so the probe runs only once
                    // even when TextToSpeech throws.
                    PrefsStore.putBoolean("KEY_IS_SUPPORT_TTS_CHECK", true)
                    val context = NewsApplication.instance
                    val listener = MediaPushCheckCallback(this@PushNotifyTask)
                    val isSamsung: Boolean = DeviceUtils.isSamsung()
                    try {
                        // On devices that DeviceUtils picks out here, the engine is requested by
                        // package name and wrapped in TtsEngineCheckListener. Elsewhere, the
                        // default engine is wrapped in TtsInitListener.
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
                    // On later calls, 7 * 3600 until 12 * 3600 and 17 * 3600 until 22 * 3600 are
                    // the same windows as in MediaPushCheckCallback. hour holds the slot number, 1
                    // or 2.
                    DeviceUtils.isPlayTtsEnabled()
                    if (DeviceUtils.isPlayTtsEnabled()) {
                        val nowDateDmyStr = DateHelper.formatDmyDash(System.currentTimeMillis())
                        var isNeedPlay = false
                        var hour = 1
                        val seconds: Long = DateHelper.getSecondsOfDay()
                        if (7 * 3600L <= seconds && seconds < 12 * 3600L) {
                            hour = 1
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
        // Type 1 returns km.isKeyguardLocked, and type 2 returns its negation. Any type outside 0
        // to 5 returns false, so such a push fails every check that uses this method.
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
            isKeyguardBlocking = (km.isKeyguardLocked())                  //锁屏中
        }
        if (type == 2) {
            val context = NewsApplication.instance
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            isKeyguardBlocking = (km.isKeyguardSecure())
            isKeyguardBlocking = (km.isKeyguardLocked())
            isKeyguardBlocking = (km.isDeviceLocked())
            isKeyguardBlocking = (km.isDeviceSecure())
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

    /**
     * Keeps a daily counter of shown pushes, and a date change resets it before adding. Example:
     * with yesterday's date and count 5 stored, addShowCount(2) today stores 2 and today's date; a
     * second call with 3 then stores 5. A count of 0 or less changes nothing, not even the date.
     */
    fun addShowCount(count: Int) {
        if (count <= 0) {
            return
        }
        val nowDate = DateHelper.formatDmyDash(System.currentTimeMillis())
        val lastDate = PrefsStore.getString("fcm_push_show_count_date")
        var showCount = PrefsStore.getInt("fcm_push_show_count")
        if (nowDate != lastDate) {
            showCount = 0
            PrefsStore.putString("fcm_push_show_count_date", nowDate)
        }

        showCount += count
        PrefsStore.putInt("fcm_push_show_count", showCount)
    }

    //删除老数据，每天最多执行一次
    suspend fun deleteAgoWeekNews() {
        // Does nothing while a session is started. Otherwise the stamp is compared with today's
        // formatDmyDash date.
        val sessionStarted = ActivityLifecycleListener.sessionStarted
        if (sessionStarted) {              //是否正在使用中... 在使用中不删除新闻...
            return
        }
        val curDateStr = DateHelper.formatDmyDash(System.currentTimeMillis())
        var lastDateStr = ""
        try {
            lastDateStr = MMKV.defaultMMKV().decodeString("last_delete_old_news_time") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        if (curDateStr == lastDateStr) {   //跳过
            return
        }

        // When deleteExpiredNews throws, the method returns before the stamp is written, so the
        // same day stays open for another try.
        try {
            repository.deleteExpiredNews()

        } catch (t: Throwable) {
            t.printStackTrace()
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

    /**
     * Registers PushTaskListener with DeviceInfo, refreshes the desktop widgets with false, and
     * then runs deleteAgoWeekNews. refresh() launches this method on mainScope.
     */
    suspend fun execute() {
        DeviceInfo.registerDispatchListener(NewsApplication.instance, PushTaskListener(this))
        //刷新桌面组件
        DeskWidgetHelper.refreshDeskWidgets(false)
        deleteAgoWeekNews()
    }

    /**
     * Gate chain for a crime-map push. Each failure is reported as Sum_FcmPush_ShowFail with its
     * code: user switch (16), permission (7), once a day by key_last_push_cirme_report_date2 (17),
     * config (10), first-day rule (BRIGHT), and time window (12). Inside the window the push
     * replaces any stored push of its notice type. Screen-off statuses, the shared interval when
     * useAc is 0, foreground and landscape can still hold it back before pushTalmeRenReport.
     */
    suspend fun fcmTalmeRenPush(fcmPush: FcmPush, type: String) {
        // A null user passes the switch check; only a user with safeMapNotice 0 is stopped.
        val user: User? = UserSession.currentUser //用户推送开关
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
        val mcfg = fcmPush.getPushConfigFromJson()
        if (mcfg == null) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", type,
                "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_10.toString()
            )
            return
        }
        // screenStatus and showExpire are copied from the config onto the push before it is saved,
        // so the stored copy and the checks below use the config's values.
        fcmPush.screenStatus = mcfg.screenStatus
        fcmPush.showExpire = mcfg.showExpire

        if (mcfg.firstDayShow == 0) {
            val days = DateHelper.permissionGuideDays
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
            // The push is stored before the screen and interval checks, so a push held back below
            // stays stored as the latest of its type.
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
        // Screen statuses 3, 4 and 5 end here without a report, and the push stays stored.
        if (isScreenOff(fcmPush.screenStatus)) { //控制屏幕
            return
        }
        val limitShowTime = fcmPush.showExpire
        if (mcfg.useAc == 0) {
            var lastTime: Long = 0
            try {
                lastTime = MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
            }
            // limitShowTime is in minutes. For example, 15 gives 900,000 ms.
            val needShowCountDownMs = limitShowTime * 60000
            if (System.currentTimeMillis() - lastTime < needShowCountDownMs) {
                return
            }
        }

        //应用在前台时是否允许展示
        val pushConfig = fcmPush.getPushConfigFromJson()
        // This check uses ActivityLifecycleListener.sessionStarted, not isForeground.
        if (pushConfig != null) {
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
        val pushConfig2 = fcmPush.getPushConfigFromJson()
        if (pushConfig2 != null) {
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
        // pushTalmeRenReport runs its own lock-state check with the copied screenStatus.
        pushTalmeRenReport(fcmPush, type)
    }

    /**
     * Same gate chain as fcmTalmeRenPush for a Google-trend push, ending in pushFcmWithImage.
     * googleTrendNotice is the switch (code 11). The once-a-day rule applies DateHelper.isToday to
     * SP_LAST_PUSH_GOOGLE_TREND_TIME, which this class only reads. The foreground check uses
     * ActivityLifecycleListener.isForeground.
     */
    suspend fun fcmGoogleTrendPush(push: FcmPush, pushType: String) {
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
            time = MMKV.defaultMMKV().decodeLong(SP_LAST_PUSH_GOOGLE_TREND_TIME)
        } catch (e: Exception) {
            e.toString()
        }

        // A time of 0, whether stored or after a read error, is not today, so the push goes on.
        if (DateHelper.isToday(time)) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_17.toString()
            )
            return
        }

        val pushConfig = push.getPushConfigFromJson()
        if (pushConfig == null) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_10.toString()
            )
            return
        }

        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        // 每天都展示的内容是否在首次安装时展示
        val firstDayShow = pushConfig.firstDayShow
        if (firstDayShow == 0) {
            if (DateHelper.permissionGuideDays < 2) {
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
        // The push replaces any stored push of the same notice type before the screen and interval
        // checks.
        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
        FcmNotifyManager.saveFcmPushNews(push)
        if (isScreenOff(push.screenStatus)) {
            return
        }
        val useAc = pushConfig.useAc
        if (useAc == 0) {
            val lastPushShowTime = try {
                MMKV.defaultMMKV().decodeLong(SP_FCM_PUSH_LAST_SHOW_TIME)
            } catch (e: Exception) {
                e.toString()
                0L
            }
            if ((System.currentTimeMillis() - lastPushShowTime) < push.showExpire * 60 * 1000) {
                return
            }
        }
        // The config is parsed again here for the foreground and orientation checks.
        val pushConfigFromJson = push.getPushConfigFromJson()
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
        val landscapeConfig = push.getPushConfigFromJson()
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
     * Gate chain for the history-today push, ending in pushHistoryToday, which checks permission
     * once more. The switch is historyNewsNotice (code 11), and the once-a-day rule compares
     * SP_LAST_PUSH_HISTORY_TODAY_DATE with today's formatDmyDash date. Failure events carry
     * New_HistoryToday as Type, except the switch and once-a-day events, which use pushType.
     */
    suspend fun fcmPushHistoryTodayPush(push: FcmPush, pushType: String) {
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
        val nowDate = DateHelper.formatDmyDash(System.currentTimeMillis())
        var lastDate = ""
        try {
            lastDate = MMKV.defaultMMKV().decodeString(SP_LAST_PUSH_HISTORY_TODAY_DATE) ?: ""
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        // When the stored date is empty or unreadable, it never equals today, so the push goes on.
        if (nowDate == lastDate) {
            //今天展示过History Today推送，今天不再展示
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", pushType, "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_17.toString()
            )
            return
        }
        val pushConfig: PushConfig? = push.getPushConfigFromJson()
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
            if (DateHelper.permissionGuideDays < 2) {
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

        // The push is stored before the screen and interval checks, replacing others of its notice
        // type.
        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
        FcmNotifyManager.saveFcmPushNews(push)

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
            if ((System.currentTimeMillis() - lastPushShowTime) < push.showExpire * 60 * 1000) {
                return
            }
        }
        val pushConfigFromJson = push.getPushConfigFromJson()
        if (pushConfigFromJson != null &&
            pushConfigFromJson.receptionDisplay == 0 &&
            ActivityLifecycleListener.isForeground) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_HOME_WATCHER.toString()
            )
            return
        }
        val landscapeConfig = push.getPushConfigFromJson()
        if (landscapeConfig != null &&
            landscapeConfig.langscapeDisplay == 0 &&
            !NewsApplication.isPortrait) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId,
                "Code", FcmNotifyManager.PUSH_TYPE_6.toString()
            )
            return
        }
        // pushHistoryToday uses the push's inline news when present; otherwise it loads the news.
        pushHistoryToday(push)
    }

    /**
     * Gate chain for a morning paper, ending in showFcmPush, which is pushFcmMorningPaper. The
     * switch is dailyPaperNotice (16), and last_morning_paper_show_date is compared with today's
     * formatDmyDash date (17). pushFcmMorningPaper and showHotNewsNotification write that date
     * after a morning paper is shown. A null user passes the switch.
     */
    suspend fun fcmPushMorningPaper(push: FcmPush, type: String) {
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

        // The string comparison only works because both sides are formatDmyDash strings.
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

        val fcmPushMoreConf: PushConfig = push.getPushConfigFromJson() ?: kotlin.run {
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

        // The config's screenStatus and showExpire are copied onto the push before it is stored
        // below.
        push.screenStatus = fcmPushMoreConf.screenStatus
        push.showExpire = fcmPushMoreConf.showExpire
        if (fcmPushMoreConf.firstDayShow == 0 && DateHelper.permissionGuideDays < 2) {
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

        // The interval gate uses the shared last-show key. Example: showExpire 20 with a push
        // shown 5 minutes ago gives 300,000 < 1,200,000, so the method stops here without a
        // report.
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
        // A config that does not parse passes both this check and the orientation check, because
        // the safe call yields null, not 0.
        if (push.getPushConfigFromJson()?.receptionDisplay == 0 && ActivityLifecycleListener.sessionStarted) {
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
        if (push.getPushConfigFromJson()?.langscapeDisplay == 0 &&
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
        // pushFcmMorningPaper parses the news list again and checks the lock state before showing.
        showFcmPush(push, type)
    }

    /**
     * Same gate chain and same once-a-day date as fcmPushMorningPaper, ending in showFcmPush. A
     * shown morning paper therefore also holds back its listen variant that day, and a shown
     * listen variant holds back the paper.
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

        val fcmPushMoreConf: PushConfig = push.getPushConfigFromJson() ?: kotlin.run {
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
        if (fcmPushMoreConf.firstDayShow == 0 && DateHelper.permissionGuideDays < 2) {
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
        if (push.getPushConfigFromJson()?.receptionDisplay == 0 && ActivityLifecycleListener.sessionStarted) {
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
        if (push.getPushConfigFromJson()?.langscapeDisplay == 0 &&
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
     * Gate chain for an evening paper, ending in pushIfAllowed, which is pushFcmEveningNews. The
     * order is: dailyPaperNotice switch, permission, last_hot_news_push_show_date against today,
     * config, first-day rule and window. The push is then stored before the screen, interval,
     * foreground and orientation checks.
     */
    suspend fun fcmPushNightPaper(push: FcmPush, pushType: String) {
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
        // pushFcmEveningNews and showHotNewsNotification write last_hot_news_push_show_date after
        // a shown evening paper.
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
        if (pushConfig.firstDayShow == 0 && DateHelper.permissionGuideDays < 2) {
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
        // The push is stored before the screen and interval checks, replacing others of its notice
        // type.
        FcmNotifyManager.delFcmPushNewsByNoticeType(noticeType)
        FcmNotifyManager.saveFcmPushNews(push)

        if (isScreenOff(push.screenStatus)) {
            return
        }

        // Example: showExpire 45 gives 2,700,000 ms, so a push shown 40 minutes ago stops this one
        // without a report.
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


        // A config that does not parse passes this check and the orientation check.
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



        // pushFcmEveningNews shows type 19 as a single notice and other types as the full list.
        pushIfAllowed(push, pushType)
    }

    /**
     * Same chain and same once-a-day date as fcmPushNightPaper, so one evening paper a day covers
     * both the normal and the listen variant.
     */
    suspend fun fcmPushNightPaperListenNews(push: FcmPush, pushType: String) {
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
        if (pushConfig.firstDayShow == 0 && DateHelper.permissionGuideDays < 2) {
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
            return
        }

        // Unlike the paper gates, there is no user switch and no once-a-day check. A push older
        // than pushExpireMillis, counted from its timestamp, is dropped with code 12.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - fcmPush.timestamp > NewsApplication.pushExpireMillis) {
            UpEventHelper.reportEventVarargs(
                "Sum_FcmPush_ShowFail",
                "Type", eventFun,
                "PushID", fcmPush.pushId,
                "Code", PUSH_TYPE_12.toString()
            )
            return
        }

        // A push without a news id or config text is reported with code 10. Config text that is
        // present but does not parse makes the let below skip everything without a report.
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
        pushConfig?.let {
            // screenStatus and showExpire come from the config before saving, so the stored push
            // and showPush's interval both use the config's values.
            fcmPush.screenStatus = pushConfig.screenStatus
            fcmPush.showExpire = pushConfig.showExpire

            // 配置为首日不展示时，天数不足2天不展示
            if (pushConfig.firstDayShow == 0 && DateHelper.permissionGuideDays < 2) {
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type", eventFun,
                    "PushID", fcmPush.pushId,
                    "Code", PUSH_TYPE_BRIGHT.toString()
                )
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

            // The push is saved without first deleting the other stored pushes of its notice type,
            // unlike in the fcm* gates.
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


            // screenStatus becomes showPush's pushType, which picks the last-show key for the
            // interval check.
            val screenStatus = fcmPush.screenStatus

            // 若正在展示
            if (isShowing) {
                // offer drops the push without a report once pushQueue holds 100.
                pushQueue.offer(fcmPush)
            } else {
                isShowing = true
                showPush(fcmPush, screenStatus)
            }
        }
    }

    /**
     * Gate chain for a bad-weather warning, with no once-a-day rule: switch badWeatherNotice (16),
     * permission, config, first-day rule and window, then storing. When
     * key_last_push_weather_warning_time is today, the screen, interval, foreground and landscape
     * gates are skipped, and pushWeatherWarning is called with the mute channel. The first warning
     * of a day must pass all of them.
     */
    suspend fun fcmWeatherWarningPush(push: FcmPush, notifyReferer: String) {
        if (UserSession.getUser()?.badWeatherNotice == 0) {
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
            var config = push.getPushConfigFromJson() //获取推送控制字段
            if (config == null) { //推送配置为null
                UpEventHelper.reportEvent(
                    "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                    "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_10.toString()
                )
                return
            } else {
                // The config's screenStatus and showExpire are copied onto the push before it is
                // stored.
                push.screenStatus = config.screenStatus
                push.showExpire = config.showExpire
            }
            //2.权限检测
            if (config.firstDayShow == 0) {
                val permissionOpenDays = DateHelper.permissionGuideDays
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
            // Only one stored warning is kept per notice type, because the newest one replaces the
            // old.
            FcmNotifyManager.delFcmPushNewsByNoticeType(noticeType)
            FcmNotifyManager.saveFcmPushNews(push)

            // 根据上次天气预警时间决定是否跳过以下展示限制
            val lastWarningTime = try {
                MMKV.defaultMMKV().decodeLong("key_last_push_weather_warning_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // A read error gives 0, which is not today, so the full gate set applies.
            val isToday = DateHelper.isToday(lastWarningTime)
            if (!isToday) {
                if (isScreenOff(push.screenStatus)) {
                    push.screenStatus
                    return
                }
                if (config.useAc == 0) {
                    val lastShowTime = try {
                        MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    val expireTime = push.showExpire * 60000
                    if (System.currentTimeMillis() - lastShowTime < expireTime) {
                        push.screenStatus
                        push.showExpire
                        return
                    }
                }
                // This check uses isForeground and reports PUSH_TYPE_FOREGROUND. The orientation
                // check below reports PUSH_TYPE_LANDSCAPE, not the codes the other gates use.
                if (push.getPushConfigFromJson()?.receptionDisplay == 0 && ActivityLifecycleListener.isForeground) {
                    UpEventHelper.reportEvent(
                        "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                        "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_FOREGROUND.toString()
                    )
                    return
                }
                if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    UpEventHelper.reportEvent(
                        "Sum_FcmPush_ShowFail", "Type", notifyReferer,
                        "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_LANDSCAPE.toString()
                    )
                    return
                }
            }
            // isToday doubles as isMuteChannel, which makes pushWeatherWarning skip its screen
            // check and full-screen intent.
            pushWeatherWarning(push, notifyReferer, isToday)
        }
    }


    /**
     * True for screen statuses 3, 4 and 5. The fcm* gates store such pushes without showing them;
     * statuses 0, 1 and 2 go on.
     */
    fun isScreenOff(screenStatus: Int): Boolean {
        return screenStatus == 3 || screenStatus == 4 || screenStatus == 5
    }

    /**
     * A window in seconds of the day, with the start inclusive and the end exclusive. For example,
     * start 28800 (08:00) and end 79200 (22:00) hold at 12:00 (43200) but not at exactly 22:00. A
     * window with start >= end never holds, so it cannot span midnight.
     */
    fun isInTimeRange(startTime: Long, endTime: Long): Boolean {
        val secondsOfDay = DateHelper.getSecondsOfDay()
        return startTime <= secondsOfDay && secondsOfDay < endTime
    }

    fun logPush(fcmPush: FcmPush) {
    }

    /**
     * Notice types 9, 10, 12, 15, 16 and 17 are named by noticeType alone, and every other notice
     * type by eventType, to which callers pass the push group. Example: group 2 with noticeType
     * "8" gives News_local, while group 2 with noticeType "10" gives News_Media. Groups 3 and 9
     * share News_coustom.
     */
    fun getNoticeTypeName(eventType: Int, noticeType: String): String {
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

    /** The news a pending deep link left for the app to show when it goes to the background. */
    fun getNews(): News? = getDeepLinkNews()

    /** Shows that news as a push. */
    fun handleNews(news: News) = showNews(news)

    /** The weather push a pending weather deep link asks for. */
    fun showWeatherPush() {
        // WeatherNewsCoroutine is passed as the launch block itself, so it has to be a suspend
        // function type with a CoroutineScope receiver.
        NewsCoroutines.mainScope.launch(block = WeatherNewsCoroutine(this))
    }

    /** The crime-map push a pending crime-map deep link asks for. */
    fun showTalmeRenPush() {
        NewsCoroutines.mainScope.launch(block = CrimeMapCoroutine(this))
    }

    /** The background worker's periodic push run (PushExecuteCoroutine), on the main scope. */
    fun run() {
        NewsCoroutines.mainScope.launch {
            PushExecuteCoroutine(this@PushNotifyTask).run()
        }
    }

    /** The push worker's periodic run while notifications are allowed: the work of execute. */
    fun refresh() {
        NewsCoroutines.mainScope.launch {
            execute()
        }
    }

    /** Shows the sign-in reminder (pushSignInRemind) from a caller that does not suspend. */
    fun showSignInNotice(isTest: Boolean) {
        NewsCoroutines.mainScope.launch {
            pushSignInRemind(isTest)
        }
    }

    /**
     * The push worker's one-time handling when notification permission is missing: nothing can be
     * posted, so the forced local push (config "102", checkForcePush) is tried instead.
     */
    suspend fun onNotificationDisabled() = checkForcePush()

    // The queued and FCM paths name the show steps by kind; each is the step the matching fcm* gate
    // runs (notice types 5/18 morning paper, 6/19 evening paper, as FcmProcessMessage routes them).
    /** The retain pushes launchTask picks by the last push type (hot top news, weather, related). */
    suspend fun pushRetainHotTopNews() = PushRetainHotTopNewsCoroutine(this).retainPushHotTopNews()

    /** pendingTime is read at dispatch time by launchTask; the weather retain push does not use it. */
    suspend fun pushRetainWeatherNews(pendingTime: Long?) = PushRetainWeatherNewsCoroutine(this).pushRetainWeatherNews()

    /** No related news id is at hand here, so the server picks the related news. */
    suspend fun pushRetainRelateNews() = PushRetainRelateNewsCoroutine(this, null).retainPushRelateNews()

    /** Builds and posts a news push (id 404) with its cover: NormalPushBuilder. */
    private fun showNewsNotification(context: Context, news: News, config: PushConfig, bitmap: Bitmap?) =
        NormalPushBuilder(context, news, config).invoke(bitmap)

    /** The Google-trend push with its image (pushFcmWithImage's step): GoogleTrendPushTask. */
    private fun showPushWithImage(push: FcmPush, news: PushNews?, config: PushConfig, eventFun: String, bitmap: Bitmap?) =
        GoogleTrendPushTask(this, push, news, config, eventFun).invoke(bitmap)

    /** doFcmPushWork keeps a stored push only when its media is allowed. */
    fun canShowPush(fcmPush: FcmPush): Boolean = isMediaAllowed(fcmPush)

    /** doFcmPushWork hands the pushes it picked for this screen type to showPushes. */
    suspend fun fcmCachePushTask(list: List<FcmPush>, type: Int) = showPushes(list.toMutableList(), type)

    /** Whether the push's screen status allows showing it now (isKeyguardBlocking). */
    fun isScreenStatusAllowed(screenStatus: Int): Boolean = isKeyguardBlocking(screenStatus)

    /**
     * pushWeatherWarning's screen gate, which it bypasses when the mute channel is in use.
     */
    private fun canShowOnScreen(screenStatus: Int): Boolean = isKeyguardBlocking(screenStatus)

    /** Counts a shown push toward the daily show count. */
    private fun onPushShown(count: Int) = addShowCount(count)

    /**
     * showPushes routes notice types 5 and 18 here.
     */
    private suspend fun pushMorningPaper(push: FcmPush, eventFun: String) = pushFcmMorningPaper(push, eventFun)

    /**
     * The last step of fcmPushMorningPaper and its listen variant. It is the same show step as
     * pushMorningPaper.
     */
    private suspend fun showFcmPush(push: FcmPush, eventFun: String) = pushFcmMorningPaper(push, eventFun)

    /**
     * showPushes routes notice types 6 and 19 here.
     */
    private suspend fun pushTopNews(push: FcmPush, eventFun: String) = pushFcmEveningNews(push, eventFun)

    /**
     * The last step of fcmPushNightPaper and its listen variant.
     */
    private suspend fun pushIfAllowed(push: FcmPush, eventFun: String) = pushFcmEveningNews(push, eventFun)

    /**
     * showPushes calls this with isMuteChannel false for type 26; fcmWeatherWarningPush calls
     * pushWeatherWarning directly instead.
     */
    private suspend fun pushBadWeather(push: FcmPush, pushSource: String, isMuteChannel: Boolean) =
        pushWeatherWarning(push, pushSource, isMuteChannel)

    /**
     * showPushes routes type 25 here; fcmGoogleTrendPush calls pushFcmWithImage directly.
     */
    private suspend fun pushGoogleTrends(push: FcmPush, eventFun: String) = pushFcmWithImage(push, eventFun)

    /**
     * showPushes routes type 22 here; fcmTalmeRenPush calls pushTalmeRenReport directly.
     */
    private suspend fun pushTalmeRen(push: FcmPush, noticeType: String) = pushTalmeRenReport(push, noticeType)

    /** The listen-news media push of this edition (MediaPushBuilder), its list kept for the player. */
    private fun showListenNewsNotification(pushType: Int, noticeType: String, news: News, info: ListenNewsListInfo, bitmap: Bitmap?) =
        MediaPushBuilder(pushType, GsonProvider.getGson().toJson(info), news, info).invoke(bitmap)

    /** The paper's news-list push (showHotNewsNotification); 0 when it was shown. */
    private fun showNewsList(newsList: List<News>, config: PushConfig, isMorning: Boolean, pushId: String, eventFun: String): Int =
        showHotNewsNotification(newsList, config, isMorning, pushId, eventFun)

    /** The stored push config of a notice type and push type (getLocalPushConfig), for the push screens. */
    suspend fun fetchConfig(noticeType: String, pushType: Int): PushConfig? = getLocalPushConfig(noticeType, pushType)

    /**
     * Same lookup as fetchConfig: getLocalPushConfig, with its type-0 fallback.
     */
    suspend fun loadPushConfig(noticeType: String, pushType: Int): PushConfig? = getLocalPushConfig(noticeType, pushType)

    /** One push run (PushExecuteCoroutine), for callers outside this class. */
    suspend fun executePushRun() = PushExecuteCoroutine(this).run()

    /** Reports the shown news to the server (ShowNewsReportCoroutine). */
    suspend fun showNewsReport(news: News) = ShowNewsReportCoroutine(news).run()

    /** Whether the push's screen status allows showing it now (isKeyguardBlocking). */
    fun isScreenAllowed(screenStatus: Int): Boolean = isKeyguardBlocking(screenStatus)

    /** A push of this notice type was shown: the other stored pushes of the type are dropped. */
    fun markPushShown(fcmPush: FcmPush) {
        NewsCoroutines.ioScope.launch {
            FcmNotifyManager.onPushShown(fcmPush.noticeType)
        }
    }

    /**
     * Suspending form of markPushShown, which launches the same call on ioScope and returns at
     * once.
     */
    suspend fun recordShownPush(fcmPush: FcmPush) = FcmNotifyManager.onPushShown(fcmPush.noticeType)

    /** Adds the pushes a run showed to today's show count. */
    fun updateResult(shownCount: Int) = addShowCount(shownCount)

    /** The same one-time handling, from the app going to the background, which does not suspend. */
    fun showNotify() {
        NewsCoroutines.mainScope.launch {
            checkForcePush()
        }
    }

    /**
     * Holds the shared INSTANCE and the MMKV key names. Its MMKV helpers fall back to 0, 0L or the
     * empty string on error. launchTask picks the retain push by the last push type.
     */
    companion object {
        /** Cancels the push notification (id 40001) when there is no cached news to show. */
        fun cancelNotify() = EventTracker.cancelPushNotification()

        /** Single shared instance, so the running, pending and showing flags are common to all callers. */
        @JvmField
        val INSTANCE = PushNotifyTask()

        /**
         * The same object as INSTANCE, exposed as a static getter to Java callers.
         */
        @JvmStatic
        val instance: PushNotifyTask get() = INSTANCE

        /**
         * setBootTime stores this value. syncPushStrategy and RefreshResidentPushCoroutine need it
         * above 0.
         */
        private const val KEY_BOOT_TIME = "boot_time"
        /**
         * PushExecuteCoroutine compares this key with today's formatDmyDash string to fetch the
         * app config once per day.
         */
        private const val KEY_APP_CONFIG_UPDATE_DATE = "key_app_config_update_date"
        /**
         * Last-show times of the resident notice for types 3, 4 and 5.
         * RefreshResidentPushCoroutine reads them and resets them to 0 while notifications are
         * off.
         */
        private const val KEY_LAST_RESIDENT_PUSH_SHOW_TIME = "last_resident_push_show_time"
        private const val KEY_LAST_UNLOCK_RESIDENT_PUSH_SHOW_TIME = "last_unlock_resident_push_show_time"
        private const val KEY_LAST_HOME_RESIDENT_PUSH_SHOW_TIME = "last_home_resident_push_show_time"
        /**
         * Date of the last listen-news push for each slot. checkMediaPushShow reads the same
         * strings directly and compares them with today's formatDmyDash date.
         */
        private const val KEY_DAILY_LISTENER_NEWS_1 = "key_daily_listener_news_1"
        private const val KEY_DAILY_LISTENER_NEWS_2 = "key_daily_listener_news_2"

        // MMKV 读写出错时返回默认值
        private fun getInt(key: String): Int {
            return try {
                MMKV.defaultMMKV().decodeInt(key)
            } catch (e: Exception) {
                e.toString()
                0
            }
        }

        private fun getLong(key: String): Long {
            return try {
                MMKV.defaultMMKV().decodeLong(key)
            } catch (e: Exception) {
                e.toString()
                0L
            }
        }

        private fun getString(key: String): String {
            return try {
                MMKV.defaultMMKV().decodeString(key) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
        }

        private fun putLong(key: String, value: Long) {
            try {
                MMKV.defaultMMKV().encode(key, value)
            } catch (e: Exception) {
                e.toString()
            }
        }

        /**
         * A fixed id, so pushSignInRemind can cancel the old reminder and post the new one under
         * the same id.
         */
        private const val SIGN_IN_REMIND_PUSH_ID = 10014

        /**
         * Public name of the shared last-show key, read by the morning-paper gates.
         */
        const val Key_Fcm_Push_Last_Show_Time = "key_fcm_push_last_show_time"

        /**
         * Picks the retain push by ActivityLifecycleListener.lastPushType and launches it on
         * mainScope. Types 5 or 6 get hot top news, 2, 3, 14 or 15 get weather, and anything else
         * gets related news.
         */
        fun launchTask() {
            when (ActivityLifecycleListener.lastPushType) {
                5, 6 -> {
                    NewsCoroutines.mainScope.launch {
                        instance.pushRetainHotTopNews()
                    }
                }
                2, 3, 14, 15 -> {
                    // pendingPushTime is read before the launch, so the value is the one current
                    // at dispatch time.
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
}
