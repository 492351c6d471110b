/*
 * Stores, reads and deletes FCM push records through the app database's fcmPushDao, keeps the
 * notification shade in check, and holds the integer codes used for push types and show-failure
 * reports. Records are written by saveFcmPushNews. Each get*PushOrder method reads one push type
 * into a new list, and stored pushes are removed by push id or notice type; onPushShown uses the
 * notice-type path. trimNotifications compares the number of active notifications with two
 * NewsApplication intervals and cancels either all notifications or one of them. Every database
 * call catches its own Throwable, so failures never reach callers.
 */
package app.fcm

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import app.push.news.DailyPaperPushTask
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import kotlin.jvm.internal.Ref.IntRef
import androidx.annotation.WorkerThread
import app.util.AppScopes
import app.util.DateHelper
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.FcmPush
import kotlinx.coroutines.launch

object FcmNotifyManager {
    /**
     * Fetched once when the object is first touched and shared by every DAO call below.
     */
    val db = NewsDb.getDatabase(NewsApplication.getInstance())

    /**
     * Only values 1 to 5 select record sets in the queryByType calls below.
     */
    const val PUSH_TYPE_LOCK = 1    //锁屏push

    const val PUSH_TYPE_ALWAYS_ON = 2   //常驻push

    const val PUSH_TYPE_BRIGHT = 3  //亮屏push

    const val PUSH_TYPE_UNLOCK = 4  //解锁push

    const val PUSH_TYPE_HOME_WATCHER = 5    //home点击资讯push

    const val PUSH_TYPE_6 = 6

    const val PUSH_TYPE_7 = 7
    const val PUSH_TYPE_8 = 8
    const val PUSH_TYPE_9 = 9

    const val PUSH_TYPE_10 = 10

    const val PUSH_TYPE_11 = 11

    const val PUSH_TYPE_12 = 12
    const val PUSH_TYPE_13 = 13


    const val PUSH_TYPE_15 = 15

    const val PUSH_TYPE_16 = 16

    const val PUSH_TYPE_17 = 17

    // Further "Code" values of Sum_FcmPush_ShowFail, in the same number space as the failure codes
    // above (13 expired, 15 blocked, 16 news notice off); the original values are not known.
    const val PUSH_TYPE_FOREGROUND = 18   // app in the foreground while receptionDisplay is 0

    const val PUSH_TYPE_LANDSCAPE = 19    // app not in portrait while langscapeDisplay is 0

    /**
     * Codes 20 to 22 continue the same integer space as the push types, so they cannot collide
     * with 1 to 19 in a report.
     */
    const val CODE_NOTIFY_DISABLED = 20   // notifications are disabled

    const val CODE_SCREEN_LOCKED = 21     // the keyguard blocks the push

    const val CODE_SCREEN_BLOCKED = 22    // the screen state does not allow the push

    /** Code reported when the user switched the matching notice off (as PUSH_TYPE_16 is above). */
    const val pushFailCode = PUSH_TYPE_16

    /** Stored pushes of the same notice type are removed once one of them is shown. */
    suspend fun onPushShown(noticeType: String) = delFcmPushNewsByNoticeType(noticeType)

    /** A push from blocked media is reported with the blocked code (15), as FcmProcessMessage does. */
    fun onPushBlocked(pushId: String) {
        // The code is sent as a string, so 15 becomes "15".
        UpEventHelper.reportEventVarargs(
            "Sum_FcmPush_ShowFail",
            "PushID", pushId,
            "Code", "" + PUSH_TYPE_15
        )
    }

    /**
     * Shows the morning (tag 1) or evening paper push with its cover (DailyPaperPushTask) and
     * returns 0 when it was shown, else the failure code. Without news nothing can be built.
     */
    fun showNewsImage(tag: Int, bitmap: Bitmap?, news: News?, config: PushConfig, eventFun: String): Int {
        // Without news, no task is created and the build-failed code is returned.
        news ?: return PushShowCode.BUILD_FAILED
        // The task writes its outcome into this holder during invoke, and the holder is read as
        // soon as invoke returns. The holder starts at 0, which means shown.
        val result = IntRef()
        DailyPaperPushTask(tag, news.pushId, news, config, result).invoke(bitmap)
        return result.element
    }

    /** Run just before a push is posted: trims the shade to the show interval. */
    fun prepareNotification() = trimNotifications()


    /**
     * Both lists live in the object and are cleared and refilled on each trimNotifications pass.
     */
    private val pushNoticeIds = ArrayList<Int>()
    private val defaultNoticeIds = ArrayList<Int>()

    /**
     * For example, with showInterval 5, six active ids [0, 0, 7, 9, 100011, 12], unlockInterval 3
     * and the sorted order as listed: two default ids are fewer than 3, so only the last collected
     * push id, 12, is cancelled.
     */
    fun trimNotifications() {
        getActiveNotificationCount()
        val activeCount: Int = getActiveNotificationCount()
        val showInterval = NewsApplication.getShowInterval()
        // With fewer active notifications than showInterval, nothing is cancelled.
        if (activeCount >= showInterval) {
            val notificationManager =
                NewsApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The returned array is sorted in place before its ids are sorted into the two lists.
            val notifications = notificationManager.activeNotifications

            // If sorting or the loop throws, the cancel step below still runs with whatever the
            // lists hold at that point.
            try {
                if (notifications.size > 1) {
                    notifications.sortWith(StatusBarNotificationIdComparator())
                }
                pushNoticeIds.clear()
                defaultNoticeIds.clear()
                for (notice in notifications) {
                    notice.id
                    DateHelper.formatDateTime(notice.postTime)
                    // Id 0 counts toward the cancel-all threshold, id 100011 is left out of both
                    // lists, and every other id becomes a single-cancel candidate.
                    if (notice.id == 0) {
                        defaultNoticeIds.add(notice.id)
                    } else if (notice.id == 100011) {
                        //该id的通知不参与清理
                        notice.id
                    } else {
                        pushNoticeIds.add(notice.id)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val size = defaultNoticeIds.size

            val unlockInterval = NewsApplication.getUnlockShowInstructions()
            // For example, with unlockInterval 2 and two notifications with id 0, everything this
            // manager can reach is cancelled, including 100011.
            if (size >= unlockInterval) {
                //清理全部通知
                notificationManager.cancelAll()
            } else {
                //清理非默认样式的通知
                pushNoticeIds.lastOrNull()?.let { notificationManager.cancel(it) }
            }
        }
    }

    /**
     * clearCache runs before deleteAll. If clearCache throws, deleteAll is skipped and the error
     * is only printed.
     */
    suspend fun cleanFcmPushCache() {
        try {
            db.fcmPushDao().clearCache()
            db.fcmPushDao().deleteAll()

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun delFcmPushNewsByPushId(pushId: String) {
        // Returns at once, and the delete runs later on the main scope, so callers cannot tell
        // whether it finished or failed.
        AppScopes.mainScope.launch {
            try {
                db.fcmPushDao().deleteByType(pushId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Suspends until the delete finishes. Errors are printed and not rethrown.
     */
    suspend fun delFcmPushNewsByNoticeType(sign: String) {
        try {
            db.fcmPushDao().deleteByKey(sign)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @WorkerThread
    suspend fun getFcmPushByNoticeType(noticeType: String): List<FcmPush>? {
        try {
            val pushNews = db.fcmPushDao().queryByKey(noticeType)
            return pushNews
        } catch (e: Throwable) {
        }
        return null
    }

    @WorkerThread
    suspend fun getAllLockPushOrder(): List<FcmPush> {
        var allPushNews = ArrayList<FcmPush>()
        try {
            val dbPushList = db.fcmPushDao().queryByType(FcmNotifyManager.PUSH_TYPE_LOCK)
            if (!dbPushList.isNullOrEmpty()) {
                allPushNews.addAll(dbPushList)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return allPushNews
    }

    @WorkerThread
    suspend fun getAllUnlockPushOrder(): List<FcmPush> {
        var allPushNews = ArrayList<FcmPush>()
        try {
            val dbPushList = db.fcmPushDao().queryByType(FcmNotifyManager.PUSH_TYPE_UNLOCK)
            if (!dbPushList.isNullOrEmpty()) {
                allPushNews.addAll(dbPushList)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return allPushNews
    }

    @WorkerThread
    suspend fun getAlwaysOnPushOrder(): List<FcmPush> {
        var allPushNews = ArrayList<FcmPush>()
        try {
            val dbPushList = db.fcmPushDao().queryByType(FcmNotifyManager.PUSH_TYPE_ALWAYS_ON)
            if (!dbPushList.isNullOrEmpty()) {
                allPushNews.addAll(dbPushList)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return allPushNews
    }

    @WorkerThread
    suspend fun getBrightPushOrder(): List<FcmPush> {
        var allPushNews = ArrayList<FcmPush>()
        try {
            val dbPushList = db.fcmPushDao().queryByType(FcmNotifyManager.PUSH_TYPE_BRIGHT)
            if (!dbPushList.isNullOrEmpty()) {
                allPushNews.addAll(dbPushList)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return allPushNews
    }

    @WorkerThread
    suspend fun getHomeWatcherPushOrder(): List<FcmPush> {
        var allPushNews = ArrayList<FcmPush>()
        try {
            val dbPushList = db.fcmPushDao().queryByType(PUSH_TYPE_HOME_WATCHER)
            if (!dbPushList.isNullOrEmpty()) {
                allPushNews.addAll(dbPushList)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return allPushNews
    }

    @WorkerThread
    fun getActiveNotificationCount(): Int {
        val notificationManager =
            NewsApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = notificationManager.activeNotifications
        return notifications.size
    }

    @WorkerThread
    fun saveFcmPushNews(news: FcmPush) {
        AppScopes.mainScope.launch {
            try {
                db.fcmPushDao().insertFcmPush(news)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
