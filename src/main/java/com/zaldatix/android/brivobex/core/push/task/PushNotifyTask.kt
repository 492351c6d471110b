package com.zaldatix.android.brivobex.core.push.task

import android.content.Intent

import app.push.news.AppConfigSync
import app.push.news.CancellationExceptionHandler
import app.push.news.ExceptionMessageLogger
import app.push.news.FlowSourceSelector
import app.net.errors.UserSession as AppPreference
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

class PushNotifyTask {

    private val repository = PushRepository.instance

    // ==================== 推送策略同步 ====================

    private suspend fun syncPushStrategy() {
        // Runs first so the read below sees a boot time stored on this run; if storage fails,
        // getInt yields 0 and the resident push is cancelled.
        setBootTime()
        val bootTime = getInt(KEY_BOOT_TIME)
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
        // A null or empty bound counts as open, so both null means always in range; both bounds
        // must hold.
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
            // Writes only while the stored value is 0 or less, so the first stored boot time is
            // kept on later calls.
            val boot = MMKV.defaultMMKV().decodeInt(KEY_BOOT_TIME, 0)
            if (boot <= 0) {
                MMKV.defaultMMKV().encode(KEY_BOOT_TIME, DeviceUtils.getBootTimeMillis(NewsApplication.getInstance()))
            }
        } catch (e: Exception) {
            // Storage errors are swallowed; the key then stays unset and is tried again on the
            // next sync.
            e.toString()
        }
    }

    /**
     * 显示常驻推送
     */
    private fun setResidentAlarmSignup() {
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
        // Must use the same action and request code as the scheduled alarm, otherwise
        // AlarmManager.cancel matches nothing.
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
        override suspend fun run() {
            // Config is fetched at most once per calendar day: skipped when the stored date equals
            // today's dd-mm-yyyy string. A missing value reads as "" and forces a fetch.
            val lastFetchDate = getString(KEY_APP_CONFIG_UPDATE_DATE)
            val curDate = DateHelper.formatDmyDash(System.currentTimeMillis())
            if (lastFetchDate != curDate) {
                RetryStateHolder.instance.collectFlow(
                    flow = RetryStateHolder.instance.requestFlow { FlowSourceSelector(this) },
                    options = RequestOptions(
                        showLoading = true,
                        errorPredicate = CancellationExceptionHandler()
                    ),
                    onError = ExceptionMessageLogger,
                    onResponse = AppConfigSync(curDate)
                )
            }
            task.syncPushStrategy()
            if (PermissionUtils.isNotificationEnabled(NewsApplication.getInstance())) {
                // This early return also skips reportUserType and checkToken below.
                if (NotificationListenerUtils.isNotificationListenerShow(NewsApplication.getInstance())) return
                if (UpdateNotificationHelper.shouldCheckUpdate()) {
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
            if (getInt(KEY_BOOT_TIME) <= 0) {
                return
            }
            // A null user compares unequal to 0, so it does not stop the push here.
            if (AppPreference.getUser()?.hotNewsNotice == 0) {
                return
            }
            val config = PushRepository.instance.api.fetchPushConfig("8", type)
            // A null config ends the run without any broadcast.
            config?.run {
                // With firstDayShow off, nothing is shown until the permission guide is at least 2
                // days old.
                if (firstDayShow == 0 && DateHelper.getPermissionGuideDays() < 2) {
                    // 首次展示天数不足2
                    return
                }
                if (receptionDisplay == 0) {
                    if (ActivityLifecycleListener.isAppForeground) {
                        return
                    }
                }
                if (langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    // 横屏状态, 横屏不展示
                    return
                }
                // showExpire is in minutes, e.g. 30 gives 30 * 60 * 1000 = 1,800,000 ms.
                val interval = this.showExpire * 60 * 1000
                val now = System.currentTimeMillis()
                // Each type keeps its own last-show time. Any other type uses now, so the gap is 0
                // and the run stops whenever interval is positive.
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
                if (now - lastTime < interval) {
                    return
                }
                if (task.isInTimeRange(this.startTime, this.endTime)) {
                    if (PermissionUtils.isNotificationEnabled(NewsApplication.getInstance())) {
                        val app = NewsApplication.getInstance()
                        val intent =
                            Intent(ResidentRefreshReceiver.ACTION_RESIDENT_REFRESH)
                        intent.putExtra("INTENT_KEY_STATUS", type)
                        app.sendBroadcast(intent)
                    } else {
                        // With notifications off, the last-show time is reset to 0, so once they
                        // are enabled the interval check passes at once.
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

    private fun showListenNews(type: Int, info: ListenNewsListInfo, date: String) {
        NewsNotifyManager.showListenNews(type, info, date)
    }

    private inner class MediaPushCheckCallback(private val task: PushNotifyTask) : TtsUtil.TtsInitCallback {
        override fun onInit(status: Boolean) {
            // The init status is ignored; only the play-TTS switch gates the daily listen push.
            if (!DeviceUtils.isPlayTtsEnabled()) return
            val newsDate = DateHelper.formatDmyDash(System.currentTimeMillis())
            var autoShow = false
            var autoType = 1
            // Seconds since midnight: 25200 to 43200 is 07:00 to 12:00 (type 1), 61200 to 79200 is
            // 17:00 to 22:00 (type 2). Outside both windows nothing is shown.
            val daySeconds = DateHelper.getSecondsOfDay()
            if (daySeconds in 25200L until 43200L) {
                autoType = 1
                val lastDate = getString(KEY_DAILY_LISTENER_NEWS_1)
                // Each window compares today's date with its own stored date, so the two windows
                // are tracked separately.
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
                NewsCoroutines.appScope.launch {
                    task.repository.getDailyTopNewsList(autoType, ListenNewsCallback(task, autoType, newsDate))
                }
            }
        }
    }

    private inner class ListenNewsCallback(
        private val task: PushNotifyTask,
        private val type: Int,
        private val date: String
    ) : ResultCallback<ListenNewsListInfo> {
        override fun onSuccess(info: ListenNewsListInfo) {
            task.showListenNews(type, info, date)
        }

        /**
         * A failed fetch shows nothing and records nothing here.
         */
        override fun onFailure() {
        }
    }

    // ==================== 通用 Coroutine 基类 ====================

    /** 推送协程任务基类 */
    private abstract class BasePushCoroutine {
        abstract suspend fun run()
    }

    // ==================== 展示上报 ====================

    private class ShowNewsReportCoroutine(private val news: News) : BasePushCoroutine() {
        override suspend fun run() {
            val resultList = ArrayList<PushResult>()
            // Reports exactly one shown item, matching show_count of 1.
            resultList.add(PushResult(news.newsId.toString(), news.eventId))
            val map = HashMap<String, Any>()
            map["show_count"] = 1
            map["show_news_list"] = resultList
            // Cancellation is passed as the error predicate; errors and responses are both
            // discarded.
            RetryStateHolder.instance.collectFlow(
                flow = RetryStateHolder.instance.requestFlow {
                    reportPushResult(map)
                },
                options = RequestOptions(
                    showLoading = true,
                    errorPredicate = ErrorPredicate { e -> e is CancellationException }
                ),
                onError = { },
                onResponse = { }
            )
        }
    }

    companion object {
        private const val KEY_BOOT_TIME = "boot_time"
        private const val KEY_APP_CONFIG_UPDATE_DATE = "key_app_config_update_date"
        private const val KEY_LAST_RESIDENT_PUSH_SHOW_TIME = "last_resident_push_show_time"
        private const val KEY_LAST_UNLOCK_RESIDENT_PUSH_SHOW_TIME = "last_unlock_resident_push_show_time"
        private const val KEY_LAST_HOME_RESIDENT_PUSH_SHOW_TIME = "last_home_resident_push_show_time"
        private const val KEY_DAILY_LISTENER_NEWS_1 = "key_daily_listener_news_1"
        private const val KEY_DAILY_LISTENER_NEWS_2 = "key_daily_listener_news_2"

        // MMKV 读写出错时返回默认值
        private fun getInt(key: String): Int {
            // On a read error the getters fall back to 0, 0L or "", which callers treat as "never
            // set".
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
                // A missing string maps to "" so date comparisons never meet null.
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
    }
}
