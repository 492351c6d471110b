/*
 * Shows the daily paper push once an optional image has loaded, since the class is itself a
 * function taking a Bitmap. When notifications are allowed it posts the notification built by
 * EventTracker.buildNotification. On API 33 and above without that permission it posts a
 * media-session notification instead. Each path yields a Boolean. True records the shown paper in
 * AudioService and PrefsStore, may preload ads and may wake the screen. False, or any thrown
 * error, writes FcmNotifyManager.PUSH_TYPE_LOCK into the shared IntRef callback, which is how
 * failure leaves this task.
 */
package app.push.news

import adhelper.AdHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import app.fcm.FcmNotifyManager
import app.push.notify.EventTracker
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.PermissionUtils
import app.util.PrefsStore
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.service.AudioService
import kotlin.jvm.internal.Ref.IntRef

/**
 * Daily Paper
 */
class DailyPaperPushTask(
    private val type: Int,
    private val pushId: String,
    private val news: News,
    private val config: PushConfig?,
    private val callback: IntRef,
) : (Bitmap?) -> Unit {

    /**
     * Always true. It is passed to buildNotification and makes news.dayTime be stored divided by
     * 1000, so 86_400_000 becomes 86_400.
     */
    private val inSeconds = true

    override fun invoke(bitmap: Bitmap?) {
        try {
            // With no loaded image, the fallback art comes from AudioService.currentType, not from
            // this task's type: 1 picks the morning drawable and any other value picks the evening
            // one.
            val newBitmap = bitmap
                ?: if (AudioService.currentType == 1) {
                    BitmapFactory.decodeResource(
                        NewsApplication.context.resources,
                        R.drawable.push_morning_paper
                    )
                } else {
                    BitmapFactory.decodeResource(
                        NewsApplication.context.resources,
                        R.drawable.push_evening_news
                    )
                }
            // Every branch of this if ends in a Boolean, and that value is what the let block
            // below acts on.
            if (PermissionUtils.hasNotifyPermission(NewsApplication.INSTANCE)) {
                val notification = EventTracker.buildNotification(
                    NewsApplication.context,
                    type,
                    news,
                    config,
                    newBitmap,
                    pushId,
                    inSeconds
                )
                // A null notification gives false, which leads to PUSH_TYPE_LOCK.
                if (notification != null) {
                    NotificationManagerCompat.from(NewsApplication.INSTANCE)
                        .notify(100011, notification)
                    true
                } else {
                    false
                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {  //(小于等于) API 32
                callback.element = FcmNotifyManager.PUSH_TYPE_LOCK
                false
            } else {
                //准备媒体信息
                val mediaSession = MediaSessionCompat(
                    NewsApplication.INSTANCE,
                    "mediaSession"
                )
                // Let's make sure the session can receive media key events
                mediaSession.isActive = true

                //为 MediaSession 构建 MetaData，包含标题、艺术家和专辑信息
                val metadataBuilder = MediaMetadataCompat.Builder()
                // These string keys are the values of the MediaMetadataCompat title, artist and
                // album constants.
                metadataBuilder.putString("android.media.metadata.TITLE", news.title)
                metadataBuilder.putString("android.media.metadata.ARTIST", news.description)
                metadataBuilder.putString("android.media.metadata.ALBUM", news.mediaName)
                metadataBuilder.build()
                // The album art is added after the first build, so only the build passed to
                // setMetadata carries the bitmap.
                metadataBuilder.putBitmap("android.media.metadata.ALBUM_ART", newBitmap)
                mediaSession.setMetadata(metadataBuilder.build())

                //构建默认的 PlaybackState
                mediaSession.setPlaybackState(
                    PlaybackStateCompat.Builder().build()
                )
                val notificationManager =
                    NotificationManagerCompat.from(NewsApplication.INSTANCE)
                // Cancelling id 100011 first removes any notification already posted under that id
                // before the media one replaces it.
                notificationManager.cancel(100011)
                notificationManager.notify(
                    100011,
                    EventTracker.buildMediaNotification(
                        NewsApplication.context,
                        news,
                        newBitmap,
                        mediaSession,
                        false,
                        true,
                        pushId
                    )
                )
                true
            }.let {
                if (it) {
                    // These static AudioService fields keep the type, data id and day time of the
                    // paper just shown.
                    AudioService.pushType = type
                    AudioService.dataId = news.dataId
                    AudioService.dayTime = if (inSeconds) news.dayTime / 1000 else news.dayTime
                    //记录push推送config到本地
                    PrefsStore.putObject(
                        "key_daily_paper_config",
                        config
                    )
                    // Type 1 writes the morning paper time and date keys; any other type writes
                    // the hot news keys.
                    if (type == 1) {
                        PrefsStore.putLong(
                            "last_morning_paper_push_show_time",
                            System.currentTimeMillis()
                        )
                        PrefsStore.putString(
                            "last_morning_paper_show_date",
                            DateHelper.formatDmyDash(System.currentTimeMillis())
                        )
                    } else {
                        PrefsStore.putLong(
                            "last_hot_news_push_show_time",
                            System.currentTimeMillis()
                        )
                        PrefsStore.putString(
                            "last_hot_news_push_show_date",
                            DateHelper.formatDmyDash(System.currentTimeMillis())
                        )
                    }
                    if (config?.preLoadAds == 1) {
                        AdHelper.reloadAds()
                    }
                    // The screen is woken only while the keyguard is locked and lightScreen is 1;
                    // a null config never wakes it.
                    if (DeviceUtils.isDeviceKeyguardLocked(NewsApplication.context)
                        && config?.lightScreen == 1
                    ) {
                        DeviceUtils.wakeScreen(NewsApplication.context)
                    }
                } else {
                    callback.element = FcmNotifyManager.PUSH_TYPE_LOCK
                }
            }
        } catch (t: Throwable) {
            // This also catches failures in the success bookkeeping, so the callback can be set to
            // lock even after the notification was posted.
            t.printStackTrace()
            callback.element = FcmNotifyManager.PUSH_TYPE_LOCK
        }
    }
}
