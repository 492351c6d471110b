/*
 * Turns a News item and a PushConfig into a notification with custom layouts and posts it under ID
 * 404 once an optional thumbnail arrives. invoke builds everything inside runCatching: it picks
 * the title and body text, fills an expanded view, a collapsed view and, on Android 12+, a compact
 * view, then picks a channel and attaches the click, full-screen and delete intents. Any exception
 * gives null, and then nothing is shown. showNotification posts the result, reports show events
 * and stores the show time in MMKV. It can also reload ads and wake a locked screen.
 */
package app.push.news

import android.app.KeyguardManager
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import adhelper.AdHelper
import app.language.LocaleManager
import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents
import app.util.DeviceUtils
import app.util.PushChannelHelper
import app.util.TimeFormatter
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import java.util.regex.Pattern

class NormalPushBuilder(
    val context: Context,
    val news: News,
    val config: PushConfig
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        val notification: Notification? = runCatching {
            // A push counts as custom when noticeType is "9" or isCustomNewsForPush() is true, and
            // customInfo is parsed first because the title and layout choices below read it.
            val isCustomPush = news.noticeType == "9" || news.isCustomNewsForPush()
            // Ten or more comments show a formatted total, for example 12 gives App_Comment_Total
            // with formatCount(12). Fewer comments show the add-comment label.
            val isCommentNews = news.commentCount >= 10

            if (isCustomPush) {
                news.customInfo = news.getCustomInfoFromJson()
            }
            news.pushGroup
            news.newsId
            val group = NewsApplication.BaseContext
                .getString(R.string.App_News_Media_Title)
            val commentDesc = if (isCommentNews) {
                context.getString(R.string.App_Comment_Total, TimeFormatter.formatCount(news.commentCount))
            } else {
                context.getString(R.string.App_Comment_Add)
            }
            val notInterestDesc = context.getString(R.string.App_Not_Interested)
            var desc = ""
            // Body text comes from customInfo only when isCustomNewsForPush() is true, so an item
            // that is custom only through noticeType "9" still uses news.content.
            val content = if (news.isCustomNewsForPush()) {
                news.customInfo?.content
            } else {
                news.content
            }
            content?.let {
                // All line breaks are removed to keep the body on one line, for example "a\r\nb"
                // becomes "ab". If desc is still empty (no break found, or the text held only
                // breaks), it falls back to the original text.
                val p = Pattern.compile("\r\n|\r|\n|\n\r")
                val m = p.matcher(it)
                if (m.find()) {
                    desc = m.replaceAll("")
                }
                if (desc.isEmpty()) {
                    desc = it
                }
            }

            // For the collapsed view, Android 10+ on non-Xiaomi devices uses the _200 layouts (b
            // for custom, a otherwise). Older versions and Xiaomi devices get the _64 layout.
            val layouTypeId: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                if (isCustomPush) {
                    R.layout.layout_normal_notification_b_200
                } else R.layout.layout_normal_notification_a_200
            } else {
                R.layout.layout_normal_notification_a_64
            }

            // The expanded view always uses the _200 layout that matches the custom or non-custom
            // choice, whatever the OS version or device.
            val layouTypeId1 = if (isCustomPush) {
                R.layout.layout_normal_notification_b_200
            } else {
                R.layout.layout_normal_notification_a_200
            }
            val remoteViewExpand = RemoteViews(context.packageName, layouTypeId1)

            // On Android 12 and later the title_ll header is hidden, in this view and in the
            // collapsed view below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                remoteViewExpand.setViewVisibility(R.id.title_ll, View.GONE)
            }
            remoteViewExpand.setTextViewText(R.id.tv_group, group)

            if (isCustomPush) {
                remoteViewExpand.setTextViewText(R.id.tv_title, news.customInfo?.title)
            } else {
                remoteViewExpand.setTextViewText(R.id.tv_title, news.title)
            }
            remoteViewExpand.setTextViewText(R.id.tv_content, desc)

            // With no bitmap the placeholder logo stays visible. Otherwise the logo is hidden and
            // the bitmap goes into iv_news. Each view below repeats this rule.
            if (bitmap == null) {
                remoteViewExpand.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                remoteViewExpand.setViewVisibility(R.id.iv_news_logo, View.GONE)
                remoteViewExpand.setImageViewBitmap(R.id.iv_news, bitmap)
            }
            EventTracker.bindNewsViews(remoteViewExpand, news)

            remoteViewExpand.setTextViewText(R.id.btn_comment_count, commentDesc)
            remoteViewExpand.setTextViewText(R.id.btn_not_interested, notInterestDesc)
            remoteViewExpand.setTextColor(R.id.btn_comment_count, context.getColor(R.color.c5))
            remoteViewExpand.setTextColor(R.id.btn_not_interested, context.getColor(R.color.c5))

            // Comment taps use createNewsIntent, and not-interested taps use
            // createVideoNewsIntent. The collapsed view gets the same two intents with the same
            // arguments.
            remoteViewExpand.setOnClickPendingIntent(R.id.btn_comment_count, PushPendingIntents.createNewsIntent(
                context,
                404,
                30003,
                news,
                "New_ForceNews_Local"))
            remoteViewExpand.setOnClickPendingIntent(R.id.btn_not_interested, PushPendingIntents.createVideoNewsIntent(
                context,
                404,
                news,
                "New_ForceNews_Local"))


            // This repeats every binding of the expanded view on the collapsed layout chosen
            // above, so a change to one view usually needs the same change in the other.
            val remoteView = RemoteViews(context.packageName, layouTypeId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                remoteView.setViewVisibility(R.id.title_ll, View.GONE)
            }
            remoteView.setTextViewText(R.id.tv_group, group)

            if (isCustomPush) {
                remoteView.setTextViewText(R.id.tv_title, news.customInfo?.title)
            } else {
                remoteView.setTextViewText(R.id.tv_title, news.title)
            }
            remoteView.setTextViewText(R.id.tv_content, desc)

            if (bitmap == null) {
                remoteView.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                remoteView.setViewVisibility(R.id.iv_news_logo, View.GONE)
                remoteView.setImageViewBitmap(R.id.iv_news, bitmap)
            }
            EventTracker.bindNewsViews(remoteView, news)

            remoteView.setTextViewText(R.id.btn_comment_count, commentDesc)
            remoteView.setTextViewText(R.id.btn_not_interested, notInterestDesc)
            remoteView.setTextColor(R.id.btn_comment_count, context.getColor(R.color.c5))
            remoteView.setTextColor(R.id.btn_not_interested, context.getColor(R.color.c5))

            remoteView.setOnClickPendingIntent(R.id.btn_comment_count, PushPendingIntents.createNewsIntent(
                context,
                404,
                30003,
                news,
                "New_ForceNews_Local"))
            remoteView.setOnClickPendingIntent(R.id.btn_not_interested, PushPendingIntents.createVideoNewsIntent(
                context,
                404,
                news,
                "New_ForceNews_Local"))

            // takeIf applies to the whole if-expression, so below Android 12 this is null and no
            // compact view is built. The languages jp, kr, in and hi get the _48_1 variant.
            val layouTypeId2 = if (LocaleManager.getCurrentLanguage().code == "jp" ||
                LocaleManager.getCurrentLanguage().code == "kr" ||
                LocaleManager.getCurrentLanguage().code == "in" ||
                LocaleManager.getCurrentLanguage().code == "hi"
            ) {

                R.layout.layout_normal_notification_a_48_1
            } else {
                R.layout.layout_normal_notification_a_48
            }.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S }
            // The compact view binds only the group, title and image. It sets no content text and
            // no buttons.
            val remoteViewTypeC = layouTypeId2?.let {
                RemoteViews(context.packageName, it).apply {
                    setTextViewText(R.id.tv_group, group)

                    if (isCustomPush) {
                        setTextViewText(R.id.tv_title, news.customInfo?.title)
                    } else {
                        setTextViewText(R.id.tv_title, news.title)
                    }

                    if (bitmap == null) {
                        setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                    } else {
                        setViewVisibility(R.id.iv_news_logo, View.GONE)
                        setImageViewBitmap(R.id.iv_news, bitmap)
                    }
                    EventTracker.bindNewsViews(this, news)
                }
            }

            // Channels are prepared before an ID is picked. usePrimaryChannel(config) chooses
            // between the primary and secondary channel IDs derived from config.
            EventTracker.prepareChannels(NewsApplication.INSTANCE)
            val channelId = if (EventTracker.usePrimaryChannel(config)) {
                PushChannelHelper.primaryChannelId(config)
            } else {
                PushChannelHelper.secondaryChannelId(config)
            }

            val builder = NotificationCompat.Builder(context, channelId)
            builder.priority = NotificationCompat.PRIORITY_MAX
            builder.setSmallIcon(R.drawable.ic_notice)
            builder.color = context.getColor(R.color.c5)
            builder.setCategory("push_news")

            // news.title fills both fields, even for custom pushes whose views show
            // customInfo.title.
            builder.setContentTitle(news.title)
            builder.setContentText(news.title)

            // On Android 12+ the compact view is both the heads-up view and the collapsed view.
            // Below Android 12 no custom heads-up view is set, and only the collapsed and big
            // views are used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteViewTypeC != null) {
                builder.setCustomHeadsUpContentView(remoteViewTypeC)
                builder.setCustomContentView(remoteViewTypeC)
                builder.setCustomBigContentView(remoteViewExpand)
            } else {
                builder.setCustomContentView(remoteView)
                builder.setCustomBigContentView(remoteViewExpand)
            }

            builder.setContentIntent(
                PushPendingIntents.createNewsPushIntent(
                    context, 404,
                    30003,
                    0,
                    news,
                    "New_ForceNews_Local"
                )
            )

            // When useAc is 1 and the keyguard is locked, a full-screen intent is attached so the
            // news can open over the lock screen.
            if (config.useAc == 1) {
                val keyguardManager =
                    NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguardManager.isKeyguardSecure
                keyguardManager.isKeyguardLocked
                keyguardManager.isDeviceLocked
                keyguardManager.isDeviceSecure
                if (keyguardManager.isKeyguardLocked) {
                    builder.setFullScreenIntent(PushPendingIntents.createForceNewsIntent(context, news.newsId), true)
                }
            }

            builder.setDeleteIntent(
                PushPendingIntents.createIdBroadcastIntent(
                    context, 404
                )
            )
            // Resident pushes add FLAG_ONGOING_EVENT, so the user cannot swipe them away.
            return@runCatching if (config.isResident) {
                builder.build().apply {
                    flags = flags or Notification.FLAG_ONGOING_EVENT
                }
            } else builder.build()
        }.onFailure {
            it.toString()
        }.getOrNull()
        // Posting happens outside runCatching, and a null result from a failed build skips it.
        notification?.showNotification(context, config)
    }

    /**
     * The fixed ID 404 means each new normal push replaces the previous one. All steps after
     * notify share one try, so an exception in reporting or ads silently skips the steps that
     * follow it.
     */
    private fun Notification.showNotification(context: Context, config: PushConfig) {
        try {
            DeviceUtils.isDeviceKeyguardLocked(context)
            NotificationManagerCompat.from(context).notify(404, this)
            UpEventHelper.reportSimpleEvent("Sum_Push_Show")
            //记录上次显示的时间
            val currentTimeMillis = System.currentTimeMillis()
            try {
                // Stores the epoch milliseconds of the show. A failed write does not stop the
                // later steps.
                MMKV.defaultMMKV().encode("last_normal_push_show_time", currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
            CoreBusinessEvent.onShowEvent("New_ForceNews_Local")
            // When preLoadAds is 1, an ad reload runs after each shown push.
            if (config.preLoadAds == 1) {
                AdHelper.reloadAds()
            }
            // Lock state is read after posting, and the screen is woken only when the device is
            // locked and lightScreen is 1.
            val isLockedAfter = DeviceUtils.isDeviceKeyguardLocked(NewsApplication.INSTANCE)
            if (isLockedAfter && config.lightScreen == 1) {
                DeviceUtils.wakeScreen(NewsApplication.INSTANCE)
            }
        } catch (e: Exception) {
            e.toString()
        }
    }
}
