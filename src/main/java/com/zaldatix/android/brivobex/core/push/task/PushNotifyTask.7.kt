package com.zaldatix.android.brivobex.core.push.task

import app.net.errors.UserSession
import adhelper.AdHelper
import android.app.KeyguardManager
import android.app.Notification
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.push.charge.ChargePushInitializer
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import app.fcm.FcmNotifyManager
import json.GsonProvider
import kotlinx.coroutines.launch
import app.language.LocaleManager
import app.location.CityLocator
import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents
import app.push.PushDataSource
import sync.PushLock
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.NewsCoroutines
import app.util.PermissionUtils
import app.util.PrefsStore
import app.util.PushChannelHelper
import app.util.ThemeHelper
import app.util.UpEventHelper
import app.push.weather.PushPresentWeather
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PushNotifyTask {

    val lock = PushLock()

    var isRunning = false
    var isPending = false
    lateinit var repository: PushDataSource
    lateinit var newsRepository: PushPresentWeather
    lateinit var pushSettings: ChargePushInitializer

    /**
     * Shows a weather warning only when the push content is non-empty and the push config parses;
     * if either is missing it returns with no event reported. When the screen check fails and the
     * channel is not muted, it reports Sum_FcmPush_ShowFail with CODE_SCREEN_BLOCKED.
     */
    suspend fun pushWeatherWarning(push: FcmPush, pushSource: String, isMuteChannel: Boolean) {

        val weatherWarning = push.content
        if (weatherWarning.isNotEmpty()) {

            val pushData = push.pushConfigFromJson
            if (pushData != null) {
                // A muted channel bypasses the screen-status check.
                if (canShowOnScreen(push.screenStatus) || isMuteChannel) {
                    val context = NewsApplication.appContext
                    val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
                    var notification: Notification? = null
                    var bizCode = 0
                    // Any Throwable while building the notification turns into null. That maps to
                    // bizCode PUSH_TYPE_LOCK and a failure event instead of a crash.
                    notification = try {
                        //build customContentVIew
                        val layoutRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                            R.layout.layout_weather_warning_notification
                        } else {
                            R.layout.layout_weather_warning_notification_64
                        }
                        val weatherWarning = push.content
                        val city = CityLocator.currentCity()
                        val location = city.getFullDisplayName()
                        val time =
                            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                        val tipStr =
                            "${
                                context.getString(R.string.App_BadWeather_AC_Tips)
                            }${context.getString(R.string.App_click_receive)}"

                        val ssb = SpannableString(tipStr)
                        // Only the App_click_receive part is coloured. The span starts at the
                        // length of the tips string and ends at the end of tipStr. For example,
                        // with a 10-char tip and a 5-char suffix, chars 10 to 14 get c5. Flag 33
                        // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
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

                        // The expanded view always uses the full layout whatever the version, so
                        // its tv_tip is always set.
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

                        val currentLanguage = LocaleManager.getCurrentLanguage().code
                        // These language codes get the _48_1 variant of the S+ collapsed layout.
                        var exp =
                            (currentLanguage == "jp" || currentLanguage == "kr" || currentLanguage == "in" || currentLanguage == "hi")
                        var layoutResExp = if (exp) {
                            R.layout.layout_weather_warning_notification_48_1
                        } else {
                            R.layout.layout_weather_warning_notification_48
                        }

                        var operatingSystemView: RemoteViews? = null

                        // This view is built only on S and later. It stays null otherwise, so the
                        // builder falls back to remoteViews.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            operatingSystemView = RemoteViews(
                                NewsApplication.INSTANCE.packageName,
                                layoutResExp
                            )
                            // If a setter fails, the error is only printed and the view is still
                            // used with whatever text was already set.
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
                        if (userState != null && userState.isDNDMode()) {
                            // The value is seconds since midnight. 82800..86399 covers 23:00:00 to
                            // 23:59:59, and 0..25199 covers 00:00:00 to 06:59:59, so 07:00:00
                            // (25200) is already outside the window.
                            var hour = DateHelper.getSecondsOfDay()
                            isSystemDND = hour in 82800L..86399L || hour in 0L..25199L
                        }
                        // The notification is silent if either the DND night window applies or the
                        // push config asks for silence.
                        if (isSystemDND || pushData.isSilent) {
                            builder.setSilent(true)
                        }

                        builder.setAutoCancel(true)

                        // The group key is unique per post, so this notification does not bundle
                        // with other pushes.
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
                        builder.setContentIntent(
                            PushPendingIntents.createMainActivityIntent(
                                context,
                                30006,
                                push.noticeType,
                                pushSource
                            )
                        )
                        // A full-screen intent is used only when the permission allows it, useAc
                        // is 1, the keyguard is locked and the channel is not muted.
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
                        // The ongoing flag is set after build() because the builder output is
                        // changed directly.
                        if (pushData.isResident) {
                            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                        }
                        notification
                    } catch (e: Throwable) {
                        e.toString()
                        null
                    }
                    // A null notification here only comes from the build failing.
                    if (notification == null) {
                        bizCode = FcmNotifyManager.PUSH_TYPE_LOCK
                    } else {
                        FcmNotifyManager.trimNotifications()
                        // Posting under a fixed id replaces any earlier weather warning still
                        // shown instead of adding another.
                        notificationManager.notify(
                            10016,
                            notification
                        )

                        // Side effects after showing are each caught. A failure here leaves
                        // bizCode at 0, so the push still counts as shown.
                        try {
                            try {
                                MMKV.defaultMMKV()
                                val json = GsonProvider.getGson().k(pushData)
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
                    // bizCode is non-zero only when building failed. The success branch records
                    // show times and events.
                    if (bizCode != 0) {
                        UpEventHelper.reportEventVarargs(
                            "Sum_FcmPush_ShowFail",
                            *arrayOf("Type", pushSource, "PushID", push.pushId, "Code", "${bizCode}")
                        )

                    } else {
                        val prefs = PrefsStore
                        prefs.putLong(
                            "key_last_push_weather_warning_time",
                            System.currentTimeMillis()
                        )
                        //预加载
                        val fcmPushNews = push
                        val pushConfig = fcmPushNews.pushConfigFromJson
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

                        // Screen-status show times are recorded only for pushes with useAc 0.
                        // Status 4 updates the unlock time, status 3 the bright time, and any
                        // other value records nothing.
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
                        // Stored pushes of the same notice type are removed once this one is
                        // shown.
                        FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
                        onPushShown(1)
                    }
                } else {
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
     * Runs on the main scope, so the suspend work starts without blocking the caller.
     */
    fun launchPushTask(from: Int) {
        NewsCoroutines.mainScope.launch {
            refreshResidentPush(from)
        }
    }

    /**
     * Dispatches through the shared INSTANCE rather than this object.
     */
    fun launchNewsTask(news: News) {
        NewsCoroutines.mainScope.launch {
            INSTANCE.showNewsReport(news)
        }
    }

    /**
     * A single shared instance, so the lock and running and pending flags are common to all
     * callers.
     */
    companion object {
        @JvmField
        val INSTANCE = PushNotifyTask()
    }
}
