/*
 * Builds the PendingIntents that notification taps, buttons and full-screen displays fire. Each
 * one wraps an activity or broadcast Intent with FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on
 * Android 12 and later. News and FCM builders turn a type code or id into a notice type. They then
 * either get the Intent from MainActivity's intent factory or attach a PushClickParameter under
 * "intent_param_click" for NotifySplashActivity. The other builders target one push activity with
 * fixed extras. Android matches a PendingIntent by request code plus the Intent's action, data,
 * type, component and categories, not its extras, so the request code decides which earlier
 * PendingIntent a call reuses and overwrites.
 */
package app.push.notify

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.push.task.PendingIntentConstants
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushClickParameter
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.NotifySplashActivity
import com.zaldatix.android.brivobex.ui.push.ChargePushActivity
import com.zaldatix.android.brivobex.ui.push.CrimeReportPushActivity
import com.zaldatix.android.brivobex.ui.push.ForceNewsPushActivity
import com.zaldatix.android.brivobex.ui.push.HistoryTodayNewsPushActivity
import com.zaldatix.android.brivobex.ui.push.ListenNewsPushActivity
import com.zaldatix.android.brivobex.ui.push.MorningNightPaperActivity
import com.zaldatix.android.brivobex.ui.push.WeatherPushActivity
import com.zaldatix.android.brivobex.ui.push.WeatherWarningPushActivity
import util.getFirstNews

/**
 * 推送通知栏点击的各种 PendingIntent 构建工厂。
 */
object PushPendingIntents {

    /**
     * Builds a MainActivity news intent through intentFactory.buildPushIntent, always with newsId
     * 0. The News object and style travel as extras. If the PendingIntent cannot be created, it
     * returns null instead of throwing.
     */
    fun createNewsPushIntent(
        context: Context,
        id: Int,
        typeCode: Int,
        style: Int,
        news: News?,
        funEvent: String
    ): PendingIntent? {
        // Maps a type code to the notice type carried in the intent, for example 30011 to 100016
        // and 30024 to 20. Any code not listed, including 30003 itself, ends up as 3.
        val noticeType = when (typeCode) {
            30001 -> 2
            30003 -> 3
            30017 -> 15
            30019 -> 4
            30024 -> 20
            30029 -> 27
            30035 -> 33
            30010 -> 10
            30011 -> 100016
            30014 -> 12
            30015 -> 14
            else -> 3
        }
        val intent = MainActivity.intentFactory.buildPushIntent(
            noticeId = id,
            noticeType = noticeType,
            news = news,
            newsId = 0,
            style = style,
            funEvent = funEvent
        )
        // The three values are mixed with a multiplier, so shifting an amount between style and
        // id no longer lands on the same slot. Two intents to the same component share a slot,
        // and with FLAG_UPDATE_CURRENT the later extras replace the earlier ones.
        val requestCode = (typeCode * 31 + style) * 31 + id
        // Worked example of the request code: typeCode 30001, style 1 and id 5 give (930031 + 1) *
        // 31 + 5 = 28830997.
        return try {
            // On Android 12 (S) and later, a PendingIntent needs an explicit mutability flag, so
            // FLAG_IMMUTABLE is added there. Older versions get 0 for that part.
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // A failure is only logged, and callers receive null.
            e.printStackTrace()
            null
        }
    }

    // 评论数少于 10 用样式 1，否则用样式 2
    fun createCommentNewsIntent(
        context: Context,
        id: Int,
        typeCode: Int,
        news: News,
        eventFun: String
    ): PendingIntent? {
        // A count of 9 gives style 1 and a count of 10 gives style 2. The style also feeds the
        // request code, so both styles can exist side by side for the same id.
        return createNewsPushIntent(context, id, typeCode, if (news.commentCount < 10) 1 else 2, news, eventFun)
    }

    /** The news push's button intent, styled by its comment count (createCommentNewsIntent). */
    fun createNewsIntent(context: Context, id: Int, typeCode: Int, news: News, eventFun: String): PendingIntent? =
        createCommentNewsIntent(context, id, typeCode, news, eventFun)

    /** The full-screen intent of the charging push (createChargePushIntent). */
    fun createChargeIntent(context: Context): PendingIntent? = createChargePushIntent(context)

    /**
     * Same idea as createNewsPushIntent, but for FCM payloads. Here the id itself picks the notice
     * type, and the click goes through NotifySplashActivity with a PushClickParameter built from
     * the FcmPush fields.
     */
    fun createFcmPushIntent(
        context: Context,
        id: Int,
        style: Int,
        fcmPush: FcmPush,
        eventFun: String
    ): PendingIntent? {
        // This table has no entries for 30029 or 30035, so those ids map to 3 here, while
        // createNewsPushIntent maps them to 27 and 33.
        val noticeType = when (id) {
            30001 -> 2
            30003 -> 3
            30017 -> 15
            30019 -> 4
            30024 -> 20
            30010 -> 10
            30011 -> 100016
            30014 -> 12
            30015 -> 14
            else -> 3
        }
        // The Intent is built on NewsApplication.instance, not on the context passed in. The
        // context is only used to create the PendingIntent.
        val remoteIntent = Intent(NewsApplication.instance, NotifySplashActivity::class.java)
        // The whole click payload goes in one extra. Because extras never affect PendingIntent
        // matching, this parameter is exactly what FLAG_UPDATE_CURRENT replaces when the request
        // code repeats.
        remoteIntent.putExtra(
            "intent_param_click",
            PushClickParameter(
                noticeId = fcmPush.getNoticeId(),
                noticeType = noticeType,
                style = style,
                eventFun = eventFun,
                trackerNoticeType = fcmPush.noticeType,
                pushId = fcmPush.pushId,
                jumpPage = fcmPush.jumpPape,
                pushType = fcmPush.objType.toInt(),
                newsId = fcmPush.newsId.toLong(),
                mediaId = fcmPush.resId.toInt(),
                liveRoomId = 0,
                newsLabel = fcmPush.newsEvent,
                recommendId = fcmPush.mediaId.toString(),
                recommendType = fcmPush.recommendType,
                stateName = fcmPush.stateName,
                cityName = fcmPush.cityName,
                iso = fcmPush.iso
            )
        )

        // The request code is a plain sum. For example, id 30015, notice id 7 and style 4 give
        // 30026.
        return try {
            // Every call targets the same NotifySplashActivity component, so the request code
            // alone keeps one FCM click apart from another.
            PendingIntent.getActivity(
                context,
                id + fcmPush.getNoticeId() + style,
                remoteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // On failure the error is printed and callers get null.
            e.printStackTrace()
            null
        }
    }

    // 评论数少于 10 用样式 1，否则用样式 2
    fun createFcmCommentNewsIntent(
        context: Context,
        id: Int,
        news: FcmPush,
        eventFun: String
    ): PendingIntent? {
        // Same comment-count threshold as createCommentNewsIntent: a count below 10 gives style 1,
        // otherwise style 2.
        return createFcmPushIntent(context, id, if (news.commentCount < 10) 1 else 2, news, eventFun)
    }

    /**
     * 点击通知栏打开 NotifySplashActivity，携带当前新闻的点击参数。
     */
    fun createNoticeIntent(
        context: Context,
        isAlt: Boolean,
        pushId: String,
        news: News?,
        funcEvent: String,
        offset: Int
    ): PendingIntent? {
        // A null news item returns null before any Intent is built, so callers must treat a
        // missing PendingIntent as "no news".
        news ?: return null
        val id = news.id
        val newsId = news.newsId
        val noticeType = news.noticeType
        // The alternate notice uses type code 21 and the standard one uses 7. The notice id stays
        // fixed at 10007 either way.
        val typeCode = if (isAlt) 21 else 7
        val remoteIntent = Intent(NewsApplication.instance, NotifySplashActivity::class.java)
        remoteIntent.putExtra(
            "intent_param_click",
            PushClickParameter(
                noticeId = 10007,
                noticeType = typeCode,
                style = 0,
                eventFun = funcEvent,
                trackerNoticeType = noticeType,
                pushId = pushId,
                jumpPage = news.jumpPape,
                pushType = news.objType,
                newsId = newsId,
                mediaId = news.resId
            )
        )
        // Worked example: news id 12 with offset 0 gives request code 30019. A caller passes a
        // different offset to keep a second notice for the same news as its own PendingIntent.
        val rqq = id.toInt() + 30007 + offset
        return try {
            PendingIntent.getActivity(
                context,
                rqq,
                remoteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /**
     * The request code does two jobs. It picks the notice type (30005 gives 5, anything else gives
     * 6), and it is also the PendingIntent's request code, so each distinct code keeps its own
     * MainActivity PendingIntent.
     */
    fun createMainNoticeIntent(
        context: Context,
        requestCode: Int,
        pushId: String?,
        funEvent: String
    ): PendingIntent? {
        val typeCode = if (requestCode == 30005) 5 else 6
        // Notice id 10005 is fixed. The caller's pushId and funEvent are passed through to
        // intentFactory.buildNoticeIntent.
        val intent = MainActivity.intentFactory.buildNoticeIntent(10005, typeCode, pushId, funEvent)
        return try {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }


    /**
     * Picks one of four intents from isListen and fromFcm. Listen pushes go to
     * ListenNewsPushActivity and paper pushes go to MorningNightPaperActivity. All four use
     * request code 30008.
     */
    fun createListenOrPaperIntent(
        context: Context,
        isMorningPaper: Boolean,
        fromFcm: Boolean,
        isListen: Boolean,
        pushId: String
    ): PendingIntent? {
        val intent: Intent
        if (isListen) {
            if (fromFcm) {
                // Morning maps to listen type 1 and night to 2. The local branch below writes the
                // same mapping with the condition inverted.
                val listenType = if (isMorningPaper) 1 else 2
                intent = Intent(NewsApplication.instance, ListenNewsPushActivity::class.java).apply {
                    putExtra("KEY_LISTEN_TYPE", listenType)
                    putExtra("intent_key_push_id", pushId)
                    putExtra("KEY_PUSH_FROM_FCM", true)
                    // FLAG_ACTIVITY_NEW_TASK is set so the activity can be launched from outside
                    // an existing activity task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else {
                val listenType = if (!isMorningPaper) 2 else 1
                intent = Intent(NewsApplication.instance, ListenNewsPushActivity::class.java).apply {
                    putExtra("KEY_LISTEN_TYPE", listenType)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        } else {
            if (fromFcm) {
                intent = Intent(NewsApplication.instance, MorningNightPaperActivity::class.java).apply {
                    putExtra("isMorningPaper", isMorningPaper)
                    putExtra("intent_key_push_id", pushId)
                    putExtra("morning_night_news_from_fcm", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else {
                // The local variant carries no push id or FCM marker. Because it shares request
                // code 30008 and its component with the FCM variant, creating it later replaces
                // the FCM extras in the live PendingIntent.
                intent = Intent(NewsApplication.instance, MorningNightPaperActivity::class.java).apply {
                    putExtra("isMorningPaper", isMorningPaper)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }

        // The listen and paper activities are different components, so despite the shared code
        // 30008 each gets its own PendingIntent.
        return try {
            PendingIntent.getActivity(
                context, 30008, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /**
     * Builds a MainActivity intent from the FCM push's pushId, notice id and notice type under
     * fixed request code 30005. That same code also comes into createMainNoticeIntent when a
     * caller passes 30005.
     */
    fun createFcmMainIntent(context: Context, eventFun: String, fcmPush: FcmPush): PendingIntent? {
        val intent = MainActivity.intentFactory.buildPushIntentWithType(
            eventFun = eventFun,
            notificationId = fcmPush.pushId,
            noticeId = fcmPush.getNoticeId(),
            noticeType = fcmPush.noticeType
        )
        return try {
            // The InlinedApi suppression only covers lint's warning about FLAG_IMMUTABLE. The
            // runtime SDK check already leaves it out before Android 12.
            @SuppressLint("InlinedApi") val pendingIntent = PendingIntent.getActivity(
                context, 30005,
                intent, PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            pendingIntent
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /**
     * Routes through createFcmPushIntent with id 30024, which sets notice type 20.
     */
    fun createVideoFcmIntent(
        context: Context,
        news: FcmPush,
        eventFun: String
    ): PendingIntent? {
        return createFcmPushIntent(
            context,
            30024,
            if (eventFun == "New_Video") {
                7
            } else {
                6
            },
            news,
            eventFun
        )
    }

    /**
     * Opens CrimeReportPushActivity with the from-FCM flag always true under request code 30031.
     * createChargingNewsIntent also uses 30031, but it targets NotifySplashActivity, so the two do
     * not overwrite each other.
     */
    fun createCrimeReportIntent(context: Context): PendingIntent? {
        val reportIntent = Intent(NewsApplication.instance, CrimeReportPushActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("INTENT_KEY_PUSH_ID", "")
            putExtra("INTENT_KEY_FROM_FCM", true)
        }
        return try {
            @SuppressLint("InlinedApi") val pendingIntent = PendingIntent.getActivity(
                context, 30031, reportIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            pendingIntent
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /**
     * The news id is the pushed story's (0 when none). Request code 100151 is shared with the
     * charge push, but the activities differ, so each keeps a separate PendingIntent.
     */
    fun createForceNewsIntent(context: Context, newsId: Long = 0L): PendingIntent? {
        // A newsId of 0 is what callers get from the default argument when they have no specific
        // story.
        val newsIntent =
            Intent(NewsApplication.instance, ForceNewsPushActivity::class.java).apply {
                putExtra("intent_key_news_id", newsId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        // Starts as null and stays null if getActivity throws, so the result is null on failure,
        // like the try-expression builders.
        var pendingIntent: PendingIntent? = null
        try {
            pendingIntent = PendingIntent.getActivity(
                context, 100151,
                newsIntent, PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    /**
     * Opens ChargePushActivity with no extras under request code 100151. Repeated calls match the
     * same PendingIntent, and FLAG_UPDATE_CURRENT has no extras to replace.
     */
    fun createChargePushIntent(context: Context): PendingIntent? {
        val chargeIntent = Intent(NewsApplication.instance, ChargePushActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return try {
            PendingIntent.getActivity(
                context, 100151, chargeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /**
     * Fixed type code 30024 (notice type 20) and style 6. For id 1, the request code is (30024 *
     * 31 + 6) * 31 + 1 = 28853251.
     */
    fun createVideoNewsIntent(context: Context, id: Int, news: News, funcEvent: String): PendingIntent? {
        return createNewsPushIntent(context, id, 30024, 6, news, funcEvent)
    }

    /**
     * Offset 0 gives request code news id + 30007 with no extra spread.
     */
    fun createDefaultNoticeIntent(context: Context, isAlt: Boolean, pushId: String, news: News?, funcEvent: String): PendingIntent? {
        return createNoticeIntent(context, isAlt, pushId, news, funcEvent, 0)
    }

    /**
     * Id 30015 maps to notice type 14. Style 4 makes the request code 30015 + notice id + 4.
     */
    fun createFcmNoticeIntent(context: Context, news: FcmPush, eventFun: String): PendingIntent? {
        return createFcmPushIntent(context, 30015, 4, news, eventFun)
    }

    /**
     * Same as createFcmNoticeIntent but with style 3. For the same push, the request code is
     * therefore one lower, so both variants can exist at once.
     */
    fun createFcmAltNoticeIntent(context: Context, news: FcmPush, eventFun: String): PendingIntent? {
        return createFcmPushIntent(context, 30015, 3, news, eventFun)
    }

    /**
     * Fixed click parameters (notice id 10013, notice type 30, event "Charging_News"). Only the
     * tracker notice type comes from the caller.
     */
    fun createChargingNewsIntent(context: Context, noticeType: String): PendingIntent? {
        val remoteIntent = Intent(NewsApplication.instance, NotifySplashActivity::class.java)
        remoteIntent.putExtra(
            "intent_param_click",
            PushClickParameter(
                noticeId = 10013,
                noticeType = 30,
                style = 0,
                eventFun = "Charging_News",
                trackerNoticeType = noticeType,
                isLocal = false
            )
        )

        return try {
            PendingIntent.getActivity(
                context,
                30031,
                remoteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // Unlike the other builders, nothing is logged here. The exception is converted to a
            // string and discarded, and null is returned.
            e.toString()
            null
        }
    }


    /**
     * Creates a broadcast Intent with action "INTENT_KEY_FROM" that sends the id back in
     * "INTENT_KEY_ID". The same id is also the request code, so each id has its own PendingIntent
     * while repeats of one id share it.
     */
    fun createIdBroadcastIntent(context: Context, id: Int): PendingIntent? {
        return try {
            val intent = Intent("INTENT_KEY_FROM")
            intent.putExtra("INTENT_KEY_ID", id)
            PendingIntent.getBroadcast(
                context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    // ---------- Resident 相关 ----------
    fun createResidentRefreshIntent(context: Context): PendingIntent? {
        // Stays null if getBroadcast throws, so callers see null on failure.
        var pendingIntent: PendingIntent? = null
        try {
            // The receiver is matched by action only. The extras mark the source as 1 and ask for
            // a muted refresh.
            val intent = Intent("com.zaldatix.android.brivobex.resident.refresh")
            intent.putExtra("INTENT_KEY_FROM", 1)
            intent.putExtra("INTENT_KEY_IS_MUTE", true)
            // The request code comes from PendingIntentConstants, so any other builder using that
            // same constant and an equal Intent would share this PendingIntent.
            pendingIntent = PendingIntent.getBroadcast(
                context,
                PendingIntentConstants.RESIDENT_REFRESH_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    /**
     * Opens NotifySplashActivity with fixed sign-reminder click parameters under request code
     * 30033, so repeated calls reuse one PendingIntent.
     */
    fun createSignReminderIntent(context: Context): PendingIntent? {
        val remoteIntent = Intent(NewsApplication.instance, NotifySplashActivity::class.java)
        remoteIntent.putExtra(
            "intent_param_click",
            PushClickParameter(
                noticeId = 10014,
                noticeType = 32,
                style = 0,
                eventFun = "New_SignReminder_Local",
                pushId = "0",
                isLocal = false
            )
        )
        return try {
            @SuppressLint("InlinedApi") val pendingIntent = PendingIntent.getActivity(
                context,
                30033,
                remoteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            pendingIntent
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /**
     * All calls target NotifySplashActivity with notice id 10017 and notice type 34. The caller's
     * request code alone decides whether an earlier click parameter survives or is replaced.
     */
    fun createNotifyClickIntent(context: Context, requestCode: Int, pushId: String, eventFun: String, newsId: Long): PendingIntent? {
        val remoteIntent = Intent(NewsApplication.instance, NotifySplashActivity::class.java)
        remoteIntent.putExtra(
            "intent_param_click",
            PushClickParameter(
                noticeId = 10017,
                noticeType = 34,
                style = 0,
                eventFun = eventFun,
                trackerNoticeType = "25",
                pushId = pushId,
                newsId = newsId
            )
        )

        return try {
            PendingIntent.getActivity(
                context,
                requestCode,
                remoteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    // ---------- 天气推送 Intent ----------
    fun createWeatherPushIntent(
        context: Context,
        style: Int,
        fromFcm: Boolean,
        pushId: String
    ): PendingIntent? {
        // Request code 100051 is fixed, so only one weather PendingIntent exists at a time, and
        // the latest style, push id and FCM flag win.
        val intent = Intent(NewsApplication.instance, WeatherPushActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("INTENT_KEY_PUSH_ID", pushId)
            putExtra("intent_key_style", style)
            putExtra("INTENT_KEY_FROM_FCM", fromFcm)
        }
        return try {
            @SuppressLint("InlinedApi") val pendingIntent = PendingIntent.getActivity(
                context, 100051, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            pendingIntent
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /**
     * Always passes the warning content. The three news extras are added only when the push's news
     * list parses and has a first item, so the activity must cope when they are missing.
     */
    fun createWeatherWarningIntent(context: Context, fcmPush: FcmPush): PendingIntent? {
        val intent = Intent(NewsApplication.instance, WeatherWarningPushActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("INTENT_KEY_WEATHER_WARNING", fcmPush.content)
            fcmPush.getNewsListFromJson()?.getFirstNews()?.let { firstNews ->
                putExtra("INTENT_KEY_NEWS_ID", firstNews.newsId)
                putExtra("INTENT_KEY_NEWS_TITLE", firstNews.title)
                putExtra("INTENT_KEY_NEWS_IMG", firstNews.imgUrl)
            }
        }
        return try {
            @SuppressLint("InlinedApi") val pendingIntent = PendingIntent.getActivity(
                context, 30036, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            pendingIntent
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    // ---------- 历史上的今天 Intent ----------
    fun createHistoryTodayIntent(context: Context, newsId: Long, pushId: String): PendingIntent? {
        // Always marked as coming from FCM. Fixed request code 30026 means the newest newsId and
        // pushId replace earlier ones.
        val intent = Intent(NewsApplication.instance, HistoryTodayNewsPushActivity::class.java).apply {
            putExtra("intent_key_news_id", newsId)
            putExtra("intent_key_push_id", pushId)
            putExtra("KEY_PUSH_FROM_FCM", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return try {
            PendingIntent.getActivity(
                context, 30026, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /**
     * Request code is news id + 30025; for example, id 3 gives 30028. Each history-today story
     * therefore keeps its own MainActivity PendingIntent.
     */
    fun createHistoryTodayMainIntent(context: Context, news: News): PendingIntent? {
        val id = news.id
        val remoteIntent = MainActivity.intentFactory.buildNewsIntent(news, "New_HistoryToday")
        return try {
            @SuppressLint("InlinedApi") val pendingIntent = PendingIntent.getActivity(
                context,
                id.toInt() + 30025,
                remoteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )
            pendingIntent
        } catch (e: Throwable) {
            // The error is printed and null comes back.
            e.printStackTrace()
            null
        }
    }

    /** The history-today push's intents, under the names its builder uses. */
    fun commentIntent(context: Context, id: Int, typeCode: Int, news: News, eventFun: String): PendingIntent? =
        createCommentNewsIntent(context, id, typeCode, news, eventFun)

    /**
     * Maps to the video news intent: type code 30024, style 6, request code derived from id.
     */
    fun notInterestedIntent(context: Context, id: Int, news: News, eventFun: String): PendingIntent? =
        createVideoNewsIntent(context, id, news, eventFun)

    /**
     * Opens MainActivity for the story through createHistoryTodayMainIntent.
     */
    fun contentIntent(context: Context, news: News): PendingIntent? = createHistoryTodayMainIntent(context, news)

    /**
     * Targets HistoryTodayNewsPushActivity under the fixed request code 30026.
     */
    fun lockScreenIntent(context: Context, newsId: Long, pushId: String): PendingIntent? =
        createHistoryTodayIntent(context, newsId, pushId)

    /** A notice push's tap: MainActivity under this request code (createMainNoticeIntent). */
    fun createMainActivityIntent(context: Context, requestCode: Int, pushId: String?, funEvent: String): PendingIntent? =
        createMainNoticeIntent(context, requestCode, pushId, funEvent)
}
