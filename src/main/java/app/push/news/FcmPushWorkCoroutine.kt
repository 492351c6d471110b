/*
 * Picks which stored FCM pushes to hand to a PushNotifyTask for one screen type, then saves the
 * incoming pending push. The ordered push list for the type is filtered by task.canShowPush, and
 * when the unlock show count is zero the whole filtered list is cached unchanged. Otherwise each
 * push whose formatted timestamp does not match today's string is deleted. One push per notice
 * category is set aside, and the rest fill a list capped at the show count. Each set-aside push is
 * then either rejected against the user's notice switch or inserted at the front, and the result
 * is stamped with the screen type and cached through the task.
 */
package app.push.news

import app.fcm.FcmNotifyManager
import app.net.errors.UserSession
import app.util.DateHelper
import app.util.PermissionUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.model.FcmPush

/**
 * type selects the source order (1 to 5); any other value yields an empty list. pendingPush may be
 * null; when present it is saved at the end of every path except the missing-permission return.
 */
suspend fun doFcmPushWork(
    type: Int,
    task: PushNotifyTask,
    pendingPush: FcmPush?,
) {
    // Without push permission the function returns before anything is cached, deleted or saved,
    // including pendingPush.
    if (!PermissionUtils.isPushAllowed(NewsApplication.instance)) {
        return
    }

    // For any positive value this caps newList, which never grows beyond it; zero takes the early
    // branch below.
    val pushShowCount = NewsApplication.unlockPushShowCount
    // Computed once, so the whole pass compares every push against the same day string.
    val curDate = DateHelper.formatDmyDash(System.currentTimeMillis())

    // Filtering keeps the source order, and that order decides which push of a category is taken
    // first and which general pushes win the capped slots.
    val validPushList: List<FcmPush> =
        when (type) {
            1 -> FcmNotifyManager.getHomeWatcherPushOrder().filter { task.canShowPush(it) }
            2 -> FcmNotifyManager.getBrightPushOrder().filter { task.canShowPush(it) }
            3 -> FcmNotifyManager.getAllLockPushOrder().filter { task.canShowPush(it) }
            4 -> FcmNotifyManager.getAllUnlockPushOrder().filter { task.canShowPush(it) }
            5 -> FcmNotifyManager.getAlwaysOnPushOrder().filter { task.canShowPush(it) }
            else -> ArrayList()
        }

    // With a zero show count nothing is date-checked, deduplicated or stamped with screenStatus;
    // the full filtered list, even an empty one, is handed to the task as is.
    if (pushShowCount == 0) {
        task.fcmCachePushTask(validPushList, type)
        pendingPush?.let {
            FcmNotifyManager.saveFcmPushNews(it)
        }
        return
    }

    // General pushes are appended here first; accepted typed pushes are later inserted at index 0.
    val newList = mutableListOf<FcmPush>()

    // Each variable holds the single push chosen for one notice category; it stays null when no
    // matching push survives the date comparison.
    var lastMorningPaperPush: FcmPush? = null
    var lastTopNewsPush: FcmPush? = null
    var lastFcmUrlPush: FcmPush? = null
    var lastCategoryPush: FcmPush? = null
    var lastNewsPush: FcmPush? = null
    var lastBadWeatherPush: FcmPush? = null
    var lastTopicPush: FcmPush? = null
    var lastTodayHistoryPush: FcmPush? = null
    var lastType10Push: FcmPush? = null
    var lastType17Push: FcmPush? = null
    var lastWeatherPush: FcmPush? = null
    var lastGoogleTrendPush: FcmPush? = null
    var lastTalmeRenPush: FcmPush? = null

    // Outdated pushes are deleted; typed pushes take one slot each (16, 22 and 25 keep the latest),
    // everything else fills the list up to the show count.
    validPushList.forEach {
        // This is plain string equality between curDate and the formatted push timestamp; any
        // mismatch deletes the stored push by pushId and skips it.
        if (curDate != DateHelper.formatDmyPlain(it.timestamp)) {
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
            return@forEach
        }
        when {
            // A later push of a category whose slot is already filled fails the null check,
            // matches no other branch and drops into else. So with pushShowCount 3, a second
            // type-3 push can still take a general slot.
            it.noticeType == "26" && lastBadWeatherPush == null -> {
                lastBadWeatherPush = it
            }
            it.noticeType == "31" && lastWeatherPush == null -> {
                lastWeatherPush = it
            }
            (it.noticeType == "18" || it.noticeType == "5") && lastMorningPaperPush == null -> {
                // Types 18 and 5 share this one slot, as 19 and 6 share the top-news slot below;
                // whichever of a pair comes first in the source order wins.
                lastMorningPaperPush = it
            }
            (it.noticeType == "19" || it.noticeType == "6") && lastTopNewsPush == null -> {
                lastTopNewsPush = it
            }
            it.noticeType == "7" && lastTodayHistoryPush == null -> {
                lastTodayHistoryPush = it
            }
            it.noticeType == "10" && lastType10Push == null -> {
                lastType10Push = it
            }
            it.noticeType == "9" && lastTopicPush == null -> {
                lastTopicPush = it
            }
            it.noticeType == "3" && lastCategoryPush == null -> {
                lastCategoryPush = it
            }
            it.noticeType == "15" && lastFcmUrlPush == null -> {
                lastFcmUrlPush = it
            }
            // With no null check, a repeat of type 16 replaces the earlier choice instead of
            // falling into else, so duplicates of 16, 22 and 25 never occupy general slots.
            it.noticeType == "16" -> {
                lastNewsPush = it
            }
            it.noticeType == "17" && lastType17Push == null -> {
                lastType17Push = it
            }
            it.noticeType == "22" -> {
                lastTalmeRenPush = it
            }
            it.noticeType == "25" -> {
                lastGoogleTrendPush = it
            }
            else -> {
                // Once newList is full, further general pushes are left out without being deleted
                // here.
                if (newList.size < pushShowCount) {
                    newList.add(it)
                }
            }
        }
    }

    // Typed pushes go to the front unless the user switched the matching notice off.
    lastCategoryPush?.let {
        // With no current user the safe call yields null, which is not equal to 0, so the push is
        // kept; only an explicit 0 rejects it.
        if (UserSession.getCurrentUser()?.hotNewsNotice == 0) {
            // A rejection reports Sum_FcmPush_ShowFail with a type label, the push id and
            // FcmNotifyManager.pushFailCode, then deletes the push; every block below follows this
            // pattern with its own switch and label.
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "news",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            // Dropping the tail before inserting at the front keeps the size at pushShowCount:
            // with a count of 2 and newList [A, B], category push C gives [C, A].
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    // The blocks run in a fixed order and each inserts at index 0, so later blocks end up ahead of
    // earlier ones.
    lastGoogleTrendPush?.let {
        if (UserSession.getCurrentUser()?.googleTrendNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "Google_Trends",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastTodayHistoryPush?.let {
        // historyNewsNotice gates only the type-7 push.
        if (UserSession.getCurrentUser()?.historyNewsNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "New_HistoryToday",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastTopicPush?.let {
        // hotNewsNotice gates types 3, 9, 10, 16, 17 and 15, all reported under the news label.
        if (UserSession.getCurrentUser()?.hotNewsNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "news",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastType10Push?.let {
        if (UserSession.getCurrentUser()?.hotNewsNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "news",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastNewsPush?.let {
        if (UserSession.getCurrentUser()?.hotNewsNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "news",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            // removeLast takes whatever sits at the tail, which can be an earlier typed push: with
            // pushShowCount 1, category C gives [C], then topic T gives [T], and so on down to the
            // last accepted block.
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastType17Push?.let {
        if (UserSession.getCurrentUser()?.hotNewsNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "news",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastFcmUrlPush?.let {
        if (UserSession.getCurrentUser()?.hotNewsNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "news",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastWeatherPush?.let {
        // weatherNotice covers only the type-31 push; the type-26 push has its own
        // badWeatherNotice switch below.
        if (UserSession.getCurrentUser()?.weatherNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "New_Weather_Future",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastMorningPaperPush?.let {
        // dailyPaperNotice gates both this slot and the top-news slot; the label separates source
        // type 18 from 5.
        if (UserSession.getCurrentUser()?.dailyPaperNotice == 0) {
            val typeName =
                if (it.noticeType == "18") "ListenNews_MorningPaper"
                else "New_MorningPaper"
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", typeName,
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastTopNewsPush?.let {
        if (UserSession.getCurrentUser()?.dailyPaperNotice == 0) {
            // Here the label separates type 19 from 6.
            val typeName =
                if (it.noticeType == "19") "ListenNews_Topnews"
                else "New_Topnews"
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", typeName,
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    lastTalmeRenPush?.let {
        // The type-22 push is gated by safeMapNotice.
        if (UserSession.getCurrentUser()?.safeMapNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "New_TalmeRen",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    // Handled last, an accepted bad-weather push always sits at index 0 of the final list.
    lastBadWeatherPush?.let {
        if (UserSession.getCurrentUser()?.badWeatherNotice == 0) {
            UpEventHelper.reportEvent(
                "Sum_FcmPush_ShowFail",
                "Type", "New_BadWeather_Local",
                "PushID", it.pushId,
                "Code", FcmNotifyManager.pushFailCode.toString(),
            )
            FcmNotifyManager.delFcmPushNewsByPushId(it.pushId)
        } else {
            if (newList.size >= pushShowCount) {
                newList.removeLast()
            }
            newList.add(0, it)
        }
    }

    // An empty result skips both the screenStatus stamping and the cache call, unlike the
    // zero-count branch, which caches even an empty list.
    if (newList.isNotEmpty()) {
        newList.forEach {
            // Each chosen push records the screen type it was selected for before being cached.
            it.screenStatus = type
        }
        task.fcmCachePushTask(newList, type)
    }

    // pendingPush is saved after the cache call, whether or not anything was cached.
    pendingPush?.let {
        FcmNotifyManager.saveFcmPushNews(it)
    }
}
