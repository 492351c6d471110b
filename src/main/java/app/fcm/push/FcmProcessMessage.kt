/*
 * Turns one received FCM data message into a shown notification, or drops it. Type "4" messages
 * are comment and like notices: they are checked against the blocked-user list, posted on the
 * event bus as ReceiveFcmEvent, and shown through NoticeNotificationBuilder once the bitmap loader
 * calls back. Every other type is parsed into an FcmPush and checked against the last ten push ids
 * cached in MMKV, so repeats are dropped. Each remaining push is reported as arrived, then
 * filtered by block lists, send date and user settings. It is finally routed by notice type to
 * PushNotifyTask, PushPresentWeather or showNoticeNotification.
 */
package app.fcm.push

import android.text.TextUtils
import app.bus.EventBus
import app.bus.EventBusHolder
import app.fcm.FcmNotifyManager
import json.GsonProvider
import app.net.errors.UserSession
import app.push.notify.EventTracker
import app.push.weather.PushPresentWeather
import app.util.BlockUserHelper
import app.util.DateHelper
import app.util.DeviceUtils
import app.util.PermissionUtils
import app.util.PrefsStore
import app.util.UpEventHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.ReceiveFcmEvent
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.network.event.CoustomNewsPushEvent
import com.zaldatix.android.brivobex.network.event.FCMReceiverEvent
import com.zaldatix.android.brivobex.network.event.MediaNewsEvent
import com.zaldatix.android.brivobex.service.FCMService
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/** FCMService's entry for a received message: processMessage on that service. */
suspend fun handleRemoteMessage(message: RemoteMessage?, service: FCMService) = service.processMessage(message)

/**
 * 处理FCM透传消息的扩展函数
 */
private suspend fun FCMService.processMessage(message: RemoteMessage?) {
    // Returns without doing anything when the message or its data map is null, or when notice_type
    // is absent.
    val map = message?.data ?: return
    val noticeType = map["notice_type"] ?: return
    // These three status strings are computed for every message, but only the FCMReceiverEvent
    // report for types 5, 6, 7, 22, 25, 26 and 31 uses them.
    val showNotificationSystem = PermissionUtils.canShowNotifications(NewsApplication.instance)
    val showNotificationSystemStr = if (showNotificationSystem) "1" else "0"
    val backstage = if (ActivityLifecycleListener.isAppOnForeground) "FrontDesk" else "BackStage"
    val deviceOrientation = if (NewsApplication.isPortrait) "Vertical" else "Horizontal"

    //自定义通知
    if ("4" == noticeType) {
        val imgUrl = map["imgUrl"]
        val title = map["title"]
        val content = map["content"]
        val innerNoticeTypeValue = map["type"]
        val userIdStr = map["from_user_id"]
        // A missing from_user_id leaves the sender id at 0, and that 0 is still looked up in the
        // block list like any other id.
        var fromUserId: Long = 0
        if (userIdStr != null) {
            fromUserId = userIdStr.toLong()
        }
        if (BlockUserHelper.isUserBlocked(fromUserId)) {
            return
        }
        //上报评论推送展示
        var innerNoticeType = ""
        // Maps the inner type code to the label for the comment-push show report. Unknown codes
        // leave the label empty, so no report is sent; for example, type "2" gives ReferComment.
        if ("1" == innerNoticeTypeValue) {
            // 回复评论
            innerNoticeType = "ReplyComment"
        } else if ("2" == innerNoticeTypeValue) {
            innerNoticeType = "ReferComment"
        } else if ("3" == innerNoticeTypeValue) {
            // 点赞评论
            innerNoticeType = "LikeComment"
        } else if ("4" == innerNoticeTypeValue) {
            // 评论文章
            innerNoticeType = "CommentPostContent"
        } else if ("5" == innerNoticeTypeValue) {
            // 点赞文章
            innerNoticeType = "LikePostContent"
        }
        // A notice needs both a title and content; without either, nothing is posted or shown.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            val fcmPush = ReceiveFcmEvent(message.data)
            if (!TextUtils.isEmpty(innerNoticeType)) {
                UpEventHelper.reportEventWithValue("Sum_CommentPush_Show", "From", innerNoticeType)
            }
            // createBusViewModel may return null, in which case the bus event is skipped but the
            // notification can still be shown.
            val mEventBus = EventBusHolder.createBusViewModel()
            if (mEventBus != null) {
                mEventBus.post(false, ReceiveFcmEvent::class.java.name, fcmPush)
            }
        } else {
            return
        }
        val imageUrl = imgUrl ?: ""

        //是否有通知栏权限
        if (!PermissionUtils.canShowNotifications(NewsApplication.instance)) {
            return
        }

        // The notification is built later, when the loader calls NoticeNotificationBuilder back
        // for imageUrl, which is an empty string when imgUrl was absent.
        EventTracker.loadBitmapWithListener(imageUrl, 94.0f, 64.0f, NoticeNotificationBuilder(title.orEmpty(), content.orEmpty(), message.data))
        return
    }

    //存储新闻类通知的透传
    val imgUrl = message.data["imgUrl"] ?: ""
    val title = message.data["title"] ?: ""
    val content = message.data["content"] ?: ""
    val objType = message.data["obj_type"] ?: ""
    val group = message.data["push_group"] ?: "0"
    val commentCount = message.data["comment_count"]
    // Numeric fields become 0 when absent or empty; for example, comment_count "" gives 0 and "12"
    // gives 12.
    val commentCountInt = if (commentCount.isNullOrEmpty()) 0 else commentCount.toInt()
    val commentatorList = message.data["commentator_list"] ?: ""
    val hotComment = message.data["hot_comment"] ?: ""
    val newsType = message.data["news_type"]
    val newsTypeInt = if (newsType.isNullOrEmpty()) 0 else newsType.toInt()
    val pushConf = message.data["push_conf"] ?: ""
    val pushId = message.data["push_id"] ?: ""
    val newsId = message.data["res_id"]
    // res_id falls back to "0" when it is absent or empty.
    val resId = if (newsId.isNullOrEmpty()) "0" else newsId
    val jumpParam1 = message.data["jump_param1"] ?: ""
    val pageCode = message.data["jump_page"] ?: ""
    //服务器下发的透传时间戳
    val serverPushTimeStr = message.data["server_push_timestamp"]
    val dayTime = message.data["day_time"]
    var dayTimeLong: Long = 0
    if (!dayTime.isNullOrEmpty()) {
        dayTimeLong = dayTime.toLong()
    }
    val newsList = message.data["news_list"] ?: ""
    val isShortVideo = message.data["is_short_video"] ?: "0"
    val mediaId = message.data["media_id"]
    var mediaIdInt = 0
    if (!mediaId.isNullOrEmpty()) {
        mediaIdInt = mediaId.toInt()
    }

    val userId = message.data["from_user_id"]
    var userIdLong = 0L
    if (!userId.isNullOrEmpty()) {
        userIdLong = userId.toLong()
    }
    val newsEvent = message.data["news_event"] ?: ""

    val recommendType = message.data["recommend_type"] ?: "0"
    val stateName = message.data["state_name"] ?: ""
    val cityName = message.data["city_name"] ?: ""
    val iso = message.data["iso"] ?: ""
    val mediaName = message.data["media_name"] ?: ""
    val likeCount = message.data["like_count"] ?: "0"
    val readCount = message.data["read_count"] ?: "0"
    val userContent = message.data["user_content"] ?: ""
    val electionContent = message.data["election_content"] ?: ""
    val talmeRenReport = message.data["crime_map_report"] ?: ""
    val approxTraffic = message.data["approx_traffic"] ?: ""

    //是否使用服务器下发的透传时间
    var serverPushTimestamp: Long = 0
    // Without a server timestamp the arrival time is used instead, so such a message always counts
    // as sent today in the date checks below.
    if (serverPushTimeStr.isNullOrEmpty()) {
        //服务器下发的时间为空时使用端上时间
        serverPushTimestamp = System.currentTimeMillis()
    } else {
        serverPushTimestamp = serverPushTimeStr.toLong()
    }
    val dataId = message.data["data_id"] ?: ""
    // The FcmPush arguments are positional and many of them are plain strings, so their order must
    // match the constructor's parameters exactly.
    val data = FcmPush(noticeType, pageCode, jumpParam1, title, content, imgUrl, commentCountInt,
            newsTypeInt, objType, group, pushId, pushConf, commentatorList, hotComment, resId, serverPushTimestamp,
            dayTimeLong, newsList, isShortVideo, mediaIdInt, userIdLong, newsEvent, recommendType, stateName,
            cityName, iso, mediaName, likeCount, readCount, userContent, electionContent, talmeRenReport,
            dataId, approxTraffic)

    //把新收到的push放到队列，已收到过的push直接丢弃
    var beanList: MutableList<String>
    val KEY_CACHE_PUSH_LIST = "KEY_CACHE_PUSH_LIST"
    // The cache holds a JSON array of recent push ids; a missing or empty entry starts a new list.
    val beanListString = MMKV.defaultMMKV().decodeString(KEY_CACHE_PUSH_LIST)
    beanList = if (TextUtils.isEmpty(beanListString)) {
        ArrayList<String>()
    } else {
        // Gson needs the generic List<String> type from PushListTypeToken to read the array.
        val typeToken: Type = PushListTypeToken().type
        try {
            GsonProvider.getGson().fromJson<MutableList<String>>(beanListString, typeToken)
        } catch (e: Exception) {
            // A cache string that fails to parse is sent to Crashlytics along with the current
            // user, then replaced by an empty list. Errors raised while reporting are caught, so
            // they cannot stop message handling.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey(
                        "User", UserSession.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArrayV2 key " +
                        "" + KEY_CACHE_PUSH_LIST + ", beanListString " + beanListString + ", class " + String::class)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e2: Exception) {
                e2.toString()
            }
            ArrayList<String>()
        }
    }
    // Copies the list into a mutable one, so removeFirst and add work whatever list type Gson
    // returned.
    beanList = beanList.toMutableList()

    if (beanList.contains(data.pushId)) {
        return
    }
    val newPushId = data.pushId
    // Empty push ids are never cached, so a message without a push id is never treated as a
    // duplicate.
    if (!newPushId.isNullOrEmpty()) {
        //队列最多保留10条，满了先移除最早的一条
        if (beanList.size >= 10)
            beanList.removeFirst()
        beanList.add(newPushId)
        PrefsStore.putListV2(KEY_CACHE_PUSH_LIST, beanList)
    }

    //记录消息的优先级
    data.level = message.priority

    // isFilter is set when push data is effective for one day and the formatted current date
    // differs from the formatted send date. Only the direct-display types below consult it.
    var isFilter = false
    val now = System.currentTimeMillis()
    val nowDate = DateHelper.formatDmyDash(now)
    //透传的发送日期
    val dataDate = DateHelper.formatDmyPlain(data.timestamp)

    if (NewsApplication.getPushDataEffectiveDays() == 1 && nowDate != dataDate) {
        isFilter = true
    }

    //上报onPush到达事件
    if ("9" == noticeType || data.group.toInt() == 3 || data.group.toInt() == 9) {
        CoustomNewsPushEvent.onPushEvent("arrive", data.newsId)
    }
    if ("5" == noticeType || "6" == noticeType || "7" == noticeType || "22" == noticeType || "25" == noticeType
            || "26" == noticeType || "31" == noticeType) {
        //上报透传到达事件及前后台状态
        FCMReceiverEvent.onFcmReceiverEvent(noticeType, backstage, deviceOrientation,
                data.pushId, showNotificationSystemStr, data.level.toString())
    }

    // Media news types 15, 16 and 17 also report a receive event that carries the whole push.
    when (noticeType) {
        "15", "16", "17" -> MediaNewsEvent.onMediaNewsEvent("recieve", data)
    }

    //收条新闻，检查媒体和用户的屏蔽状态, 如果已屏蔽，直接丢弃
    if (BlockUserHelper.isMediaBlocked(data.mediaId)
            || BlockUserHelper.isUserBlocked(data.userId)) {
        // A push from blocked media or a blocked user is reported with code PUSH_TYPE_15 and goes
        // no further.
        UpEventHelper.reportEventVarargs("Sum_FcmPush_ShowFail",
                "Type" ,  noticeType,
                "PushID",  data.pushId,
                "Code",  "" + FcmNotifyManager.PUSH_TYPE_15)
        return
    }
    //以下类型的新闻透传直接交给PushNotifyTask展示
    val NOTICE_TYPE = arrayOf("3", "9", "10", "12", "15", "16", "17")
    // Types 3, 9, 10, 12, 15, 16 and 17 go straight to handleFcmPush after the expiry and hot-news
    // checks, and never reach the group routing below. levelStr, derived from the group and the
    // type, labels their reports.
    for (item in NOTICE_TYPE) {
        if (item == noticeType) {
            val levelStr = PushNotifyTask.instance.getNoticeTypeName(group.toInt(), noticeType)
            //透传已过期时不展示
            if (isFilter) {
                UpEventHelper.reportEventVarargs("Sum_FcmPush_ShowFail",
                        "Type", levelStr,
                        "PushID", data.pushId,
                        "Code" , "" + FcmNotifyManager.PUSH_TYPE_13)
                return
            }

            val user = UserSession.getCurrentUser()
            // A logged-in user whose hotNewsNotice is 0 gets no such push; when nobody is logged
            // in, the push is still shown.
            if (user != null && user.hotNewsNotice == 0 && item == noticeType) {
                UpEventHelper.reportEventVarargs("Sum_FcmPush_ShowFail",
                        "Type",  "news",
                        "PushID",  data.pushId,
                                "Code" , "" + FcmNotifyManager.PUSH_TYPE_16)
                return
            }
            PushNotifyTask.instance.handleFcmPush(data, levelStr)
            return
        }
    }

    // groupName labels the notification and the failure report; types not listed keep it empty.
    var groupName = ""
    when (data.noticeType) {
        "5" -> groupName = "New_MorningPaper"
        "6" -> groupName = "New_Topnews"
        "7" -> groupName = "New_HistoryToday"
        "18" -> {
            // With TTS playback disabled, listen-news types 18 and 19 are rewritten on the push
            // itself to types 5 and 6, so the dispatch below calls the plain handlers. For
            // example, type 19 with TTS off goes to fcmPushNightPaper with New_Topnews.
            groupName = if (data.noticeType == "18" && !DeviceUtils.isPlayTtsEnabled()) {
                data.noticeType = "5"
                "New_MorningPaper"
            } else {
                "ListenNews_MorningPaper"
            }
        }
        "19" -> groupName = if (data.noticeType == "19" && !DeviceUtils.isPlayTtsEnabled()) {
                data.noticeType = "6"
                "New_Topnews"
            } else {
                "ListenNews_Topnews"
            }
        "30" -> groupName = "Weather_Today"
        "31" -> groupName = "New_Weather_Future"
        "22" -> groupName = "New_TalmeRen"
        "25" -> groupName = "Google_Trends"
        "26" -> groupName = "New_BadWeather_Local"
        "33" -> groupName = "New_UserBlocked"
        else -> {
        }
    }

    //透传不是当天发送的，不展示
    if (nowDate != dataDate) {
        // Every type that reaches this point is dropped when its send date is not today, whatever
        // the effective-days setting. The failure is reported only when a group name was set.
        if (!TextUtils.isEmpty(groupName)) {
            UpEventHelper.reportEventVarargs("Sum_FcmPush_ShowFail",
                    "Type" , groupName,
                    "PushID" , data.pushId,
                    "Code" , "" + FcmNotifyManager.PUSH_TYPE_13)
        }
        return
    }
    // Dispatch uses the possibly rewritten noticeType. Types without a branch end here with
    // nothing shown, and type 33 is shown from the raw data map.
    when (data.noticeType) {
        "5" -> PushNotifyTask.instance.fcmPushMorningPaper(data, groupName)
        "6" -> PushNotifyTask.instance.fcmPushNightPaper(data, groupName)
        "7" -> PushNotifyTask.instance.fcmPushHistoryTodayPush(data, groupName)
        "18" -> PushNotifyTask.instance.fcmPushMorningPaperListenNews(data, groupName)
        "19" -> PushNotifyTask.instance.fcmPushNightPaperListenNews(data, groupName)
        "30" -> PushPresentWeather.instance.fcmPushTodayWeather(data, groupName)
        "31" -> PushPresentWeather.instance.fcmPushFutureWeather(data, groupName)
        "26" -> PushNotifyTask.instance.fcmWeatherWarningPush(data, groupName)
        "25" -> PushNotifyTask.instance.fcmGoogleTrendPush(data, groupName)
        "22" -> PushNotifyTask.instance.fcmTalmeRenPush(data, groupName)
        "33" -> showNoticeNotification(message.data, groupName)
    }
}
