/*
 * Builds and posts a notice notification from a title, body and extra data, and runs when invoked
 * as a function with an optional image bitmap. It fills a 64-layout RemoteViews and, on Android 12
 * and later, a 48-layout one. In both, it shows a logo view when the bitmap is null and applies
 * night-mode text colors. It then sets up the channel and assembles the notification with a tap
 * intent from MainActivity.buildTaskIntent. Any exception while building means nothing is posted,
 * and errors while posting are printed and swallowed.
 */
package app.fcm.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.net.errors.UserSession
import app.util.PushChannelHelper
import app.util.ThemeHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.buildTaskIntent

class NoticeNotificationBuilder(
    private val title: String,
    private val content: String, private val exData: Map<String, String>
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        val channelId = "notice_notification"
        val appContext = NewsApplication.appContext()
        val title = this.title
        val content = this.content
        val exData = this.exData
        // Both are declared before the try and assigned once inside it, and rv48 stays null below
        // Android 12.
        val rv64: RemoteViews?
        val rv48: RemoteViews?
        val notification = try {
            rv64 = RemoteViews(appContext.packageName, R.layout.layout_notice_notification_64)
            rv64.setTextViewText(R.id.tv_title, title)
            rv64.setTextViewText(R.id.tv_content, content)
            // Without a bitmap the layout's logo view is made visible instead of filling the image
            // view.
            if (bitmap == null) {
                rv64.setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
            } else {
                rv64.setImageViewBitmap(R.id.iv_news, bitmap)
            }

            // The compact 48 layout is built only on Android 12 (S) and later, and the builder
            // below checks the same condition before using it.
            rv48 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(
                    appContext.packageName, R.layout.layout_notice_notification_48
                ).apply {
                    setTextViewText(R.id.tv_title, title)
                    setTextViewText(R.id.tv_content, content)
                    if (bitmap == null) {
                        setViewVisibility(R.id.iv_news_logo, View.VISIBLE)
                    } else {
                        setImageViewBitmap(R.id.iv_news, bitmap)
                    }
                }
            } else {
                null
            }


            // Night mode overrides the title and content colors in both layouts, and rv48 is
            // null-checked because older versions never create it.
            if (ThemeHelper.isNightMode()) {
                rv64.setTextColor(R.id.tv_title, ThemeHelper.getThemeColors(appContext).titleColor)
                rv64.setTextColor(R.id.tv_content, ThemeHelper.getThemeColors(appContext).contentColor)
                rv48?.setTextColor(R.id.tv_title, ThemeHelper.getThemeColors(appContext).titleColor)
                rv48?.setTextColor(R.id.tv_content, ThemeHelper.getThemeColors(appContext).contentColor)
            }

            // This runs before the builder so the channel is set up for channelId, and it passes
            // the current user's mute flag, or false when there is no user.
            PushChannelHelper.createChannel(
                appContext,
                channelId,
                "NOTICE Notification",
                NotificationManager.IMPORTANCE_HIGH,
                UserSession.getCurrentUser()?.isMute ?: false
            )

            NotificationCompat.Builder(
                appContext,
                channelId
            ).apply {
                setSmallIcon(R.drawable.ic_notice)
                setColor(appContext.getColor(R.color.c5))
                if (PushChannelHelper.isHighPriorityEnabled()) {
                    setSilent(true)
                }
                setContentTitle(title)
                setContentText(title)
                // The group key comes from the current milliseconds, so each notification gets its
                // own group rather than being bundled with earlier ones.
                setGroup("push_" + System.currentTimeMillis())
                setAutoCancel(true)

                // On Android 12+ the compact layout serves the collapsed and expanded views while
                // the 64 layout stays for heads-up, and older versions use the 64 layout
                // everywhere.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && rv48 != null) {
                    setCustomContentView(rv48)
                    setCustomBigContentView(rv48)
                    setCustomHeadsUpContentView(rv64)
                } else {
                    setCustomContentView(rv64)
                    setCustomBigContentView(rv64)
                    setCustomHeadsUpContentView(rv64)
                }

                // If creating the PendingIntent fails, the error is printed and the notification
                // is still built, with a null content intent.
                val pi = try {
                    // The request code comes from the millisecond clock truncated to Int, so
                    // successive notices usually get distinct PendingIntents and
                    // FLAG_UPDATE_CURRENT does not overwrite an earlier one's extras.
                    // FLAG_IMMUTABLE is added on Android 12+, where a mutability flag must be
                    // given.
                    PendingIntent.getActivity(
                        appContext,
                        System.currentTimeMillis().toInt(),
                        MainActivity.buildTaskIntent(
                            "10003",
                            exData,
                            6
                        ),
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                    null
                }

                setContentIntent(pi)
            }
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Stops here when building threw.
        notification ?: return
        try {
            // The id is seconds modulo Int.MAX_VALUE, so it fits in an Int: 2_147_483_650 becomes
            // 3. Two notices posted in the same second share an id, and the later one replaces the
            // earlier.
            val ts = System.currentTimeMillis() / 1000
            val notifyId = (ts % Int.MAX_VALUE).toInt()
            NotificationManagerCompat.from(NewsApplication.appContext())
                .notify(notifyId, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
