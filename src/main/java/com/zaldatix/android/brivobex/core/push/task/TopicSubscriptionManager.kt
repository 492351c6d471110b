package com.zaldatix.android.brivobex.core.push.task

import app.location.RegionHelper
import app.util.PermissionUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.NewsApplication
import java.util.Locale

/**
 * The FCM topic of the user's country ("news_" + ISO code): subscribed while notifications are
 * allowed, left when they are not or when the country changes. The topic held is kept in MMKV.
 */
object TopicSubscriptionManager {
    private const val KEY_TOPIC = "key_fcm_subscribed_topic"

    fun checkAndToggle() {
        val mmkv = MMKV.defaultMMKV()
        val held = mmkv.decodeString(KEY_TOPIC, "").orEmpty()
        val wanted = if (PermissionUtils.isNotificationEnabled(NewsApplication.instance)) {
            "news_" + RegionHelper.getCountryIso2().lowercase(Locale.ROOT)
        } else {
            ""
        }
        if (held == wanted) return
        val messaging = FirebaseMessaging.getInstance()
        if (held.isNotEmpty()) messaging.unsubscribeFromTopic(held)
        if (wanted.isNotEmpty()) messaging.subscribeToTopic(wanted)
        mmkv.encode(KEY_TOPIC, wanted)
    }
}
