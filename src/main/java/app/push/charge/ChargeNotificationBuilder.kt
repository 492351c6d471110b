package app.push.charge

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.push.notify.EventTracker
import app.push.notify.PushPendingIntents
import app.util.PermissionUtils
import app.util.PushChannelHelper
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent

/**
 * Posts the charging push of a news story once its image is loaded (id 10015, so a newer one
 * replaces it); a tap opens the story through the charging-news intent, and on a locked screen
 * the charging screen (ChargePushActivity) comes up.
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
        // As with the crime report: on a locked screen the charging screen comes up (useAc 1).
        if (PermissionUtils.canUseFullScreenIntent2(context) && config.useAc == 1 &&
            (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
        ) {
            builder.setFullScreenIntent(PushPendingIntents.createChargeIntent(context), true)
        }
        try {
            NotificationManagerCompat.from(context).notify(10015, builder.build())
            // The show time that BatteryReceiver's show interval is measured from.
            try {
                MMKV.defaultMMKV().encode("KEY_LAST_CHARGE_NOTICE_SHOW_TIME", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            CoreBusinessEvent.onShowEvent("Charging_News", config.pushType)
        } catch (e: SecurityException) {
            // Notifications are not allowed: nothing is shown.
            e.toString()
        }
    }
}
