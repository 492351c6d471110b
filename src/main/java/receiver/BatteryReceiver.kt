/*
 * Reacts to battery broadcasts by posting, at most once per configured interval, a lock-screen
 * notification while the device charges. onReceive first throttles broadcasts through a timestamp
 * kept in NewsUiUtils, then checks the user's notice setting, the notification and full-screen
 * permissions, the locked keyguard and the charge status. When the app is not launched, a
 * main-scope coroutine checks the stored show and close times, the local push config and its daily
 * time window, then asks PushDataSource for charge news and falls back to NewsRepository on
 * failure. The item shown is a crime report when one with a positive count1 is available,
 * otherwise the first news item.
 */
package receiver

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import app.holders.SearchHistoryRepository
import app.push.PushDataSource
import app.push.ResultCallback
import app.repository.offline.NewsRepository
import app.util.DateHelper
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.PermissionUtils
import app.util.PrefsStore
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * 电池广播
 * 用于充电时展示充电锁屏消息推送
 */
class BatteryReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts within 10 s of the last accepted one are dropped: with lastLoadTime 1_000 and
        // now 5_000 the diff 4_000 lies in 1..<10_000, so the call returns. A diff of 0, or a
        // negative one when the clock is set back, is not dropped. The stamp moves only on
        // accepted broadcasts, and it moves before the null checks below.
        val timeInterval: Long = 1_000 * 10 // 10s
        val now: Long = System.currentTimeMillis()
        val diff = now - NewsUiUtils.lastLoadTime
        if (diff in 1..<timeInterval) {
            return
        }
        NewsUiUtils.lastLoadTime = now

        if (context == null || intent == null) {
            return
        }

        PermissionUtils.run {
            val loginUser = UserSession.getCurrentUser()
            // A logged-in user whose simpleNewsNotice is 0 gets no charge notice; with no
            // logged-in user the flow goes on.
            if (loginUser != null && (loginUser.simpleNewsNotice == 0)) {
                return
            }

            val action = intent.action
            // A missing status extra reads as -1, which matches neither charging nor full, so no
            // notice follows.
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
            val isFull = status == BatteryManager.BATTERY_STATUS_FULL

            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            // If either permission check fails, or any later condition in this block fails,
            // control falls through past the keyguard block and onReceive ends without a notice.
            if (canShowNotifications(context) && canUseFullScreenIntent2(context)) {
                (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).run {
                    val keyguardSecure = isKeyguardSecure
                    val keyguardLocked = isKeyguardLocked
                    val deviceLocked = isDeviceLocked
                    val deviceSecure = isDeviceSecure
                    // Only a locked keyguard while charging or full leads on; an unlocked screen
                    // does nothing here.
                    if (keyguardLocked && (isCharging || isFull)) {
                        // The remaining work runs asynchronously on the main scope only when
                        // NewsApplication.isLaunched is false; the return after the launch ends
                        // onReceive without waiting for the coroutine.
                        if (!NewsApplication.isLaunched) {
                            NewsCoroutines.mainScope.launch {
                                val nowTime = System.currentTimeMillis()
                                // If reading the stored time throws, the current time is used
                                // instead, which makes the elapsed time near zero, so the interval
                                // check below fails and no notice is shown.
                                val lastShowTime = try {
                                    MMKV.defaultMMKV().decodeLong("KEY_LAST_CHARGE_NOTICE_SHOW_TIME")
                                } catch (e: Exception) {
                                    e.toString()
                                    nowTime
                                }
                                val lastCloseTime = try {
                                    MMKV.defaultMMKV().decodeLong("KEY_LAST_CHARGE_NOTICE_CLOSE_TIME")
                                } catch (e: Exception) {
                                    e.toString()
                                    nowTime
                                }
                                val nt = DateHelper.formatDateTime(nowTime)
                                val st = DateHelper.formatDateTime(lastShowTime)
                                val ct = DateHelper.formatDateTime(lastCloseTime)
                                val showInterval = NewsApplication.chargeShowInterval
                                val closeInterval = NewsApplication.chargeCloseInterval

                                // Both intervals are in minutes: with showInterval 3 the last show
                                // must lie more than 180_000 ms back, and both this and the close
                                // check must hold.
                                val showThreeTime = System.currentTimeMillis() - lastShowTime > 1000 * 60 * showInterval
                                val closeFiveTime = System.currentTimeMillis() - lastCloseTime > 1000 * 60 * closeInterval

                                // Without a local push config the coroutine stops before any news
                                // request.
                                val pushConfig = PushNotifyTask.instance.getLocalPushConfig("103", 1) ?: return@launch

                                val showPush = run {
                                    if (!showThreeTime || !closeFiveTime) {
                                        return@run false
                                    }
                                    // The user's setting is read again here because it may have
                                    // changed between the broadcast and the run of this coroutine.
                                    val loginUser = UserSession.getCurrentUser()
                                    if (loginUser != null && (loginUser.simpleNewsNotice == 0)) {
                                        return@run false
                                    }
                                    // A config with firstDayShow 0 allows a notice only once
                                    // permissionGuideDays reaches 2.
                                    val firstDayShow = pushConfig.firstDayShow != 0
                                    val notFirstDay = DateHelper.permissionGuideDays >= 2
                                    if (firstDayShow || notFirstDay) {
                                        // The window is half-open: with startTime 100 and endTime
                                        // 200, a currentSeconds of 100 passes and 200 fails; a
                                        // startTime at or above endTime never passes.
                                        val currentSeconds = DateHelper.secondsOfDay
                                        val startTime = pushConfig.startTime
                                        val endTime = pushConfig.endTime
                                        if (currentSeconds < endTime && startTime <= currentSeconds) {
                                            currentSeconds in startTime..<endTime
                                        } else {
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                }
                                if (!showPush) {
                                    return@launch
                                }

                                pushConfig.toString()

                                val messages = ArrayList<NewsModel>()
                                val pushedIds = ArrayList<Long>()

                                // 实时热点数据
                                val lastCrimeTime = try {
                                    MMKV.defaultMMKV().decodeString("KEY_CRIME_REPORT_PUSH_SHOW_DATE") ?: ""
                                } catch (e: Exception) {
                                    e.toString()
                                    ""
                                }
                                val todayTime = DateHelper.formatDmyDash(nowTime)
                                val isTodayCrime = lastCrimeTime == todayTime
                                val crimeReport = if (isTodayCrime) null else SearchHistoryRepository.getInstance().getLocalCirmeReport()

                                // messages and pushedIds are filled only inside one of the two
                                // callbacks, and each path stores the pushed ids under the same
                                // key before it picks what to show.
                                PushDataSource.instance.getChargeNewsList(object : ResultCallback<List<News>> {
                                    override fun onSuccess(newsList: List<News>) {
                                        newsList.size
                                        // An empty list stores an empty id list and, without a
                                        // crime report, shows nothing.
                                        for (news in newsList) {
                                            messages.add(NewsModel.CommonNewsItem(news))
                                            pushedIds.add(news.newsId)
                                        }
                                        val key = "charge_news_list" // 充电锁屏列表
                                        PrefsStore.putList(key, pushedIds)

                                        // A crime report with a positive count1 takes precedence
                                        // over the news list; otherwise the first news item is
                                        // used, and null means no notification.
                                        val firstMessages = if (crimeReport != null && crimeReport.count1 > 0) {
                                            NewsModel.CrimeReportItem(crimeReport)
                                        } else {
                                            messages.firstOrNull()
                                        }
                                        if (firstMessages != null) {
                                            PushNotifyTask.instance.showPushNotification(pushConfig, firstMessages)
                                        }
                                    }

                                    override fun onFailure() {
                                        // 故障备用
                                        NewsCoroutines.mainScope.launch {
                                            // The fallback takes at most the first 5 offline
                                            // items; a null list stores nothing and shows nothing.
                                            val offlineList = NewsRepository.instance.getChargeNews()
                                            if (offlineList != null) {
                                                offlineList.size
                                                for (i in offlineList.indices) {
                                                    if (i < 5) {
                                                        val news = offlineList[i]
                                                        messages.add(NewsModel.CommonNewsItem(news))
                                                        pushedIds.add(news.newsId)
                                                    }
                                                }
                                                val key = "charge_news_list" // 充电锁屏列表
                                                PrefsStore.putList(key, pushedIds)

                                                val firstMessages = if (crimeReport != null && crimeReport.count1 > 0) {
                                                    NewsModel.CrimeReportItem(crimeReport)
                                                } else {
                                                    messages.firstOrNull()
                                                }
                                                if (firstMessages != null) {
                                                    PushNotifyTask.instance.showPushNotification(pushConfig, firstMessages)
                                                }
                                            }
                                        }
                                    }
                                })
                            }
                            return
                        }
                    }
                }
            }


            this.run {
                NewsApplication.isLaunched
                canShowNotifications(context)
                canUseFullScreenIntent2(context)
                (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).run {
                    isKeyguardSecure
                    isKeyguardLocked
                    isDeviceLocked
                    isDeviceSecure
                    isKeyguardLocked
                }
            }
        }
    }

}
