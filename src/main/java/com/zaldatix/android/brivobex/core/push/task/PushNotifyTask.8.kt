package com.zaldatix.android.brivobex.core.push.task

import app.net.errors.UserSession
import adhelper.AdHelper
import android.app.KeyguardManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.zaldatix.android.brivobex.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.push.PushDataSource
import app.fcm.FcmNotifyManager
import json.GsonProvider
import app.language.LocaleManager
import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents
import state.PushTaskState
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.PermissionUtils
import app.util.PrefsStore
import app.util.PushChannelHelper
import app.util.ThemeHelper
import app.util.TimeFormatter

class PushNotifyTask(val repository: PushDataSource) {

    val state = PushTaskState()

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
        val rspParam = data
        val manager = NotificationManagerCompat.from(NewsApplication.instance)

        val tracker = EventTracker
        val context = NewsApplication.appContext
        // Any exception while building the notification ends here as null. Nothing is then posted,
        // and the method returns PUSH_TYPE_LOCK.
        val notification: Notification? = runCatching {
            val title = context.getString(R.string.App_Map_PushTitle)

            var diff = 0
            var percent = 0
            var status = ""
            if (rspParam.count2 > 0) {
                if (rspParam.count1 >= rspParam.count2) {
                    diff = rspParam.count1 - rspParam.count2
                    // count2 is the base of the change, so it must be above 0 here. Integer
                    // division truncates: 12 against 10 gives diff 2 and 20%, and 10 against 3
                    // gives diff 7 and 233%.
                    percent = diff * 100 / rspParam.count2
                    status = context.getString(R.string.App_Map_Report_increase)
                } else {
                    diff = rspParam.count2 - rspParam.count1
                    // A drop is also measured against count2: 5 against 10 gives diff 5 and 50%
                    // decrease.
                    percent = diff * 100 / rspParam.count2
                    status = context.getString(R.string.App_Map_Report_decrease)
                }
            } else if (rspParam.count1 == 0) {
                // Both counts are zero, so the text reads as a 0% increase.
                percent = 0
                status = context.getString(R.string.App_Map_Report_increase)
            } else {
                // 比如1 和 0
                percent = 100
                // There is no base to divide by here, so any positive count1 over a zero count2 is
                // shown as a 100% increase.
                status = context.getString(R.string.App_Map_Report_increase)
            }

            // An empty cityName falls back to adminName, which is used unchecked.
            var city = rspParam.cityName
            if (city.isEmpty()) {
                city = rspParam.adminName
            }

            val str1: String
            val str2: String
            when (type) {
                // Type 1 produces the same text as the else branch. Types 2 and 3 use a different
                // template and differ only by the day label.
                1 -> {
                    str1 = context.getString(
                        R.string.App_Map_Report_Detail3,
                        city,
                        " ${rspParam.count1} "
                    )
                    str2 = context.getString(
                        R.string.App_Map_Report_Detail4,
                        " ${rspParam.count2} ",
                        status,
                        "$percent%"
                    )
                }

                2 -> {
                    str1 = context.getString(
                        R.string.App_Map_Report_Detail1,
                        context.getString(R.string.App_Map_Day1),
                        city,
                        " ${rspParam.count1} "
                    )
                    str2 = context.getString(
                        R.string.App_Map_Report_Detail2,
                        context.getString(R.string.App_Map_Day1),
                        " ${rspParam.count2} ",
                        status,
                        "$percent%"
                    )
                }

                3 -> {
                    str1 = context.getString(
                        R.string.App_Map_Report_Detail1,
                        context.getString(R.string.App_Map_Day2),
                        city,
                        " ${rspParam.count1} "
                    )
                    str2 = context.getString(
                        R.string.App_Map_Report_Detail2,
                        context.getString(R.string.App_Map_Day2),
                        " ${rspParam.count2} ",
                        status,
                        "$percent%"
                    )
                }

                else -> {
                    str1 = context.getString(
                        R.string.App_Map_Report_Detail3,
                        city,
                        " ${rspParam.count1} "
                    )
                    str2 = context.getString(
                        R.string.App_Map_Report_Detail4,
                        " ${rspParam.count2} ",
                        status,
                        "$percent%"
                    )
                }
            }

            // These padded " N " strings must match the format arguments character for character,
            // or the bold spans will not find them.
            val styledStr1 = TimeFormatter.applyBoldSpans(str1, " ${rspParam.count1} ")
            val styledStr2 = TimeFormatter.applyBoldSpans(
                str2,
                " ${rspParam.count2} ",
                "$percent%"
            )

            // Android 10+ 且非小米：使用完整布局
            val bigViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                R.layout.layout_crime_report_notification
            } else {
                R.layout.layout_crime_report_notification_64
            }
            // The full layout is used only on Android 10+ and non-Xiaomi devices. Otherwise the
            // _64 layout is used, and it receives only the title and city.
            val crimeReportRemoteViews = RemoteViews(
                NewsApplication.instance.packageName,
                bigViews
            )
            crimeReportRemoteViews.setTextViewText(R.id.tv_title, title)
            crimeReportRemoteViews.setTextViewText(R.id.tv_city, city)
            // The total and detail lines are filled only when the full layout was chosen above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                crimeReportRemoteViews.setTextViewText(
                    R.id.tv_total,
                    context.getString(R.string.App_Map_Report_Sum) + ": ${rspParam.count1}"
                )
                crimeReportRemoteViews.setTextViewText(R.id.tv_detail1, styledStr1)
                crimeReportRemoteViews.setTextViewText(R.id.tv_detail2, styledStr2)
            }

            // The expanded view always uses the full layout with every field filled, whatever the
            // version or device.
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
            // These language codes get the alternate 48_1 compact layout.
            val smallViews =
                if (lang == "jp" || lang == "kr" || lang == "in" || lang == "hi") {
                    R.layout.layout_crime_report_notification_48_1
                } else {
                    R.layout.layout_crime_report_notification_48
                }
            // The compact view exists only on Android 12+. Below that it is null, and the other
            // layout is used for the heads-up and collapsed views.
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
                // In dark mode only the title colour is overridden, on both the main and the
                // expanded view.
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

            // The channels are created before a channel id is picked, so the builder never targets
            // a channel that does not exist.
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
                    // 82800 is 23:00 and 25199 is 06:59:59 in seconds of the day. Inside either
                    // range the push is posted silently when the user has DND on.
                    val currentSeconds = DateHelper.getSecondsOfDay()
                    // 晚上23:00 - 23:59:59 (82800-86399)
                    // 早上00:00 - 06:59:59 (0-25199)
                    (currentSeconds in 82800..86399) || (currentSeconds in 0..25199)
                } else false

                // Silence can come from the quiet-hours window or from the config. Either one is
                // enough.
                if (isDNDTime || pushConfig.isSilent) {
                    setSilent(true)
                }
                // Tapping dismisses the notification. The millisecond group key set next puts each
                // post in its own group, so posts are not bundled.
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
                    // This branch runs below Android 12, when the compact view is null. In that
                    // case the layout picked by version and device serves as both the heads-up and
                    // the collapsed view.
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
                // Android 12+ requires a mutability flag on PendingIntents. FLAG_UPDATE_CURRENT
                // with the fixed request code 30031 makes a newer push overwrite the extras of the
                // older intent.
                val pendingFlags =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                // If creation fails, the content intent is null and tapping only dismisses the
                // notification.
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
                    // The full-screen intent is attached only when three things hold: the
                    // permission is usable, useAc is 1, and the keyguard is currently locked.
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
                // A resident config marks the notification ongoing, so the user cannot swipe it
                // away.
                if (pushConfig.isResident) {
                    notify.flags = notify.flags or Notification.FLAG_ONGOING_EVENT
                }
                notify
            }

            notification
        }.onFailure {
            it.toString()

        }.getOrNull()


        if (notification == null) {
            return FcmNotifyManager.PUSH_TYPE_LOCK
        }

        // 推送管理（在发送通知之前进行）
        FcmNotifyManager.trimNotifications()

        // The fixed id means each new crime report replaces the previous one instead of stacking.
        val id = 10013
        manager.notify(id, notification)
        // Everything after notify is best effort. Failures in saving the config, preloading ads or
        // waking the screen are swallowed, and the method still returns 0. The screen is woken
        // only when the device is locked and lightScreen is 1.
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


        val threadName = Thread.currentThread().name
        val manager = NotificationManagerCompat.from(NewsApplication.instance)

        // The fixed id is cancelled before the rebuild, so at most one hot-news notification is
        // shown.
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
        // result is never reassigned, so a posted notification always returns 0. PUSH_TYPE_LOCK
        // comes only from the null check below.
        var result = 0

        if (notification == null) {
            return FcmNotifyManager.PUSH_TYPE_LOCK
        }

        // 推送管理（在发送通知之前进行）
        FcmNotifyManager.trimNotifications()

        // Trimming happens before this post, so the new notification is not among those trimmed.
        manager.notify(id, notification)
        runCatching {
            // The morning flag decides which pair of keys records the show time in millis and the
            // dash-formatted date, so the two kinds of push are tracked separately.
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

}
