/*
 * Posts a media-style news notification once an optional artwork bitmap arrives, then records the
 * pushed list for playback. invoke falls back to a bundled drawable when no bitmap is given. It
 * fills a new MediaSessionCompat with the title, description, media name and art, and passes the
 * session to EventTracker.buildMediaNotification. It then overwrites shared AudioService play
 * fields and stores the raw JSON and a presence flag in MMKV, keyed by type. Type 1 takes the
 * morning branch and any other value takes the evening branch.
 */
package app.push.news

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import app.push.notify.EventTracker
import app.util.DateHelper
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.ListenNewsListInfo
import com.zaldatix.android.brivobex.service.AudioService
import com.tencent.mmkv.MMKV

class MediaPushBuilder(
    val type: Int,
    val newsJson: String,
    val news: News,
    val listInfo: ListenNewsListInfo,
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap falls back to a bundled image: AudioService.currentType 1 picks the
        // morning drawable and anything else picks the evening one. This reads
        // AudioService.currentType, which is separate from this builder's type field.
        val art = bitmap ?: run {
            val res: Resources = NewsApplication.BaseContext.resources
            if (AudioService.currentType == 1) {
                BitmapFactory.decodeResource(res, R.drawable.push_morning_paper)
            } else {
                BitmapFactory.decodeResource(res, R.drawable.push_evening_news)
            }
        }
        val mediaSession = MediaSessionCompat(NewsApplication.INSTANCE, "mediaSession")
        mediaSession.isActive = true
        val metadataBuilder = MediaMetadataCompat.Builder()
        metadataBuilder.putString("android.media.metadata.TITLE", news.title)
        metadataBuilder.putString("android.media.metadata.ARTIST", news.description)
        metadataBuilder.putString("android.media.metadata.ALBUM", news.mediaName)
        metadataBuilder.build()
        // Art is added after the text keys, and the metadata given to the session comes from the
        // second build, so it includes the bitmap.
        metadataBuilder.putBitmap("android.media.metadata.ALBUM_ART", art)
        mediaSession.setMetadata(metadataBuilder.build())
        // A default PlaybackStateCompat is set, so the session reports no actions and no position.
        mediaSession.setPlaybackState(PlaybackStateCompat.Builder().build())
        AudioService.mediaPushType = type
        // Type 1 maps to the label Media_MorningPaper and pushType 18. Any other type, for example
        // 2, maps to Media_Topnews and pushType 19.
        val pushFrom =
            if (type == 1) "Media_MorningPaper" else "Media_Topnews"
        news.pushType = (if (type == 1) "18" else "19").toInt()
        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        // The same fixed ID is cancelled and then posted again, so only one push from this builder
        // is shown at a time.
        notificationManager.cancel(100011)
        notificationManager.notify(
            100011,
            EventTracker.buildMediaNotification(NewsApplication.BaseContext, news, art, mediaSession, false, true, pushFrom)
        )
        UpEventHelper.reportSubBehavior("MediaPush_Show", "From", pushFrom)
        news.toString()
        news.dataId
        listInfo.dayTime
        DateHelper.formatDmyDash(listInfo.dayTime.times(1000))
        //更新内容
        AudioService.playType = type
        // These AudioService fields and the news list are overwritten on every call, so the latest
        // media push decides what playback uses.
        AudioService.playDataId = news.dataId
        AudioService.playDayTime = listInfo.dayTime
        AudioService.updateNewsList(listInfo.list)
        // Type 1 writes slot 1 and the morning flag, and any other type writes slot 2 and the
        // evening flag. Each write has its own try, so a failed JSON save still lets the flag be
        // set.
        if (type == 1) {
            // 保存推送内容
            try {
                MMKV.defaultMMKV().encode("key_daily_listener_news_1", newsJson)
            } catch (e: Exception) {
                e.toString()
            }
            // 表示有 morning paper
            try {
                MMKV.defaultMMKV().encode("KEY_LISTEN_NEWS_MORNING", true)
            } catch (e: Exception) {
                e.toString()
            }
        } else {
            // 保存推送内容
            try {
                MMKV.defaultMMKV().encode("key_daily_listener_news_2", newsJson)
            } catch (e: Exception) {
                e.toString()
            }
            // 表示有 evening news
            try {
                MMKV.defaultMMKV().encode("KEY_LISTEN_NEWS_EVENING", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
