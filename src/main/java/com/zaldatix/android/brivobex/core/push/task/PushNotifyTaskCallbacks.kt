/*
 * Builds and posts push notifications once their images have loaded; each callback is a function
 * from an optional Bitmap to Unit, so it can be handed to an image loader directly.
 * HistoryTodayNotifyCallback checks the screen state, fills three sets of RemoteViews (standard,
 * expanded and, from Android S, compact), posts them under one fixed notification ID, then saves
 * show times and config to preferences and logs a show or fail event. PushBitmapLoadedCallback
 * runs a second image load and passes both bitmaps on to PushImagesLoadedCallback. The three
 * TypeToken subclasses capture PushResult as a type for Gson.
 */
package com.zaldatix.android.brivobex.core.push.task

import app.util.CountFormatter
import app.util.DeviceUtils
import app.util.NewsCoroutines
import app.util.PermissionUtils
import app.util.PrefsStore
import app.util.PushChannelHelper
import app.util.ThemeHelper
import app.util.TimeFormatter
import app.util.UpEventHelper

import android.app.KeyguardManager
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.PushResult
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV

import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents

import adhelper.AdHelper

import kotlinx.coroutines.launch

import app.fcm.PushShowCode

import app.language.LocaleManager

import app.net.errors.UserSession

import kotlin.jvm.internal.Ref.ObjectRef

import com.google.gson.reflect.TypeToken

/**
 * Runs as the completion callback of an image load, with the loaded picture or null, and turns one
 * news item into a custom "today in history" notification using the task, push, news and config it
 * was constructed with.
 */
class HistoryTodayNotifyCallback(
    val task: PushNotifyTask,
    val push: FcmPush,
    val news: News,
    val config: PushConfig,
) : (Bitmap?) -> Unit {

    /**
     * If the screen status is not allowed, only a SCREEN_NOT_MATCH failure is logged. Otherwise
     * the notification is built inside one try block, and any Throwable during building yields
     * null, which becomes BUILD_FAILED. On success, code 0 leads to logging, preference writes and
     * the show count.
     */
    override fun invoke(bitmap: Bitmap?) {
        // The task decides whether push.screenStatus allows showing now; when it does not, nothing
        // is built.
        val canShow = task.isScreenStatusAllowed(push.screenStatus)
        news.noticeType
        if (canShow) {
            val compat = NotificationManagerCompat.from(NewsApplication.INSTANCE)
            val context: Context = NewsApplication.appContext
            val notification: Notification? = try {
                val sdkInt = Build.VERSION.SDK_INT
                // The full layout is used only on Android Q or later when the device does not ask
                // for the legacy style; all other devices get the _64 layout. The same test gates
                // the buttons below and the text colouring, so change all three together.
                val layoutId = if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtils.isLegacyNotificationStyle()) {
                    R.layout.layout_history_today_new_notification
                } else {
                    R.layout.layout_history_today_new_notification_64
                }
                // Counts of 10 or more show a formatted total, so 25 gives App_Comment_Total with
                // "25"; 9 or fewer show the App_Comment_Add prompt instead.
                val commentText = if (news.commentCount >= 10) {
                    context.getString(R.string.App_Comment_Total, CountFormatter.format(news.commentCount))
                } else {
                    context.getString(R.string.App_Comment_Add)
                }
                val notInterestedText = context.getString(R.string.App_Not_Interested)

                // Collapsed and heads-up view used below Android S, or whenever compactViews is
                // null.
                val views = RemoteViews(NewsApplication.INSTANCE.packageName, layoutId)
                views.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
                views.setTextViewText(R.id.tv_time, TimeFormatter.formatDayTime(context, news.dayTime))
                // Without a bitmap the logo placeholder stays visible; with one the logo is hidden
                // and the picture goes into iv_news. The big and compact views repeat this rule.
                if (bitmap == null) {
                    views.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.iv_news_logo, View.GONE)
                    views.setImageViewBitmap(R.id.iv_news, bitmap)
                }
                // Video is checked first, so an item reporting both video and voice shows the
                // video icon.
                if (news.isVideoNews()) {
                    views.setViewVisibility(R.id.iv_type, View.VISIBLE)
                    views.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
                } else if (news.isVoiceNews()) {
                    views.setViewVisibility(R.id.iv_type, View.VISIBLE)
                    views.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
                } else {
                    views.setViewVisibility(R.id.iv_type, View.GONE)
                }
                views.setTextViewText(R.id.tv_news_title, news.showTitle)

                // Only the new-style layout gets button labels, colours and click intents; the _64
                // layout is left without them.
                if (sdkInt >= Build.VERSION_CODES.Q && !DeviceUtils.isLegacyNotificationStyle()) {
                    views.setTextViewText(R.id.btn_comment_count, commentText)
                    views.setTextViewText(R.id.btn_not_interested, notInterestedText)
                    views.setTextColor(R.id.btn_comment_count, context.getColor(R.color.c5))
                    views.setTextColor(R.id.btn_not_interested, context.getColor(R.color.c5))
                    // The third argument is derived from the news ID, so news ID 5 gives 30030;
                    // 10008 matches the notification ID posted below.
                    views.setOnClickPendingIntent(
                        R.id.btn_comment_count,
                        PushPendingIntents.commentIntent(context, 10008, news.id.toInt() + 30025, news, "HistoryTodayNews")
                    )
                    views.setOnClickPendingIntent(
                        R.id.btn_not_interested,
                        PushPendingIntents.notInterestedIntent(context, 10008, news, "HistoryTodayNews")
                    )
                }

                // The expanded view always uses the full layout and always binds both buttons,
                // whatever the SDK level or device style.
                val bigViews = RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.layout_history_today_new_notification)
                bigViews.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
                bigViews.setTextViewText(R.id.tv_time, TimeFormatter.formatDayTime(context, news.dayTime))
                if (bitmap == null) {
                    bigViews.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                } else {
                    bigViews.setViewVisibility(R.id.iv_news_logo, View.GONE)
                    bigViews.setImageViewBitmap(R.id.iv_news, bitmap)
                }
                if (news.isVideoNews()) {
                    bigViews.setViewVisibility(R.id.iv_type, View.VISIBLE)
                    bigViews.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
                } else if (news.isVoiceNews()) {
                    bigViews.setViewVisibility(R.id.iv_type, View.VISIBLE)
                    bigViews.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
                } else {
                    bigViews.setViewVisibility(R.id.iv_type, View.GONE)
                }
                bigViews.setTextViewText(R.id.tv_news_title, news.showTitle)
                bigViews.setTextViewText(R.id.btn_comment_count, commentText)
                bigViews.setTextViewText(R.id.btn_not_interested, notInterestedText)
                bigViews.setTextColor(R.id.btn_comment_count, context.getColor(R.color.c5))
                bigViews.setTextColor(R.id.btn_not_interested, context.getColor(R.color.c5))
                bigViews.setOnClickPendingIntent(
                    R.id.btn_comment_count,
                    PushPendingIntents.commentIntent(context, 10008, news.id.toInt() + 30025, news, "HistoryTodayNews")
                )
                bigViews.setOnClickPendingIntent(
                    R.id.btn_not_interested,
                    PushPendingIntents.notInterestedIntent(context, 10008, news, "HistoryTodayNews")
                )

                // These languages use the alternative compact layout
                val compactLayoutId = if (LocaleManager.currentLanguage().code != "jp" &&
                    LocaleManager.currentLanguage().code != "kr" &&
                    LocaleManager.currentLanguage().code != "in" &&
                    LocaleManager.currentLanguage().code != "hi"
                ) {
                    // Chosen for every language except jp, kr, in and hi, which get the _48_1
                    // variant.
                    R.layout.layout_history_today_new_notification_48
                } else {
                    R.layout.layout_history_today_new_notification_48_1
                }

                // Built only on Android S or later; below S it stays null and the builder falls
                // back to the standard views.
                val compactViews: RemoteViews?
                if (sdkInt >= Build.VERSION_CODES.S) {
                    compactViews = RemoteViews(NewsApplication.INSTANCE.packageName, compactLayoutId)
                    // A failure while filling the compact views is only printed, and the partly
                    // filled compactViews is still used as the content view.
                    try {
                        compactViews.setTextViewText(R.id.tv_push_title, context.getString(R.string.App_TodayInHistory))
                        compactViews.setTextViewText(R.id.tv_time, TimeFormatter.formatDayTime(context, news.dayTime))
                        if (bitmap == null) {
                            compactViews.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                        } else {
                            compactViews.setViewVisibility(R.id.iv_news_logo, View.GONE)
                            compactViews.setImageViewBitmap(R.id.iv_news, bitmap)
                        }
                        if (news.isVideoNews()) {
                            compactViews.setViewVisibility(R.id.iv_type, View.VISIBLE)
                            compactViews.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
                        } else if (news.isVoiceNews()) {
                            compactViews.setViewVisibility(R.id.iv_type, View.VISIBLE)
                            compactViews.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
                        } else {
                            compactViews.setViewVisibility(R.id.iv_type, View.GONE)
                        }
                        compactViews.setTextViewText(R.id.tv_news_title, news.showTitle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    compactViews = null
                }

                // With a custom text colour, the new style recolours only the news title and the
                // legacy style also recolours the push title; the expanded view's title is always
                // recoloured, and the compact views never are.
                if (ThemeHelper.isCustomTextColor()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isLegacyNotificationStyle()) {
                        views.setTextColor(R.id.tv_news_title, ThemeHelper.of(context).textColor)
                    } else {
                        val theme = ThemeHelper.of(context)
                        views.setTextColor(R.id.tv_push_title, theme.textColor)
                        views.setTextColor(R.id.tv_news_title, theme.textColor)
                    }
                    bigViews.setTextColor(R.id.tv_news_title, ThemeHelper.of(context).textColor)
                }
                // Runs before a channel ID is picked, so the channel set is created ahead of
                // building against it.
                EventTracker.createNotificationChannels(NewsApplication.INSTANCE)

                // When the config's max flag is on, the notification goes to the important
                // channel; otherwise it goes to the default channel.
                val channelId = if (EventTracker.isMaxFlagEnabled(config)) {
                    PushChannelHelper.importantChannelId(config)
                } else {
                    PushChannelHelper.defaultChannelId(config)
                }
                val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, channelId)
                builder.setSmallIcon(R.drawable.ic_notice)
                builder.setColor(context.getColor(R.color.c5))
                val user = UserSession.currentUser()
                // Do-not-disturb hours: 23:00 to 07:00
                val inQuietHours = if (user != null && user.isDNDMode) {
                    // Worked case: 3600 seconds (01:00) matches the second range. 82800 is
                    // included, but 86400 and 25200 are excluded, so exactly 07:00:00 is already
                    // outside quiet hours. Quiet hours apply only when a user session exists with
                    // isDNDMode set.
                    val secondsOfDay = TimeFormatter.secondsOfDay()
                    (82800L <= secondsOfDay && secondsOfDay < 86400L) || (0L <= secondsOfDay && secondsOfDay < 25200L)
                } else {
                    false
                }
                // Either quiet hours or a silent config mutes the alert; the notification is still
                // posted.
                if (inQuietHours || config.isSilent) {
                    builder.setSilent(true)
                }
                builder.setAutoCancel(true)
                // A group key taken from the current milliseconds gives each posted notification
                // its own group, so successive posts are not bundled together.
                builder.setGroup("push_" + System.currentTimeMillis())
                builder.setContentTitle(news.showTitle)
                builder.setContentText(news.showTitle)
                // From Android S the compact views serve as both the heads-up and collapsed
                // content, while the expanded view is the same on every path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && compactViews != null) {
                    builder.setCustomHeadsUpContentView(compactViews)
                    builder.setCustomContentView(compactViews)
                    builder.setCustomBigContentView(bigViews)
                } else {
                    builder.setCustomHeadsUpContentView(views)
                    builder.setCustomContentView(views)
                    builder.setCustomBigContentView(bigViews)
                }
                builder.setContentIntent(PushPendingIntents.contentIntent(context, news))
                // A full-screen intent is attached only when all three hold: the permission is
                // granted, useAc is 1 and the keyguard is currently locked.
                if (PermissionUtils.hasFullScreenIntentPermission(context)) {
                    config.useAc
                    if (config.useAc == 1) {
                        val appContext: Context = NewsApplication.INSTANCE
                        val manager = appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        manager.isKeyguardSecure
                        manager.isKeyguardLocked
                        manager.isDeviceLocked
                        manager.isDeviceSecure
                        if (manager.isKeyguardLocked) {
                            builder.setFullScreenIntent(PushPendingIntents.lockScreenIntent(context, news.newsId, news.pushId), true)
                        }
                    }
                }
                val built = builder.build()
                try {
                    // Written after each successful build; an MMKV failure is swallowed and does
                    // not stop the notification.
                    MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
                } catch (e: Exception) {
                    e.toString()
                }
                // A resident config marks the notification as ongoing, so the user cannot swipe it
                // away.
                if (config.isResident) {
                    built.flags = built.flags or Notification.FLAG_ONGOING_EVENT
                }
                built
            } catch (e: Throwable) {
                e.toString()
                null
            }

            // Stays BUILD_FAILED when building returned null; otherwise it is set to 0 after the
            // notify attempt.
            val code: Int
            if (notification == null) {
                code = PushShowCode.BUILD_FAILED
            } else {
                try {
                    PushShowCode.onBeforeNotify()
                    // Every post uses the same ID with no tag, so a new history-today notification
                    // replaces the previous one.
                    compat.notify(10008, notification)
                    // Saves the show time, the date and the whole config under the daily-paper key
                    // for later reads.
                    PrefsStore.putLong("key_last_push_history_today_time", System.currentTimeMillis())
                    PrefsStore.putString("key_last_push_history_today_date", TimeFormatter.formatDate(System.currentTimeMillis()))
                    PrefsStore.putObject("key_daily_paper_config", config)
                    // The screen is woken only when it is off and the config's lightScreen is 1.
                    if (DeviceUtils.isScreenOff(NewsApplication.INSTANCE) && config.lightScreen == 1) {
                        DeviceUtils.wakeUpScreen(NewsApplication.INSTANCE)
                    }
                } catch (e: Throwable) {
                    e.toString()
                }
                code = 0
            }

            // Success path: logs the push with the task, optionally preloads ads, records show
            // events and timestamps, and updates counters.
            if (code == 0) {
                task.logPush(push)
                val pushConfigFromJson = push.getPushConfigFromJson()
                // Ads are preloaded only when the push's embedded JSON config parses and its
                // preLoadAds is 1.
                if (pushConfigFromJson != null && pushConfigFromJson.preLoadAds == 1) {
                    AdHelper.preloadAds()
                }
                UpEventHelper.logEvent("Sum_Push_Show")
                CoreBusinessEvent.onShowEvent("New_HistoryToday", push.noticeType)
                val currentTimeMillis = System.currentTimeMillis()
                // The date is written again with a fresh timestamp, together with the shared FCM
                // last-show time.
                PrefsStore.putString("key_last_push_history_today_date", TimeFormatter.formatDate(currentTimeMillis))
                PrefsStore.putLong("key_fcm_push_last_show_time", currentTimeMillis)
                // When useAc is 0, a screenStatus of 4 stamps the unlock-push time and 3 stamps
                // the bright-push time; other statuses stamp neither.
                if (config.useAc == 0) {
                    push.screenStatus
                    TimeFormatter.formatTime(currentTimeMillis)
                    if (push.screenStatus == 4) {
                        push.screenStatus
                        TimeFormatter.formatTime(currentTimeMillis)
                        PrefsStore.putLong("key_unlock_push_last_show_time", currentTimeMillis)
                    }
                    if (push.screenStatus == 3) {
                        push.screenStatus
                        TimeFormatter.formatTime(currentTimeMillis)
                        PrefsStore.putLong("key_bright_push_last_show_time", currentTimeMillis)
                    }
                }
                // Recording the shown push runs on the IO scope without being awaited, so
                // addShowCount below can finish first.
                NewsCoroutines.ioScope.launch {
                    task.recordShownPush(push)
                }
                task.addShowCount(1)
            } else {
                // Reports the failure with the push ID and the numeric reason code.
                UpEventHelper.logEventParams(
                    "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId, "Code",
                    code.toString()
                )
            }
        } else {
            UpEventHelper.logEventParams(
                "Sum_FcmPush_ShowFail", "Type", "New_HistoryToday", "PushID", push.pushId, "Code",
                PushShowCode.SCREEN_NOT_MATCH.toString()
            )
        }
    }
}

/**
 * Receives the first loaded bitmap, then starts a second load of push.imgUrl. Both bitmaps,
 * together with the shared results reference, go to PushImagesLoadedCallback, which continues
 * building the notification.
 */
class PushBitmapLoadedCallback(
    val push: FcmPush,
    val task: PushNotifyTask,
    val pushType: String,
    val notifyId: Int,
    val results: ObjectRef<List<PushResult>>,
    val config: PushConfig,
) : (Bitmap?) -> Unit {

    /**
     * Requests the push image at 180 by 180 and captures the incoming bitmap in the next callback,
     * so neither image is lost between the two asynchronous loads.
     */
    override fun invoke(bitmap: Bitmap?) {
        EventTracker.loadBitmapSimple(
            push.imgUrl, 180.0f, 180.0f,
            PushImagesLoadedCallback(push, task, pushType, notifyId, results, bitmap, config)
        )
    }
}

/**
 * An anonymous-style subclass keeps PushResult as the generic argument at runtime, so Gson can
 * read the type; the two tokens below are identical.
 */
class PushResultTypeToken : TypeToken<PushResult>()

class PushResultParseToken : TypeToken<PushResult>()

class PushResultReadToken : TypeToken<PushResult>()
