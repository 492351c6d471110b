package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.model.PushConfig

/**
 * Notification channels for pushes. A push goes to the channel that matches whether its config
 * asks for sound and vibration ("notification_sound_vibration", "_sound_only", "_vibration_only",
 * "_mute"); the "_max" channels of the same kinds have the highest importance.
 */
object PushChannelHelper {

    private fun channelFor(config: PushConfig?, max: Boolean): String {
        val sound = config?.needSound == 1
        val vibrate = config?.needVibrate == 1
        val base = when {
            sound && vibrate -> "notification_sound_vibration"
            sound -> "notification_sound_only"
            vibrate -> "notification_vibration_only"
            else -> "notification_mute"
        }
        return if (max) "${base}_max" else base
    }

    fun getChannelId(config: PushConfig?): String = channelFor(config, false)

    fun getMaxChannelId(config: PushConfig?): String = channelFor(config, true)

    fun getDefaultChannelId(config: PushConfig?): String = channelFor(config, false)

    fun getMaxFlagChannelId(config: PushConfig?): String = channelFor(config, true)

    fun defaultChannelId(config: PushConfig?): String = channelFor(config, false)

    fun importantChannelId(config: PushConfig?): String = channelFor(config, true)

    fun primaryChannelId(config: PushConfig?): String = channelFor(config, true)

    fun secondaryChannelId(config: PushConfig?): String = channelFor(config, false)

    fun getFallbackChannelId(config: PushConfig?): String = channelFor(config, false)

    /** Whether the signed-in user has turned push sound and vibration off. */
    fun isSilent(): Boolean = UserSession.currentUser?.isMute == true

    fun isHighPriorityEnabled(): Boolean = isSilent()

    fun isHeadsUpEnabled(): Boolean = isSilent()

    fun createSoundVibrationChannel(context: Context, id: String, name: String, importance: Int) =
        create(context, id, name, importance, sound = true, vibrate = true, showBadge = true)

    fun createSoundChannel(context: Context, id: String, name: String, importance: Int) =
        create(context, id, name, importance, sound = true, vibrate = false, showBadge = true)

    fun createVibrationChannel(context: Context, id: String, name: String, importance: Int) =
        create(context, id, name, importance, sound = false, vibrate = true, showBadge = true)

    fun createMuteChannel(context: Context, id: String, name: String, importance: Int) =
        create(context, id, name, importance, sound = false, vibrate = false, showBadge = true)

    /** A quiet channel; showBadge tells whether its notifications badge the app icon. */
    fun createChannelWithFlag(context: Context, id: String, name: String, importance: Int, showBadge: Boolean) =
        create(context, id, name, importance, sound = false, vibrate = false, showBadge = showBadge)

    /** A channel with sound and vibration, or without both when mute. */
    fun createChannel(context: Context, id: String, name: String, importance: Int, mute: Boolean) =
        create(context, id, name, importance, sound = !mute, vibrate = !mute, showBadge = true)

    fun createNotificationChannel(context: Context, id: String, name: String, importance: Int, mute: Boolean) =
        createChannel(context, id, name, importance, mute)

    private fun create(
        context: Context,
        id: String,
        name: String,
        importance: Int,
        sound: Boolean,
        vibrate: Boolean,
        showBadge: Boolean
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val channel = NotificationChannel(id, name, importance)
        if (sound) {
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
        } else {
            channel.setSound(null, null)
        }
        channel.enableVibration(vibrate)
        if (!vibrate) {
            channel.vibrationPattern = longArrayOf(0L)
        }
        channel.setShowBadge(showBadge)
        manager.createNotificationChannel(channel)
    }
}
