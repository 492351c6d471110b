package com.zaldatix.android.brivobex.core.push.task

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.holders.SearchHistoryRepository
import app.language.LocaleManager
import app.push.PushDataSource
import app.push.charge.ChargePushInitializer
import app.push.notify.PushPendingIntents
import app.push.weather.PushPresentWeather
import app.task.coroutines.getSignInConfigData
import app.util.DateHelper
import app.util.NewsUiUtils
import app.util.ThemeHelper
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue

class PushNotifyTask private constructor() {

    companion object {
        @JvmStatic
        val instance: PushNotifyTask by lazy {
            PushNotifyTask()
        }

        private const val SIGN_IN_REMIND_PUSH_ID = 10014
    }

    private val lock = SearchHistoryRepository()

    private val repository: PushDataSource = PushDataSource()
    private lateinit var newsRepository: PushPresentWeather
    private lateinit var pushSettings: ChargePushInitializer

    private var isPending = false
    private var isRunning = false
    private lateinit var pushQueue: LinkedBlockingQueue<FcmPush>

    /**
     * Posts the local sign-in reminder at most once per calendar day, from 8:00 local time and
     * only while the app is not launched. isTest skips those three checks but not the server check
     * below.
     */
    suspend fun pushSignInRemind(isTest: Boolean) {
        //8点以前不执行
        val currentCal = Calendar.getInstance()
        val currentHour = currentCal.get(Calendar.HOUR_OF_DAY)
        var lastSignInPushTime = 0L
        try {
            // If reading the stored time throws, lastSignInPushTime stays 0, so the once-per-day
            // check treats today's reminder as not yet sent.
            lastSignInPushTime = MMKV.defaultMMKV().decodeLong("key_last_remind_sign_in_push_time")
        } catch (e: Exception) {
            e.toString()
        }
        if (!isTest) {
            // Hours 0 to 7 are skipped, so with the checks below the earliest reminder comes at
            // 8:00.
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

        val resp = getSignInConfigData()
        //已签到 || 没有推送
        val isTodaySignIn = resp.userStatus?.isTodayDone == 1
        val todayPoints = resp.todayPoints
        // Nothing is shown if the config request failed, today's sign-in is already done
        // (isTodayDone == 1), or there are no points to offer (todayPoints <= 0).
        if (resp.isError || isTodaySignIn || todayPoints <= 0)
            return


        // Any exception while building the views, the channel or the notification gives null. Then
        // nothing is posted and the daily timestamp is not written.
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

                // For these four language codes, title and content use smaller text. The sizes are
                // 11dp and 12dp, converted to pixels because the unit given is COMPLEX_UNIT_PX.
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
            // The dark-mode text colour is applied only to the collapsed view used before Android
            // 12.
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
            val channel = notificationManager.getNotificationChannel(channelId)
            // A channel that already exists is reused. Android does not let an app change
            // importance, sound or vibration once a channel is created.
            if (channel != null) {
                channel.setShowBadge(true)
            } else {
                // A new channel is created with high importance and no sound or vibration at
                // channel level.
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

        try {
            if (notification != null) {
                try {
                    // The timestamp is written before notify, so a notify that throws still counts
                    // as today's reminder. A failed write is ignored and the reminder is still
                    // posted.
                    MMKV.defaultMMKV().encode("key_last_remind_sign_in_push_time", System.currentTimeMillis())
                } catch (e: Exception) {
                    e.toString()
                }
                // Any reminder still showing under id 10014 is removed before the new one is
                // posted under the same id.
                NotificationManagerCompat.from(NewsApplication.instance).cancel(SIGN_IN_REMIND_PUSH_ID)
                NotificationManagerCompat.from(NewsApplication.instance)
                    .notify(SIGN_IN_REMIND_PUSH_ID, notification)
                UpEventHelper.reportEventWithArgs("Sum_Push_Show")
                CoreBusinessEvent.onShowEvent("New_SignReminder_Local","")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
