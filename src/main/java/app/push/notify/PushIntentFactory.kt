package app.push.notify

import android.content.Intent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.MainActivity

/**
 * The intents by which push notifications and push screens open the app, under the names they
 * call them. Each is one of MainActivity's push intents (NotifySplashActivity with a
 * PushClickParameter).
 */
object PushIntentFactory {
    /** A news push: notice id, entry (notice type code), news and its style. */
    fun buildPushIntent(noticeId: Int, noticeType: Int, news: News?, newsId: Int, style: Int, funEvent: String): Intent =
        MainActivity.getPushIntent(noticeId, noticeType, news, newsId, style, funEvent)

    /** A notice push without news: notice id, entry code and the notice type. */
    fun buildNoticeIntent(noticeId: Int, from: Int, noticeType: String?, funEvent: String): Intent =
        MainActivity.getNoticePushIntent(noticeId, from, noticeType, funEvent)

    fun buildPushIntentWithType(eventFun: String, notificationId: String, noticeId: Int, noticeType: String): Intent =
        MainActivity.getWeatherPushIntent(eventFun, notificationId, noticeId, noticeType)

    /** The local (history-today) news push of a story. */
    fun buildNewsIntent(news: News, eventFun: String): Intent = MainActivity.getLocalNewsPushIntent(news, eventFun)

    fun createIntent(
        pushType: Int, pushId: String, entryFrom: Int, news: News, noticeType: String,
        eventFun: String, mediaType: Int, isSilent: Boolean
    ): Intent = MainActivity.getNewsPushIntent(pushType, pushId, entryFrom, news, noticeType, eventFun, mediaType, isSilent)

    /** A server-sent notice with its extra data (jump page and the like). */
    fun buildTaskIntent(noticeType: String?, exData: Map<String, String>, from: Int): Intent =
        MainActivity.getServerPushIntent(from, noticeType = noticeType.orEmpty(), exData = exData)

    /** The safety (crime report) push. */
    operator fun invoke(eventFun: String, pushId: String, noticeType: String): Intent =
        MainActivity.getSafetyPushIntent(eventFun, pushId, noticeType)
}

val MainActivity.Companion.intentFactory: PushIntentFactory
    get() = PushIntentFactory

fun MainActivity.Companion.buildPushIntent(pushType: Int, entryFrom: Int, news: News?, pushId: Int, mediaType: Int, funEvent: String): Intent =
    getPushIntent(pushType, entryFrom, news, pushId, mediaType, funEvent)

fun MainActivity.Companion.create(pushType: Int, entryFrom: Int, news: News?, pushId: Int, mediaType: Int, funEvent: String): Intent =
    getPushIntent(pushType, entryFrom, news, pushId, mediaType, funEvent)

fun MainActivity.Companion.buildPushIntentByType(pushType: Int, from: Int, noticeType: String?, funEvent: String): Intent =
    getNoticePushIntent(pushType, from, noticeType, funEvent)

fun MainActivity.Companion.buildPushIntentWithId(pushType: Int, from: Int, noticeType: String?, funEvent: String, newsId: Long): Intent =
    getNoticePushIntent(pushType, from, noticeType, funEvent, newsId)

fun MainActivity.Companion.buildPushIntentWithType(eventFun: String, pushId: String, pushType: Int, noticeType: String): Intent =
    getWeatherPushIntent(eventFun, pushId, pushType, noticeType)

fun MainActivity.Companion.buildNotifyIntent(eventFun: String, pushId: String, noticeType: String): Intent =
    getSafetyPushIntent(eventFun, pushId, noticeType)

fun MainActivity.Companion.buildTaskIntent(noticeType: String?, exData: Map<String, String>, from: Int): Intent =
    PushIntentFactory.buildTaskIntent(noticeType, exData, from)

/** A server notice that opens a page: jumpUrl goes in as its jump page unless the data has one. */
fun MainActivity.Companion.createIntent(from: Int, eventFun: String, jumpUrl: String, pushId: String, exData: Map<String, String>): Intent =
    getServerPushIntent(from, eventFun, pushId = pushId, exData = if (jumpUrl.isEmpty() || exData.containsKey("jump_page")) exData else exData + ("jump_page" to jumpUrl))

fun MainActivity.Companion.newPushIntent(
    pushType: Int, pushId: String, entryFrom: Int, news: News, noticeType: String,
    eventFun: String, mediaType: Int, isSilent: Boolean
): Intent = getNewsPushIntent(pushType, pushId, entryFrom, news, noticeType, eventFun, mediaType, isSilent)

fun MainActivity.Companion.newIntent(news: News, eventFun: String): Intent = getLocalNewsPushIntent(news, eventFun)
