/*
 * Builds and posts a custom local notification for one News item once its image load ends, with a
 * null bitmap meaning no image, then records the show. invoke trims earlier notifications and
 * fills up to three RemoteViews with title, content, image or placeholder logo and two buttons
 * wired to PushPendingIntents. These are an expanded view, a collapsed view picked by SDK level
 * and a device check, and, on Android 12 and up, a compact view picked by language. It then
 * registers the retain_news_notification channel and posts a max-priority NotificationCompat
 * notification under id 10004. Any Throwable while building or posting is caught, so the follow-up
 * task and event reports after the try run either way.
 */
package com.zaldatix.android.brivobex.core.push.task

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.fcm.FcmNotifyManager
import app.language.LocaleManager
import app.net.errors.UserSession
import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents
import app.util.DeviceUtils
import app.util.PushChannelHelper
import app.util.UpEventHelper
import app.util.toRoundedCorners
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.zaldatix.android.brivobex.network.event.NewsletterEvent
import com.zaldatix.android.brivobex.network.rsp.User

/**
 * Builds and shows the local retain-news notification once the news image (or none) is available.
 */
class RetainNewsTask(private val news: News, private val pushTask: PushNotifyTask) : Function1<Bitmap?, Unit> {

    override fun invoke(bitmap: Bitmap?) {
        Thread.currentThread().name
        FcmNotifyManager.trimNotifications()
        val t = EventTracker
        val context: Context = NewsApplication.getAppContext()
        // Everything up to notify sits in one try, so a failure anywhere skips the rest of the
        // notification but not the reporting after the catch.
        try {
            val group = context.getString(R.string.App_News_Media_Title)
            val buildVersion = Build.VERSION.SDK_INT
            val layoutRes: Int
            // Android 10 (Q) and up, with the DeviceUtils device check false, gets the big_new
            // layout for the collapsed view. Older versions, or devices where the check is true,
            // get the 64 layout.
            if (buildVersion >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                layoutRes = R.layout.layout_retain_news_notification_big_new
            } else {
                layoutRes = R.layout.layout_retain_notification_64
            }
            val title = news.title
            val content = news.content
            // The comment-count button shows the App_Weather_CheckNow string, not a count.
            val commentCount = context.getString(R.string.App_Weather_CheckNow)
            val notInterested = context.getString(R.string.App_Not_Interested)

            // The expanded view always uses the big_new layout, whatever the SDK level or device.
            val inRemoteViewsBig = RemoteViews(context.packageName, R.layout.layout_retain_news_notification_big_new)
            // On Android 12 and up the system wraps custom views in its own header, so the
            // layout's title row is hidden there.
            if (buildVersion >= Build.VERSION_CODES.S) {
                inRemoteViewsBig.setViewVisibility(R.id.title_ll, View.GONE)
            } else {
                inRemoteViewsBig.setViewVisibility(R.id.title_ll, View.VISIBLE)
            }
            inRemoteViewsBig.setTextViewText(R.id.tv_title, title)
            // With no bitmap the placeholder logo stays visible. Otherwise the logo is hidden and
            // the image goes into iv_news. Only this expanded view gets rounded corners.
            if (bitmap == null) {
                inRemoteViewsBig.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                inRemoteViewsBig.setViewVisibility(R.id.iv_news_logo, View.GONE)
                inRemoteViewsBig.setImageViewBitmap(R.id.iv_news, bitmap.toRoundedCorners())
            }
            inRemoteViewsBig.setTextViewText(R.id.btn_comment_count, commentCount)
            inRemoteViewsBig.setTextViewText(R.id.btn_not_interested, notInterested)
            inRemoteViewsBig.setTextColor(R.id.btn_comment_count, context.getColor(R.color.c5))
            inRemoteViewsBig.setTextColor(R.id.btn_not_interested, context.getColor(R.color.c5))
            // Both buttons share request code 10004 and source tag New_Retain_Local. Comment-count
            // uses createNewsIntent with the extra 30017 argument, while not-interested uses
            // createVideoNewsIntent.
            inRemoteViewsBig.setOnClickPendingIntent(
                R.id.btn_comment_count,
                PushPendingIntents.createNewsIntent(context, 10004, 30017, news, "New_Retain_Local")
            )
            inRemoteViewsBig.setOnClickPendingIntent(
                R.id.btn_not_interested,
                PushPendingIntents.createVideoNewsIntent(context, 10004, news, "New_Retain_Local")
            )

            val inRemoteViewsSmall = RemoteViews(context.packageName, layoutRes)
            // Same condition as the layout choice above: title_ll is made visible only when the
            // big_new layout was picked for this view.
            if (buildVersion >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                inRemoteViewsSmall.setViewVisibility(R.id.title_ll, View.VISIBLE)
            }
            inRemoteViewsSmall.setTextViewText(R.id.tv_group, group)
            inRemoteViewsSmall.setTextViewText(R.id.tv_title, title)
            inRemoteViewsSmall.setTextViewText(R.id.tv_content, content)
            if (bitmap == null) {
                inRemoteViewsSmall.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                inRemoteViewsSmall.setViewVisibility(R.id.iv_news_logo, View.GONE)
                inRemoteViewsSmall.setImageViewBitmap(R.id.iv_news, bitmap)
            }
            inRemoteViewsSmall.setTextViewText(R.id.btn_comment_count, commentCount)
            inRemoteViewsSmall.setTextViewText(R.id.btn_not_interested, notInterested)
            inRemoteViewsSmall.setTextColor(R.id.btn_comment_count, context.getColor(R.color.c5))
            inRemoteViewsSmall.setTextColor(R.id.btn_not_interested, context.getColor(R.color.c5))
            inRemoteViewsSmall.setOnClickPendingIntent(
                R.id.btn_comment_count,
                PushPendingIntents.createNewsIntent(context, 10004, 30017, news, "New_Retain_Local")
            )
            inRemoteViewsSmall.setOnClickPendingIntent(
                R.id.btn_not_interested,
                PushPendingIntents.createVideoNewsIntent(context, 10004, news, "New_Retain_Local")
            )

            val lang = LocaleManager.getCurrentLanguage().languageCode
            val reLayout: Int
            // The codes jp, kr, in and hi get the 48_1 layout. Every other code, including an
            // unrecognised one, gets 48.
            if ("jp" != lang && "kr" != lang && "in" != lang && "hi" != lang) {
                reLayout = R.layout.layout_retain_notification_48
            } else {
                reLayout = R.layout.layout_retain_notification_48_1
            }

            // Stays null below Android 12, which sends the builder to the collapsed view instead.
            var inRemoteViewsSmallNew: RemoteViews? = null
            if (buildVersion >= Build.VERSION_CODES.S) {
                inRemoteViewsSmallNew = RemoteViews(context.packageName, reLayout)
                inRemoteViewsSmallNew.setTextViewText(R.id.tv_group, group)
                inRemoteViewsSmallNew.setTextViewText(R.id.tv_title, title)
                if (bitmap == null) {
                    inRemoteViewsSmallNew.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                } else {
                    inRemoteViewsSmallNew.setViewVisibility(R.id.iv_news_logo, View.GONE)
                    inRemoteViewsSmallNew.setImageViewBitmap(R.id.iv_news, bitmap)
                }
                inRemoteViewsSmallNew.setTextViewText(R.id.tv_content, content)
            }

            val user: User? = UserSession.getCurrentUser()
            // The mute flag falls back to false when there is no current user.
            PushChannelHelper.createNotificationChannel(context, "retain_news_notification", "RETAIN NEWS Notification", 4, user?.isMute ?: false)
            val mBuilder = NotificationCompat.Builder(context, "retain_news_notification")
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
            mBuilder.setSmallIcon(R.drawable.ic_notice)
            mBuilder.setColor(context.getColor(R.color.c5))
            if (PushChannelHelper.isSilent()) {
                mBuilder.setSilent(true)
            }
            // A time-based group key keeps this notification out of any earlier one's group,
            // unless two are built in the same millisecond.
            mBuilder.setGroup("push_" + System.currentTimeMillis())
            // Android 12 and up uses the compact view for both heads-up and collapsed states,
            // older versions use the collapsed view. Both paths share the expanded view.
            if (buildVersion >= Build.VERSION_CODES.S && inRemoteViewsSmallNew != null) {
                mBuilder.setCustomHeadsUpContentView(inRemoteViewsSmallNew)
                mBuilder.setCustomContentView(inRemoteViewsSmallNew)
                mBuilder.setCustomBigContentView(inRemoteViewsBig)
            } else {
                mBuilder.setCustomHeadsUpContentView(inRemoteViewsSmall)
                mBuilder.setCustomContentView(inRemoteViewsSmall)
                mBuilder.setCustomBigContentView(inRemoteViewsBig)
            }
            mBuilder.setContentTitle(news.title)
            // Tapping the body uses createNewsPushIntent with extra arguments 30017 and 0.
            // Dismissing fires the ID broadcast for 10004.
            mBuilder.setContentIntent(PushPendingIntents.createNewsPushIntent(context, 10004, 30017, 0, news, "New_Retain_Local"))
            val delIntent = PushPendingIntents.createIdBroadcastIntent(context, 10004)
            mBuilder.setDeleteIntent(delIntent)
            val notification = mBuilder.build()
            t.infoPushNotification(10004).notify(10004, notification)
        } catch (e: Throwable) {
            e.toString()
        }
        // Runs after the catch, so the follow-up news task and the three show events happen even
        // when building or posting threw.
        pushTask.launchNewsTask(news)
        UpEventHelper.reportEventWithArgs("Sum_Push_Show")
        CoreBusinessEvent.onShowEvent("New_Retain_Local")
        NewsletterEvent.onShowEvent(news.newsId, news.resId, "local_retain_push2")
    }
}
