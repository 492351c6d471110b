package app.push.charge

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents
import app.util.PushChannelHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent

/**
 * Posts the charging push of a news story once its image is loaded (id 10015, so a newer one
 * replaces it); a tap opens the story through the charging-news intent.
 */
class ChargeNotificationBuilder(
    private val config: PushConfig,
    private val news: News
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        val context = NewsApplication.instance
        EventTracker.createNotificationChannels(context)
        val channelId = if (EventTracker.isMaxFlagEnabled(config)) {
            PushChannelHelper.getChannelId(config)
        } else {
            PushChannelHelper.getFallbackChannelId(config)
        }
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setAutoCancel(true)
            .setContentTitle(news.showTitle)
            .setContentText(news.mediaName)
            .setLargeIcon(bitmap)
            .setContentIntent(PushPendingIntents.createChargingNewsIntent(context, config.pushType))
        if (config.isSilent) builder.setSilent(true)
        try {
            NotificationManagerCompat.from(context).notify(10015, builder.build())
            CoreBusinessEvent.onShowEvent("Charging_News", config.pushType)
        } catch (e: SecurityException) {
            // Notifications are not allowed: nothing is shown.
            e.toString()
        }
    }
}
