package app.push.news

import app.fcm.FcmNotifyManager
import com.zaldatix.android.brivobex.model.FcmPush

/** Records a shown push: the other stored pushes of its notice type will not be shown. */
object PushShowRecorder {
    suspend fun record(fcmPush: FcmPush) = FcmNotifyManager.onPushShown(fcmPush.noticeType)
}
