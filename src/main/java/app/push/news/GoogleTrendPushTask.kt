/*
 * Builds and posts a trend notification from an FCM push once the optional news image has loaded.
 * It uses custom RemoteViews: a collapsed view, an expanded view, and on API 31 and above a small
 * view. The content and news-item clicks get separate PendingIntents. Building happens in one try
 * block, and a null notification there is mapped to PUSH_TYPE_LOCK. Otherwise the code posts id
 * 10017 and then saves the config, preloads ads, wakes the screen and records show times and
 * analytics. It ends with task.updateResult(1). If the task rejects the screen state, or building
 * fails, a Sum_FcmPush_ShowFail event is reported with the failure code.
 */
package app.push.news

import adhelper.AdHelper
import android.app.KeyguardManager
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.fcm.FcmNotifyManager
import json.GsonProvider
import app.language.LocaleManager
import app.net.errors.UserSession
import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents
import app.util.UpEventHelper as Analytics
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.NewsCoroutines
import app.util.PrefsStore
import app.util.PushChannelHelper
import app.util.ThemeHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.PushNews
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * Google Trend 推送展示任务
 */
class GoogleTrendPushTask(
    private val task: PushNotifyTask,
    private val fcmPush: FcmPush,
    private val news: PushNews?,
    private val config: PushConfig,
    private val eventName: String
) : (Bitmap?) -> Unit {

    /**
     * newsBitmap may be null, in which case the news image views are hidden.
     */
    override fun invoke(newsBitmap: Bitmap?) {
        // isScreenAllowed decides from the push's screenStatus whether to show at all; a refusal
        // is reported with code PUSH_TYPE_UNLOCK in the else branch.
        if (task.isScreenAllowed(fcmPush.screenStatus)) {
            val content = fcmPush.content
            val trend = fcmPush.approxTraffic
            val pushId = fcmPush.pushId

            val notificationManager = NotificationManagerCompat.from(
                NewsApplication.INSTANCE
            )
            val context = NewsApplication.context

            // This stays null if anything in the following try throws, and null is what selects
            // the failure code below.
            var notification: Notification?
            try {
                val title = context.getString(R.string.App_News_Trend)

                val now = System.currentTimeMillis()
                val tip = context.getString(R.string.App_Calendar_GoogleTrendTitle)
                // The date is a localized month name from a string resource, a space, and the day
                // of the month.
                val date = context.getString(DateHelper.getMonthRes2(now)) +
                        " " +
                        DateHelper.formatDayOfMonth(now)

                // Missing news gives an empty news title rather than a crash.
                val newsTitle = news?.title ?: ""

                // The full layout, which has a news item, is used on API 29 and above unless
                // DeviceUtils.isXiaomi is true; otherwise the _64 layout is used. The same
                // condition is repeated below when setting news views and dark colors, so all
                // three checks must change together.
                val viewsCollapsed = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && !DeviceUtils.isXiaomi()
                    ) {
                        R.layout.layout_google_trend_notification
                    } else {
                        R.layout.layout_google_trend_notification_64
                    }
                ).apply {
                    setTextViewText(R.id.tv_title, title)
                    setTextViewText(R.id.tv_time, date)
                    setTextViewText(R.id.tv_google_trend, content)
                    setTextViewText(R.id.tv_approx_traffic, trend)

                    //带新闻条目的样式
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && !DeviceUtils.isXiaomi()
                    ) {
                        setTextViewText(R.id.tv_tip, tip)
                        setTextViewText(R.id.tv_news_title, newsTitle)

                        // The image view is shown only when a bitmap arrived, and hidden otherwise
                        // so the layout collapses around it.
                        if (newsBitmap != null) {
                            setViewVisibility(R.id.iv_news_image, View.VISIBLE)
                            setImageViewBitmap(R.id.iv_news_image, newsBitmap)
                        } else {
                            setViewVisibility(R.id.iv_news_image, View.GONE)
                        }

                        // With no news or no id, the click report id is 0L.
                        val clickReportId = news?.newsId?.toLong() ?: 0L
                        // The news-item click uses request code 30038 with the news id, while the
                        // whole-notification click below uses 30037 with 0L, so the two clicks are
                        // reported differently.
                        val pendingIntent = PushPendingIntents.createNotifyClickIntent(
                            context,
                            30038,
                            pushId,
                            eventName,
                            clickReportId
                        )
                        setOnClickPendingIntent(R.id.ll_news_item, pendingIntent)
                    }
                }

                // The expanded view always uses the full layout, whatever the API level or device,
                // so it always shows the news item.
                val viewsExpanded = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_google_trend_notification
                ).apply {
                    setTextViewText(R.id.tv_title, title)
                    setTextViewText(R.id.tv_time, date)
                    setTextViewText(R.id.tv_google_trend, content)
                    setTextViewText(R.id.tv_approx_traffic, trend)
                    setTextViewText(R.id.tv_tip, tip)
                    setTextViewText(R.id.tv_news_title, newsTitle)

                    if (newsBitmap == null) {
                        setViewVisibility(R.id.iv_news_image, View.GONE)
                    } else {
                        setViewVisibility(R.id.iv_news_image, View.VISIBLE)
                        setImageViewBitmap(R.id.iv_news_image, newsBitmap)
                    }

                    val clickReportId = news?.newsId?.toLong() ?: 0L
                    val pendingIntent = PushPendingIntents.createNotifyClickIntent(
                        context,
                        30038,
                        pushId,
                        eventName,
                        clickReportId
                    )
                    setOnClickPendingIntent(R.id.ll_news_item, pendingIntent)
                }

                //部分语言使用另一套小尺寸布局
                val smallLayout = if (LocaleManager.getLanguage().code != "jp"
                    && LocaleManager.getLanguage().code != "kr"
                    && LocaleManager.getLanguage().code != "in"
                    && LocaleManager.getLanguage().code != "hi"
                ) {
                    R.layout.layout_google_trend_notification_48
                } else {
                    R.layout.layout_google_trend_notification_48_1
                }

                // The small view exists only on API 31 and above. A failure while filling it is
                // swallowed, so a partly filled view can still be used.
                val viewsSmall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(NewsApplication.INSTANCE.packageName, smallLayout).apply {
                        try {
                            setTextViewText(R.id.tv_title, title)
                            setTextViewText(R.id.tv_time, date)
                            setTextViewText(R.id.tv_google_trend, content)
                            setTextViewText(R.id.tv_approx_traffic, trend)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    null
                }

                //适配深色模式
                if (ThemeHelper.isDarkTheme()) {
                    viewsCollapsed.setTextColor(
                        R.id.tv_title,
                        ThemeHelper.getThemeColors(context).textColor
                    )
                    viewsCollapsed.setTextColor(
                        R.id.tv_google_trend,
                        ThemeHelper.getThemeColors(context).textColor
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                        viewsCollapsed.setTextColor(
                            R.id.tv_news_title,
                            ThemeHelper.getThemeColors(context).textColor
                        )
                    }
                    viewsExpanded.setTextColor(
                        R.id.tv_title,
                        ThemeHelper.getThemeColors(context).textColor
                    )
                    viewsExpanded.setTextColor(
                        R.id.tv_google_trend,
                        ThemeHelper.getThemeColors(context).textColor
                    )
                    viewsExpanded.setTextColor(
                        R.id.tv_news_title,
                        ThemeHelper.getThemeColors(context).textColor
                    )
                }

                //创建推送渠道
                EventTracker.createChannel(NewsApplication.INSTANCE)

                // The channel id comes from the config's custom channel when EventTracker accepts
                // it, else from the fallback channel for that config.
                val channelId = if (EventTracker.isCustomChannel(config)) {
                    PushChannelHelper.getChannelId(config)
                } else {
                    PushChannelHelper.getFallbackChannelId(config)
                }

                val notificationBuilder = NotificationCompat.Builder(
                    NewsApplication.INSTANCE,
                    channelId
                )

                notificationBuilder.setSmallIcon(R.drawable.ic_notice)
                notificationBuilder.color = context.getColor(R.color.c5)

                //免打扰时段：23点至次日7点
                val isQuietTime = UserSession.currentUser?.isDNDMode == true &&
                        DateHelper.getSecondsOfDay().let { seconds ->
                            seconds in (23 * 3600L) until 86400L ||
                                    seconds in 0L until (7 * 3600L)
                        }

                // Either quiet time or a silent config makes the notification silent.
                if (isQuietTime || config.isSilent) {
                    //免打扰，静默通知
                    notificationBuilder.setSilent(true)
                }

                notificationBuilder.setAutoCancel(true)
                // The group key changes every millisecond, so each notification forms its own
                // group and is not bundled with earlier ones.
                notificationBuilder.setGroup("push_" + System.currentTimeMillis())
                //标题
                notificationBuilder.setContentTitle(title)
                //内容
                notificationBuilder.setContentText(title)

                // viewsSmall is non-null exactly on API 31 and above. There it serves as both the
                // content and heads-up view; older versions use the collapsed view for both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && viewsSmall != null) {
                    notificationBuilder.setCustomContentView(viewsSmall)
                    notificationBuilder.setCustomBigContentView(viewsExpanded)
                    notificationBuilder.setCustomHeadsUpContentView(viewsSmall)
                } else {
                    notificationBuilder.setCustomContentView(viewsCollapsed)
                    notificationBuilder.setCustomBigContentView(viewsExpanded)
                    notificationBuilder.setCustomHeadsUpContentView(viewsCollapsed)
                }

                //点击PendingIntent
                val pendingIntent = PushPendingIntents.createNotifyClickIntent(
                    context,
                    30037,
                    pushId,
                    eventName,
                    0L
                )
                notificationBuilder.setContentIntent(pendingIntent)

                //生成notification
                notification = notificationBuilder.build()
                //resident模式
                if (config.isResident) {
                    // The ongoing flag keeps a resident notification from being swiped away.
                    notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                }
            } catch (e: Throwable) {
                e.toString()
                notification = null
            }

            // The result code is PUSH_TYPE_LOCK when building failed and 0 when the notification
            // was posted.
            val showPushResult = if (notification == null) {
                //通知创建失败
                FcmNotifyManager.PUSH_TYPE_LOCK
            } else {
                // Older notifications are trimmed before this one is posted under the fixed id
                // 10017.
                FcmNotifyManager.trimNotifications()
                notificationManager.notify(10017, notification)

                //通知成功显示，保存config，执行广告预加载及亮屏逻辑
                try {
                    //保存最后一次推送的config
                    try {
                        // The config is stored as Gson JSON under the same key that
                        // DailyPaperPushTask writes, so whichever push showed last owns that saved
                        // config.
                        val mmkv = MMKV.defaultMMKV()
                        if (null == config) {
                            mmkv.removeValueForKey("key_daily_paper_config")
                        } else {
                            val config = GsonProvider.getGson().toJson(config)
                            try {
                                MMKV.defaultMMKV().encode(
                                    "key_daily_paper_config",
                                    config
                                )
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }

                    //推送广告预加载
                    if (config.preLoadAds == 1) {
                        AdHelper.reloadAds()
                    }

                    // The screen is woken only while the keyguard is locked and the config asks
                    // for it.
                    if (DeviceUtils.isDeviceKeyguardLocked(NewsApplication.INSTANCE)) {
                        //配置要求亮屏
                        if (config.lightScreen == 1) {
                            DeviceUtils.wakeScreen(NewsApplication.INSTANCE)
                        }
                    }
                } catch (e: Throwable) {
                    // Bookkeeping failures are swallowed here, so the result stays 0 once the
                    // notification is posted.
                    e.toString()
                }

                0
            }

            // Only a posted notification runs the shown-push bookkeeping and the final
            // updateResult call.
            if (showPushResult == 0) {
                //记录推送同类型已显示
                task.markPushShown(fcmPush)
                // These keys keep the time and day-month-year date of the last shown push of this
                // kind.
                PrefsStore.putLong(
                    "key_last_push_cirme_report_time2",
                    System.currentTimeMillis()
                )
                PrefsStore.putString(
                    "key_last_push_cirme_report_date2",
                    DateHelper.formatDmyDash(System.currentTimeMillis())
                )

                //推送配置
                val pushConfig = fcmPush.getPushConfigFromJson()
                //推送广告预加载
                if (pushConfig?.preLoadAds == 1) {
                    AdHelper.reloadAds()
                }

                //推送展示上报
                Analytics.reportEvent("Sum_Push_Show")
                CoreBusinessEvent.onShowEvent(eventName, fcmPush.noticeType)
                //最近展示为新的推送
                val now = System.currentTimeMillis()
                // This is the general last-show time, written for every shown push.
                PrefsStore.putLong("key_fcm_push_last_show_time", now)
                //AC策略推送展示时间
                if (config.useAc == 0) {
                    fcmPush.screenStatus
                    DateHelper.formatDateTime(now)
                    if (fcmPush.screenStatus == 4) {
                        fcmPush.screenStatus
                        DateHelper.formatDateTime(now)
                        PrefsStore.putLong("key_unlock_push_last_show_time", now)
                    }
                    if (fcmPush.screenStatus == 3) {
                        fcmPush.screenStatus
                        DateHelper.formatDateTime(now)
                        PrefsStore.putLong("key_bright_push_last_show_time", now)
                    }
                }

                // The record is written asynchronously on the shared coroutine scope and is not
                // awaited, so updateResult runs before it finishes.
                NewsCoroutines.scope.launch {
                    PushShowRecorder.record(fcmPush)
                }

                // Reporting 1 marks this task's show as successful; failure paths never call it.
                task.updateResult(1)
            } else {
                //上报失败原因
                Analytics.reportEventVarargs("Sum_FcmPush_ShowFail",
                                             "Type",
                                             eventName,
                                             "PushID",
                                             fcmPush.pushId,
                                             "Code",
                                             showPushResult.toString())
            }
        } else {
            //上报失败原因
            Analytics.reportEventVarargs("Sum_FcmPush_ShowFail",
                                         "Type",
                                         eventName,
                                         "PushID",
                                         fcmPush.pushId,
                                         "Code",
                                         FcmNotifyManager.PUSH_TYPE_UNLOCK.toString())

            config.screenStatus

            //读取系统锁屏状态
            val context = NewsApplication.INSTANCE
            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val keyguardSecure = keyguardManager.isKeyguardSecure
            val isKeyguardLocked = keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            val inKeyguardRestrictedInputMode = keyguardManager.isKeyguardLocked
            config.useAc
        }
    }
}
