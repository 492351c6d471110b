package app.push.notify

import com.zaldatix.android.brivobex.model.PushClickParameter

/**
 * The click parameter of a push notification, under the names the push intents give its fields:
 * noticeType is the notice code (from), style the action, trackerNoticeType the FCM notice type,
 * jumpPage the jump page, pushType the object type, mediaId the resource id, liveRoomId the auto
 * id, newsLabel the news event and recommendId the media id. A push that is not local came
 * through FCM. isNotifyNotShow marks a push that came up as a screen instead of a notification;
 * the parameter has no field for it.
 */
fun PushClickParameter(
    noticeId: Int,
    noticeType: Int,
    style: Int,
    eventFun: String? = null,
    trackerNoticeType: String? = null,
    pushId: String? = null,
    jumpPage: String? = null,
    pushType: Int = 0,
    newsId: Long = 0,
    mediaId: Int = 0,
    liveRoomId: Long = 0,
    newsLabel: String? = null,
    recommendId: String? = null,
    recommendType: String? = null,
    stateName: String? = null,
    cityName: String? = null,
    iso: String? = null,
    isLocal: Boolean = false,
    isNotifyNotShow: Boolean = false,
): PushClickParameter = com.zaldatix.android.brivobex.model.PushClickParameter(
    noticeId, noticeType, style, eventFun, trackerNoticeType, pushId, jumpPage, pushType, newsId,
    mediaId, liveRoomId, newsLabel, recommendId, recommendType, stateName, cityName, iso, !isLocal
)
