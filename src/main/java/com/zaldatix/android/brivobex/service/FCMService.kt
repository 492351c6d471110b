/*
 * Receives Firebase Cloud Messaging messages and tokens, keeps the server's token in step with
 * notification permission, and posts the blocked-user notice. Messages go to handleRemoteMessage
 * on mainScope. With permission the current token is uploaded; without it an empty token is
 * uploaded, but only while MMKV still holds a non-empty FCM_TOKEN. updateFcmToken skips everything
 * while boot_time is 0 and records each outcome in FCM_TOKEN and FCM_TOKEN_FAIL.
 * showNoticeNotification builds custom-view notifications from the message map that open
 * MainActivity when tapped.
 */
package com.zaldatix.android.brivobex.service

import android.app.PendingIntent
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import analytics.EventHub
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.event.CoreBusinessEvent
import com.zaldatix.android.brivobex.network.req.FcmTokenReq
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.createIntent
import com.tencent.mmkv.MMKV
import app.fcm.FcmNotifyManager as PushConstants
import app.fcm.push.handleRemoteMessage
import kotlinx.coroutines.launch
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.DeviceUtils
import app.startup2.NetworkUtils
import app.util.PermissionUtils
import app.util.PushChannelHelper
import app.util.ThemeHelper
import app.util.UpEventHelper
import app.util.AppHelper.getRemainingDays
import app.util.AppScopes.mainScope
import util.maskContent

class FCMService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The lock covers only the launch call; handleRemoteMessage itself runs afterwards as a
        // coroutine on mainScope.
        synchronized(this) {
            mainScope.launch { handleRemoteMessage(message, this@FCMService) }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // With permission the new token goes straight to updateFcmToken. Without it, an empty
        // token is sent, and only when a token is stored; since a successful upload stores "" as
        // FCM_TOKEN, later calls without permission skip the upload.
        if (PermissionUtils.hasPermission(NewsApplication.instance)) {
            // 有通知权限
            updateFcmToken(token)
        } else {
            try {
                MMKV.defaultMMKV().decodeString("FCM_TOKEN")
            } catch (e: Exception) {
                e.toString()
            }
            // A missing key and a read error both count as no stored token.
            val oldToken = try {
                MMKV.defaultMMKV().decodeString("FCM_TOKEN") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            if (oldToken.isNotEmpty()) {
                updateFcmToken("")
            }
        }
    }

    /** The notice push (type 33) of a message, posted by the companion's builder. */
    fun showNoticeNotification(map: Map<String, String>, eventFun: String) = showNoticeNotification(this, map, eventFun)

    companion object {
        /** Removes the app's notifications from the status bar. */
        fun clearNotifications() = app.push.notify.EventTracker.clearCache()

        /**
         * Notifications were just allowed: the token is uploaded again, now the real one instead
         * of the empty token sent without permission.
         */
        fun resetNotices() = refreshFcmToken()

        /** Checks the FCM token with the server: refreshFcmToken under the name callers use. */
        fun checkToken() = refreshFcmToken()

        // Asks FirebaseMessaging for the current token and uploads it when the task succeeds,
        // sending "" for a null result; a failed task uploads nothing. Without permission it
        // follows the same stored-token rule as onNewToken.
        fun refreshFcmToken() {
            val ctx = NewsApplication.instance
            if (PermissionUtils.hasPermission(ctx)) {
                // 有通知权限
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    if (it.isSuccessful) {
                        updateFcmToken(it.result ?: "")
                    }
                }
            } else {
                try {
                    MMKV.defaultMMKV().decodeString("FCM_TOKEN")
                } catch (e: Exception) {
                    e.toString()
                }
                val oldToken = try {
                    MMKV.defaultMMKV().decodeString("FCM_TOKEN") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (oldToken.isNotEmpty()) {
                    updateFcmToken("")
                }
            }
        }

        // Uploads newToken with retries on mainScope and keeps MMKV in step: FCM_TOKEN is replaced
        // only on success, while FCM_TOKEN_FAIL becomes true on any failure and false on success.
        // Returns before any network work when boot_time reads 0 or cannot be read.
        fun updateFcmToken(newToken: String) {
            val deviceActiveTime = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
                0
            }
            if (deviceActiveTime == 0) {
                return
            }
            mainScope.launch {
                val netAvailable = NetworkUtils.isNetworkAvailable(NewsApplication.instance)
                val networkString = if (netAvailable) "1" else "0"
                var lastShowTime = try {
                    MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
                if (lastShowTime == 0L) {
                    try {
                        MMKV.defaultMMKV().encode("key_fcm_push_last_show_time", System.currentTimeMillis())
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                val result = RetryStateHolder.instance.executeWithRetry {
                    it.uploadFcmToken(FcmTokenReq(newToken))
                }
                // 处理结果
                val fail = result.data?.data == null || result.exception != null
                val code = result.data?.code
                // Outcomes are checked in order: no response data or any exception is a failure;
                // otherwise a non-zero code is a rejection; only code 0 succeeds. Example: data
                // present, code 3 → FCM_TOKEN_FAIL true, "err:code=3" reported, stored token
                // unchanged.
                if (fail) {
                    result.exception.toString()
                    try {
                        MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // One failure can produce two reports: one with the exception message and
                    // another when data is also null.
                    result.exception?.let {
                        UpEventHelper.reportEventVarargs(
                            "UpdateFcmToken", "Result", "Fail", "Msg", "err:${it.message}",
                            "NetworkAvailable", networkString
                        )
                    }
                    if (result.data?.data == null) {
                        UpEventHelper.reportEventVarargs(
                            "UpdateFcmToken", "Result", "Fail", "Msg", "err:data=null",
                            "NetworkAvailable", networkString
                        )
                    }
                } else if (code != 0) {
                    try {
                        MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    UpEventHelper.reportEventVarargs(
                        "UpdateFcmToken", "Result", "Fail", "Msg", "err:code=${code}",
                        "NetworkAvailable", networkString
                    )
                } else {
                    // Only this branch replaces the stored token, so after a failed upload of ""
                    // the old token stays and the next call without permission tries again.
                    try {
                        MMKV.defaultMMKV().encode("FCM_TOKEN", newToken)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    try {
                        MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    UpEventHelper.reportEventVarargs(
                        "UpdateFcmToken", "Result", "Sucess", "Msg", "code=${code}",
                        "NetworkAvailable", networkString
                    )
                }
                EventHub.reportAll()
            }
        }

        // Posts the blocked-user notice for a message. Returns without posting when notification
        // permission is missing, and reports Sum_FcmPush_ShowFail with PUSH_TYPE_16 when the
        // current user has hotNewsNotice 0. Any exception while building yields no notification.
        @JvmStatic
        fun showNoticeNotification(service: FCMService, map: Map<String, String>, eventFun: String) {
            val ctx = NewsApplication.instance
            if (PermissionUtils.hasPermission(ctx).not()) {
                // 没有权限
                return
            }
            val pushId = map["push_id"] ?: ""
            // With no current user the comparison is false, so the notice is still built.
            if (UserSession.currentUser?.hotNewsNotice == 0) {
                UpEventHelper.reportEventVarargs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    eventFun,
                    "PushID",
                    pushId,
                    "Code",
                    PushConstants.PUSH_TYPE_16.toString()
                )
                return
            }
            val jumpUrl = map["notice_type"] ?: ""
            val context = NewsApplication.context
            // runCatching wraps everything up to build(): a non-numeric black_type or
            // black_end_time throws in toInt or toLong and the notification is dropped. Example:
            // black_end_time "x" → NumberFormatException → nothing posted.
            val notification = runCatching {
                val name = UserSession.currentUser?.name ?: ""
                val uid = 'U' + (UserSession.currentUser?.id?.toString() ?: "").maskContent()
                // The name is shown when non-empty, otherwise 'U' plus the masked id, each with an
                // '@' prefix.
                val displayName = '@' + name.ifEmpty { uid }
                val blackTypeStr = map["black_type"] ?: "0"
                val blackEndTimeStr = map["black_end_time"] ?: "0"
                val banType = blackTypeStr.toInt()
                val banEnd = blackEndTimeStr.toLong()
                val remainingDays = getRemainingDays(banType, banEnd)
                val suffix = " " + context.getString(R.string.App_UserBlocked_Click)
                // getRemainingDays returning -1 picks the text without a day count; any other
                // value fills App_UserBlocked_Push1. Both end with the click hint suffix.
                val desc = if (remainingDays == -1) {
                    context.getString(R.string.App_UserBlocked_Push2) + suffix
                } else {
                    context.getString(R.string.App_UserBlocked_Push1, remainingDays.toString()) + suffix
                }.let {
                    val spanString = SpannableString(it)
                    // The suffix is located in the full text so only the trailing click hint is
                    // coloured c5.
                    val index = it.indexOf(suffix)
                    spanString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.c5)),
                        index,
                        index + suffix.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanString
                }
                // Android 10 and later, other than Xiaomi devices, use the standard layout; the
                // rest use the _64 variant. This view is always the heads-up view, and below
                // Android 12 also the normal and expanded view.
                val layoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                    R.layout.layout_banned_tip_notification
                } else {
                    R.layout.layout_banned_tip_notification_64
                }
                val top24RemoteViews = RemoteViews(
                    NewsApplication.instance.packageName,
                    layoutId
                )
                top24RemoteViews.setTextViewText(R.id.tv_name, displayName)
                top24RemoteViews.setTextViewText(R.id.tv_desc, desc)
                val top48RemoteViews = RemoteViews(
                    NewsApplication.instance.packageName,
                    R.layout.layout_banned_tip_notification
                )
                top48RemoteViews.setTextViewText(R.id.tv_name, displayName)
                top48RemoteViews.setTextViewText(R.id.tv_desc, desc)
                var custom2RemoteViews: RemoteViews? = null
                // From Android 12 a view with the _48 layout becomes the normal and expanded
                // content; errors setting its text are printed and the view is still attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    custom2RemoteViews = RemoteViews(
                        NewsApplication.instance.packageName,
                        R.layout.layout_banned_tip_notification_48
                    )
                    try {
                        custom2RemoteViews.setTextViewText(R.id.tv_name, displayName)
                        custom2RemoteViews.setTextViewText(R.id.tv_desc, desc)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (ThemeHelper.isDarkMode()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                        top24RemoteViews.setTextColor(
                            R.id.tv_name,
                            ThemeHelper.getThemeColors(context).accentColor
                        )
                    } else {
                        top24RemoteViews.setTextColor(
                            R.id.tv_name,
                            ThemeHelper.getThemeColors(context).accentColor
                        )
                    }
                    top48RemoteViews.setTextColor(
                        R.id.tv_name,
                        ThemeHelper.getThemeColors(context).accentColor
                    )
                }

                val channelId = "notice_notification"
                // The channel is created before every post with high importance, passing the
                // user's isMute flag, or false without a user.
                PushChannelHelper.createChannel(
                    context,
                    channelId,
                    "NOTICE Notification",
                    NotificationManagerCompat.IMPORTANCE_HIGH,
                    UserSession.currentUser?.isMute ?: false
                )
                // The group key includes the current time in milliseconds, so each post gets its
                // own group unless two fall in the same millisecond; auto-cancel dismisses the
                // notification once tapped.
                val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notice)
                    .setColor(context.getColor(R.color.c5))
                    .apply {
                        if (PushChannelHelper.isHeadsUpEnabled()) {
                            setSilent(true)
                        }
                    }
                    .setContentTitle(desc.toString())
                    .setContentText(desc.toString())
                    .setGroup("push_${System.currentTimeMillis()}")
                    .setAutoCancel(true)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && custom2RemoteViews != null) {
                    builder.setCustomBigContentView(custom2RemoteViews)
                        .setCustomContentView(custom2RemoteViews)
                        .setCustomHeadsUpContentView(top24RemoteViews)
                } else {
                    builder.setCustomBigContentView(top24RemoteViews)
                        .setCustomContentView(top24RemoteViews)
                        .setCustomHeadsUpContentView(top24RemoteViews)
                }

                val pushId = map["push_id"] ?: ""
                // Tapping opens MainActivity through createIntent with type 31 and the whole map.
                // The fixed request code 30032 with FLAG_UPDATE_CURRENT gives a matching earlier
                // pending intent these extras; FLAG_IMMUTABLE is added from Android 12. If
                // creation fails the notification has no tap action.
                val pendingIntent = runCatching {
                    PendingIntent.getActivity(
                        context,
                        30032,
                        MainActivity.createIntent(
                            31,
                            eventFun,
                            jumpUrl,
                            pushId,
                            map
                        ),
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }.onFailure { it.printStackTrace() }.getOrNull()
                builder.setContentIntent(pendingIntent)
                builder.build()
            }.onFailure { it.toString() }.getOrNull()

            notification?.let {
                try {
                    // The id is the time in whole seconds modulo Int.MAX_VALUE, so two notices in
                    // the same second share an id and the later replaces the earlier. Example:
                    // 2,147,483,650 s → 3.
                    val notificationId = (System.currentTimeMillis() / 1000 % Int.MAX_VALUE).toInt()
                    NotificationManagerCompat.from(NewsApplication.instance)
                        .notify(notificationId, it)
                    // Show events are reported only after notify returned without an exception.
                    UpEventHelper.reportEvent("Sum_Push_Show")
                    CoreBusinessEvent.onShowEvent(eventFun, jumpUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
