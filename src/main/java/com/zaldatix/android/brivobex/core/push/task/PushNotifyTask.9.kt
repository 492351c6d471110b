package com.zaldatix.android.brivobex.core.push.task

import adhelper.AdHelper
import android.app.KeyguardManager
import android.app.Notification
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.push.news.LocalPushCallback
import app.push.charge.ChargeNotificationBuilder
import charging.ChargingNewsNotifier
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.PushResult
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import app.fcm.FcmNotifyManager
import json.GsonProvider
import app.language.LocaleManager
import app.location.CityLocator
import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents
import repository.PushRepository
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import startup.StartupInitializer
import tracker.PushTracker
import app.util.UpEventHelper as Analytics
import app.util.DateHelper
import app.util.DeviceUtils
import util.MediaBlacklist
import app.util.PermissionUtils
import app.util.PushChannelHelper
import app.util.ThemeHelper
import app.util.TimeFormatter
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue

class PushNotifyTask {
    companion object {
        @JvmField
        val instance = PushNotifyTask()
    }

    @JvmField
    var isRunning = false

    @JvmField
    var isPending = false

    @JvmField
    val pushTracker = PushTracker()

    @JvmField
    val repository: PushRepository

    lateinit var chargingNotifier: ChargingNewsNotifier

    lateinit var pushQueue: LinkedBlockingQueue<FcmPush>

    /**
     * Only CommonNewsItem and CrimeReportItem produce a notification; any other NewsModel subtype
     * falls through and nothing is shown.
     */
    fun showPushNotification(config: PushConfig, item: NewsModel) {
        config.toString()
        if (item is NewsModel.CommonNewsItem) {
            val news = item.news
            news.newsId
            news.isRead
            news.pushShown
            news.duplicateShow
            news.pushType = config.pushType.toInt()

            // The news image is loaded at a width of 344 and handed to ChargeNotificationBuilder,
            // which builds the notification for common news.
            ChargeNotificationBuilder(config, news).let { callback ->
                EventTracker.loadNewsImageForPush(news, 344f, callback)
            }
        } else if (item is NewsModel.CrimeReportItem) {
            val reportData = item.data
            config.useAc
            val context = NewsApplication.appContext
            val notification: Notification? = try {
                val notifyTitle = context.getString(R.string.App_Map_PushTitle)
                val cityName = CityLocator.getCurrentCity().fullDisplayName
                // On API 29+ on non-Xiaomi devices the collapsed view gets the full layout with
                // totals and details; otherwise the compact _64 layout shows only title and city.
                val layout = if (Build.VERSION.SDK_INT >= 29 && !DeviceUtils.isXiaomi()) {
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
                    if (Build.VERSION.SDK_INT >= 29 && !DeviceUtils.isXiaomi()) {
                        setTextViewText(
                            R.id.tv_total,
                            context.getString(R.string.App_Map_Report_Sum) + ": ${reportData.count1}"
                        )
                        val percent: Int
                        var changeType: String
                        // count2 is the divisor, so this branch only runs when it is positive.
                        // Integer division truncates: count1=15, count2=10 gives 50% increase;
                        // count1=5, count2=10 gives 50% decrease; count1=11, count2=3 gives 266%.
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
                            // When count2 is 0, the percentage is 0 if count1 is also 0, and 100
                            // otherwise, always labelled as an increase.
                            percent =
                                if (reportData.count1 == 0) 0 else 100
                            changeType =
                                context.getString(R.string.App_Map_Report_increase)
                        }
                        // Counts are padded with spaces so the strings passed to applyBoldSpans
                        // match the text inserted into the format exactly; both sides must change
                        // together.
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

                // The expanded view always uses the full layout, whatever the API level or device,
                // so it repeats the same figures and percentage rules.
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

                val langCode = LocaleManager.getCurrentLanguage().code
                // Languages jp, kr, in and hi get the alternate _48_1 small layout; all others use
                // _48.
                val smallLayout = if (langCode != "jp" && langCode != "kr" && langCode != "in" && langCode != "hi") {
                    R.layout.layout_crime_report_notification_48
                } else {
                    R.layout.layout_crime_report_notification_48_1
                }
                // The small view exists only on API 31+. When it is null, the branch below falls
                // back to remoteViews for the collapsed and heads-up views.
                val remoteViewSmallNotify = if (Build.VERSION.SDK_INT >= 31) {
                    RemoteViews(
                        NewsApplication.instance.packageName,
                        smallLayout
                    ).apply {
                        // Failures setting text are caught so the small view is still returned and
                        // used.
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
                    if (Build.VERSION.SDK_INT >= 29 && !DeviceUtils.isXiaomi()) {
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
                    // In dark mode only the title colour is set, on the collapsed and expanded
                    // views; the small API 31 view keeps its layout colours.
                    remoteViewsNotify.setTextColor(
                        R.id.tv_title,
                        ThemeHelper.getThemeColors(context).titleColor
                    )
                }

                // Channels are created before the builder is given a channel id, so the id already
                // exists when the notification is posted.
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
                        // Seconds since midnight: 82800 is 23:00 and 25200 is 07:00. For example,
                        // 23:30 is 84600 and 06:00 is 21600, and both are silent. The window only
                        // applies to a user with DND mode on.
                        val seconds = DateHelper.getSecondsOfDay()
                        seconds in 82800L until 86400L || seconds in 0L until 25200L
                    } else {
                        false
                    }
                    if (silent || config.isSilent) {
                        setSilent(true)
                    }
                    setAutoCancel(true)
                    // A timestamp-based group key gives each post its own group, so it is not
                    // bundled with earlier ones.
                    setGroup("push_" + System.currentTimeMillis())
                    setContentTitle(notifyTitle)
                    setContentText(notifyTitle)
                    if (Build.VERSION.SDK_INT >= 31 && remoteViewSmallNotify != null) {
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
                    // A full-screen intent is attached only when the permission check passes,
                    // useAc is 1 and the keyguard is locked at build time.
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
                    // FLAG_ONGOING_EVENT keeps the notification from being swiped away while
                    // isResident is set.
                    if (config.isResident) {
                        flags = flags or Notification.FLAG_ONGOING_EVENT
                    }
                }
            } catch (e: Throwable) {
                e.toString()
                null
            }

            if (notification != null) {
                try {
                    FcmNotifyManager.trimNotifications()
                    // A fixed id means each new post replaces the previous one with id 10015
                    // rather than stacking.
                    val id = 10015
                    NotificationManagerCompat.from(NewsApplication.instance)
                        .notify(id, notification)

                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        // The show time is recorded only after notify succeeds; a storage failure
                        // does not stop the analytics below.
                        MMKV.defaultMMKV()
                            .encode("KEY_LAST_CHARGE_NOTICE_SHOW_TIME", currentTimeMillis)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    Analytics.reportEventWithArgs("Sum_Push_Show")
                    CoreBusinessEvent.onShowEvent("Charging_News", config.pushType)
                    if (config.preLoadAds == 1) {
                        AdHelper.reloadAds()
                    }
                    // The screen is woken only when the device is locked and lightScreen is 1.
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
     * Returns false for blacklisted media and reports the push id as blocked; allowed media has no
     * side effect.
     */
    fun isMediaAllowed(fcmPush: FcmPush): Boolean {
        val blocked = MediaBlacklist.isBlocked(fcmPush.mediaId)
        if (blocked) {
            FcmNotifyManager.onPushBlocked(fcmPush.pushId)
        }
        return !blocked
    }

    /**
     * Always launches the push task first, with type 1 when the keyguard is locked and 2
     * otherwise. It then decides whether to force a local push using config "102".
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
            launchPushTask(pushType)
        }
        val currentTimeMillis = System.currentTimeMillis()
        var pushConfig: PushConfig? = null
        getLocalPushConfig("102", 0)?.let { config ->
            pushConfig = config
            StartupInitializer.initialize(NewsApplication.instance)
            // A forced push needs all of these: either firstDayShow is non-zero or the guide days
            // are at least 2, the current time is inside the configured window, and foreground and
            // landscape states are allowed by their flags.
            if ((config.firstDayShow != 0 || DateHelper.getPermissionGuideDays() >= 2)
                && isInTimeRange(
                    config.startTime, config.endTime
                )
                && (config.receptionDisplay != 0 || !ActivityLifecycleListener.isForeground)
                && (config.langscapeDisplay != 0 || NewsApplication.isPortrait)
            ) {
                // showExpire is in minutes. For example, 30 becomes 1,800,000 ms. This is computed
                // in Int before widening below.
                val showExpire = 1000 * 60 * config.showExpire
                // A read failure falls back to now, which makes the elapsed time 0 and blocks the
                // forced push unless showExpire is 0 or less.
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
                // Both the last FCM push and the last normal push must be at least showExpire old.
                if (fcmSecond >= localShowExpire && normalSecond >= localShowExpire
                ) {
                    isForceShow = true
                }
            }
        }
        // pushConfig is set whenever config "102" exists, so the null check only matters when the
        // conditions were never evaluated.
        if (!isForceShow || pushConfig == null) {
            return
        }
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
                // History is stored as indexed keys 0 to index-1 under a separate index key; empty
                // or unreadable entries are skipped.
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
                // A parse failure is reported with the raw value. All history keys and the index
                // are then removed, so the next read starts empty. Entries parsed before the
                // failure remain in pushList.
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
            // pushList, which may be empty, is passed through the retry flow. Errors go to
            // onError(null) and completion goes to onPushFinish.
            RetryStateHolder.instance.collectFlow(
                RetryStateHolder.instance.buildFlow(null) {
                    pushList
                },
                RequestOptions(true) { true },
                { localPushCallback.onError(null) },
                { localPushCallback.onPushFinish() }
            )
        }
    }
}
